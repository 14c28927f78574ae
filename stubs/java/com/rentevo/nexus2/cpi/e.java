// Stand-in for the publisher's offer-wall listener: told of a gift earned on the offer wall.
package com.rentevo.nexus2.cpi;

import org.json.JSONObject;

public interface e {

    void onGetGift(JSONObject gift);

    void onGetGiftFailed(String error);
}
