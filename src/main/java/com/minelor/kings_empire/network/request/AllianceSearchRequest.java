/*
 * Searches alliances by keyword with a GET to the alliances path and builds an AllianceInfo for
 * each element of the alliances array in the reply. Results go to the ListUpdateListener's
 * onUpdate before the base class. A request failure or a non-JSON reply goes to onSearchFailed.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.alliance.AllianceInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ListUpdateListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceSearchRequest extends CallbackRequestListener {
    private ListUpdateListener listener;

    public AllianceSearchRequest(String keyword, ListUpdateListener updateListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = updateListener;
        String url = String.format("%salliances", new Object[]{PlayerAccount.getCurrent().getServer()});
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        // The keyword is sent unchanged alongside do=search. No trimming or empty check is done
        // here, so an empty keyword is still sent.
        params.put("do", "search");
        params.put("keyword", keyword);
        new ServerRequest(this).sendGet(url, params);
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            String content = new String(request.responseBody, "UTF-8");
            JSONObject job = new JSONObject(content);
            ArrayList<Object> arrayList = new ArrayList();
            JSONArray jar;
            // A reply lacking alliances produces an empty list that is still delivered through
            // onUpdate, not a failure.
            if (job.has("alliances")) {
                jar = job.optJSONArray("alliances");
                for (int i = 0; i < jar.length(); i++) {
                    arrayList.add(new AllianceInfo(jar.optJSONObject(i)));
                }
            }
            this.listener.onUpdate(arrayList);
            super.onSuccess(request);
        } catch (JSONException e) {
            // A parse failure is logged and reported through onFailure.
            e.printStackTrace();
            onFailure(request, -1);
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest request, int errorCode) {
        // The listener hears of the failure before the base class handles it.
        this.listener.onSearchFailed();
        super.onFailure(request, errorCode);
    }
}
