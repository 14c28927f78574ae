/*
 * Loads the player's item list from items.json. The query is shaped by a use type, a bit-flag
 * filter and an action. Each entry of the reply's "items" array becomes an Item. The resulting
 * list replaces the items field and is passed to the ListOptionalListener, and any decoding or
 * parse error is reported as a failure with code -1.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.items.ItemFilter;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ListOptionalListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetItemsRequest extends CallbackRequestListener {
    private ArrayList items;
    ListOptionalListener listener;

    public GetItemsRequest(String useType, int filter, String action, ListOptionalListener listOptionalListener, ResultListener resultListener, boolean cancelled) {
        super(resultListener);
        this.listener = listOptionalListener;
        String url = String.format("%sitems.json", PlayerAccount.getCurrent().getServer());
        Map hashMap = new HashMap();
        // A null useType sends only the given action as "do". "city" sends the account token as
        // use_id. "region" derives its fields from the filter bits. Any other useType sends no
        // parameters.
        if (useType == null) {
            hashMap.put("do", action);
        } else if (useType.equals("city")) {
            hashMap.put("use_id", PlayerAccount.getCurrent().getToken());
        } else if (useType.equals("region")) {
            if ((ItemFilter.HRItemFilterPassive.getValue() & filter) != 0) {
                hashMap.put("passive", Boolean.valueOf(true));
            }
            // The role checks all write the same "do" key, so the last matching bit wins. For a
            // filter with both the player and village bits set, "do" ends up as "attack_village".
            // The passive bit can be combined with any of them.
            if ((ItemFilter.HRItemFilterRoleInPlayer.getValue() & filter) != 0) {
                hashMap.put("do", "attack");
            }
            if ((ItemFilter.HRItemFilterRoleInRebel.getValue() & filter) != 0) {
                hashMap.put("do", "attack_npc");
            }
            if ((ItemFilter.HRItemFilterRoleInVillage.getValue() & filter) != 0) {
                hashMap.put("do", "attack_village");
            }
        }
        ServerRequest serverRequest = new ServerRequest(this);
        // The caller's flag is copied onto the request before it is sent.
        serverRequest.cancelled = cancelled;
        serverRequest.sendGet(url, hashMap);
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            String str = new String(serverRequest.responseBody, "UTF-8");
            try {
                JSONObject json = new JSONObject(str);
                this.items = new ArrayList();
                // getJSONArray throws when "items" is missing or not an array, so such a reply
                // takes the onFailure path instead of giving an empty list.
                JSONArray itemsArray = json.getJSONArray("items");
                for (int i = 0; i < itemsArray.length(); i++) {
                    this.items.add(new Item(itemsArray.optJSONObject(i)));
                }
                this.listener.onList(this.items);
                super.onSuccess(serverRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                onFailure(serverRequest, -1);
            }
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            onFailure(serverRequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        this.listener.onFailed();
        super.onFailure(serverRequest, code);
    }
}
