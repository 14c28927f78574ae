/*
 * Loads one page of an alliance's event log with a GET and turns each entry of the alliance_events
 * array into an AllianceNotice. The resulting list goes to the ArrayUpdateListener through
 * onUpdate before the base class sees the success. A failed request or a reply that is not JSON
 * goes to onLoadFailed instead.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.alliance.AllianceNotice;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ArrayUpdateListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceEventsRequest extends CallbackRequestListener {
    private ArrayUpdateListener listener;

    public AllianceEventsRequest(long allianceId, int page, ArrayUpdateListener updateListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = updateListener;
        String url = String.format("%salliances/%d", new Object[]{PlayerAccount.getCurrent().getServer(), Long.valueOf(allianceId)});
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        params.put("do", "event_info");
        params.put("page", page);
        new ServerRequest(this).sendGet(url, params);
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            String content = new String(request.responseBody, "UTF-8");
            JSONObject job = new JSONObject(content);
            ArrayList<Object> arrayList = new ArrayList();
            JSONArray jar;
            // A reply without alliance_events still calls onUpdate, with an empty list rather than
            // onLoadFailed.
            if (job.has("alliance_events")) {
                jar = job.optJSONArray("alliance_events");
                for (int i = 0; i < jar.length(); i++) {
                    arrayList.add(new AllianceNotice(jar.optJSONObject(i)));
                }
            }
            this.listener.onUpdate(arrayList);
            super.onSuccess(request);
        }  catch (JSONException e) {
            // A parse failure is logged and reported through onFailure.
            e.printStackTrace();
            onFailure(request, -1);
        }  catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest request, int errorCode) {
        this.listener.onLoadFailed();
        super.onFailure(request, errorCode);
    }
}
