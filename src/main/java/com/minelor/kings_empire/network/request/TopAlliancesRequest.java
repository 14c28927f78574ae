/*
 * Loads one page of the top-alliance ranking with a GET to alliances.json and builds an
 * AllianceInfo for each element of the alliances array, keeping the server's order. The list
 * reaches the ArrayActionListener through onFinish before the base class. A request failure or a
 * reply that is not JSON goes to onLoadFailed first.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.c.alliance.AllianceInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ArrayActionListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TopAlliancesRequest extends CallbackRequestListener {
    private ArrayActionListener listener;

    public TopAlliancesRequest(int index, ArrayActionListener arrayActionListener, ResultListener failureListener) {
        super(failureListener);
        this.listener = arrayActionListener;
        String url = String.format("%salliances.json", new Object[]{PlayerAccount.getCurrent().getServer()});
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        params.put("do", "top_alliances");
        // index is sent unchanged as the page number alongside do=top_alliances; e.g. index 0 asks
        // for page=0.
        params.put("page", index);
        new ServerRequest(this).sendGet(url, params);
    }

    @Override
    public final void onSuccess(ServerRequest request) {
        try {
            String content = new String(request.responseBody, "UTF-8");
            JSONObject job = new JSONObject(content);
            ArrayList<Object> arrayList = new ArrayList();
            JSONArray jar;
            // A reply without alliances still yields onFinish with an empty list rather than a
            // failure.
            if (job.has("alliances")) {
                jar = job.optJSONArray("alliances");
                for (int i = 0; i < jar.length(); i++) {
                    arrayList.add(new AllianceInfo(jar.optJSONObject(i)));
                }
            }
            this.listener.onFinish(arrayList);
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
        // Runs both for request failures and for the -1 passed from a parse error.
        this.listener.onLoadFailed();
        super.onFailure(request, errorCode);
    }
}
