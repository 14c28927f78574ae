/*
 * Fetches one quest's detail page and progress and delivers them to a QuestListener as a
 * QuestInfo. The constructor sends a signed GET to the given path with .json appended. onSuccess
 * reads html, finish_percent and id from the reply, runs the base success callback and then
 * onQuest. onFailure runs the base failure callback before onQuestFailed.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.quests.QuestInfo;
import com.minelor.kings_empire.bind.callback.QuestListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuestDetailRequest extends CallbackRequestListener {
    private QuestListener listener;

    public QuestDetailRequest(String str, QuestListener listener, ResultListener result) {
        super(result);
        this.listener = listener;
        // The str path goes between the server prefix and ".json", so "quests/5" becomes
        // "quests/5.json".
        String url = String.format("%s" + str + ".json", new Object[]{PlayerAccount.getCurrent().getServer()});
        Map params = new HashMap();
        params.put("_method", "put");
        params.put("diviceWidth", AppInfo.dpi);
        ServerRequest mrequest = new ServerRequest(this);
        mrequest.cancelled = false;
        mrequest.sendGetSigned(url, params);
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        try {
            String responsestring = new String(mrequest.responseBody, "UTF-8");
            try {
                JSONObject fullresponse = new JSONObject(responsestring);
                String html = fullresponse.optString("html");
                QuestInfo qi = new QuestInfo();
                qi.html = html;
                // finish_percent is read as a fraction and scaled to a percentage, so 0.4 gives
                // 40.0; a missing key gives NaN from optDouble.
                qi.progress = fullresponse.optDouble("finish_percent") * 100.0d;
                // The quest's id is stored in the state field.
                qi.state = fullresponse.optInt("id");
                QuestDetailRequest.super.onSuccess(mrequest);
                listener.onQuest(qi);
            } catch (JSONException e) {
                // This calls this class's onFailure, so onQuestFailed is invoked here.
                onFailure(mrequest, -1);
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e2) {
            // A decoding error calls the base failure callback directly, so onQuestFailed does not
            // run on this path.
            super.onFailure(mrequest, -1);
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest mrequest, int status) {
        super.onFailure(mrequest, status);
        listener.onQuestFailed();
    }
}
