/*
 * Loads a list of quests of a given kind and passes them to an ArrayListListener as QuestSummary
 * items. The constructor sends a signed GET to the type path with .json appended, optionally for
 * one user. onSuccess parses the quests array into summaries and calls onItems once with the whole
 * list. The type field set at construction both picks the URL and decides which extra fields each
 * item gets. Any parse error, decoding error or transport failure ends in onItemsFailed.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.quests.QuestSummary;
import com.minelor.kings_empire.bind.callback.ArrayListListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestListRequest extends CallbackRequestListener {
    private ArrayListListener listener;
    /**
     * Kept so that onSuccess can tell the quests list from other kinds after the reply arrives.
     */
    private String type;

    public QuestListRequest(String type, String cityId, ArrayListListener listener, ResultListener result) {
        super(result);
        this.listener = listener;
        this.type = type;
        String url = String.format("%s" + type + ".json", new Object[]{PlayerAccount.getCurrent().getServer()});
        Map pairs = new HashMap();
        if (cityId != null) {
            // The cityId argument is sent under the user_id key, and only when it is non-null.
            pairs.put("user_id", cityId);
        }
        ServerRequest mrequest = new ServerRequest(this);
        mrequest.cancelled = false;
        mrequest.sendGetSigned(url, pairs);
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        // The base success callback runs before parsing. A later parse error therefore reaches
        // only the listener, through onItemsFailed.
        super.onSuccess(mrequest);
        try {
            String responsestring = new String(mrequest.responseBody, "UTF-8");
            ArrayList<QuestSummary> dsl = new ArrayList();
            try {
                JSONArray dt = new JSONObject(responsestring).getJSONArray("quests");
                int iqi = 0;
                while (iqi < dt.length()) {
                    QuestSummary qi = new QuestSummary();
                    JSONObject ds = dt.getJSONObject(iqi);
                    qi.setRatio(ds.optDouble("finish_percent"));
                    // getInt throws when id is missing, so one bad entry fails the whole list and
                    // onItems is not called.
                    qi.setId(ds.getInt("id"));
                    qi.setName(ds.optString("subject"));
                    qi.setFinished(ds.optBoolean("finished"));
                    // Only the "quests" kind reads points from the name key, total from number and
                    // claimed from rewarded, and gets level 1. Every other kind gets level 2
                    // without those fields.
                    if (QuestListRequest.this.type.equals("quests")) {
                        qi.setPoints(ds.getInt("name"));
                        qi.setTotal(ds.getInt("number"));
                        qi.setClaimed(ds.optBoolean("rewarded"));
                        qi.setLevel(1);
                    } else {
                        qi.setLevel(2);
                    }
                    dsl.add(qi);
                    iqi++;
                }
                QuestListRequest.this.listener.onItems(dsl);
            } catch (JSONException e) {
                QuestListRequest.this.listener.onItemsFailed();
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e2) {
            QuestListRequest.this.listener.onItemsFailed();
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest mrequest, int status) {
        super.onFailure(mrequest, status);
        QuestListRequest.this.listener.onItemsFailed();
    }
}
