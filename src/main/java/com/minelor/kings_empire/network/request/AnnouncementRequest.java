/*
 * Fetches or acknowledges a game announcement and passes its HTML text to a TextActionListener. A
 * positive id sends a POST tagged _method=put to announcement/<id>. Zero or a negative id sends a
 * signed GET for the announcement with the device dpi. onSuccess parses the JSON reply and either
 * reloads the current city or hands the announcement string to the listener. Failures call the
 * listener's onAction before the base failure callback.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.TextActionListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnnouncementRequest extends CallbackRequestListener {
    private TextActionListener listener;

    public AnnouncementRequest(int i, TextActionListener action, ResultListener result) {
        super(result);
        this.listener = action;
        String url;
        ServerRequest mrequest;
        Map pairs;
        // Example: i = 7 builds "announcement/7" and posts _method=put, while i = 0 takes the GET
        // branch below.
        if (i > 0) {
            pairs = new HashMap();
            url = String.format("%sannouncement/%d", new Object[]{PlayerAccount.getCurrent().getServer(), Integer.valueOf(i)});
            pairs.put("_method", "put");
            mrequest = new ServerRequest(this);
            mrequest.cancelled = false;
            mrequest.sendPost(url, ServerRequest.encodeFormParams(pairs));
        } else {
            pairs = new HashMap();
            url = String.format("%sannouncement", new Object[]{PlayerAccount.getCurrent().getServer()});
            mrequest = new ServerRequest(this);
            // The key is spelled diviceWidth as sent, and its value is AppInfo.dpi.
            pairs.put("diviceWidth", AppInfo.dpi);
            mrequest.cancelled = false;
            mrequest.sendGetSigned(url, pairs);
        }
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        try {
            String responsestring = new String(mrequest.responseBody, "UTF-8");
            try {
                JSONObject fullresponse = new JSONObject(responsestring);
                String announcementhtml;
                // A city key takes priority: the city is reloaded, and neither the listener nor
                // the base success callback is called. Only a reply without city but with
                // announcement reaches onText and the base success callback. A reply with neither
                // key triggers no callback at all.
                if (fullresponse.has("city")) {
                    SessionState.getInstance().currentCity.loadFromJson(fullresponse.optJSONObject("city"));
                } else {
                    if (fullresponse.has("announcement")) {
                        announcementhtml = fullresponse.optString("announcement");
                        this.listener.onText(announcementhtml);
                        super.onSuccess(mrequest);
                    }
                }
            } catch (JSONException e) {
                onFailure(mrequest, -1);
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e2) {
            onFailure(mrequest, -1);
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest mrequest, int status) {
        this.listener.onAction();
        super.onFailure(mrequest, status);
    }
}
