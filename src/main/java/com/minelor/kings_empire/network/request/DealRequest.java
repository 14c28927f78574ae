package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ObserverListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one market deal action and reports the outcome to an ObserverListener: onDealDone on
 * success, onDealFailed on failure.
 */
public final class DealRequest extends CallbackRequestListener {
    private ObserverListener callback;

    // type: 1 = buy, 2 = cancel, 3 = sell
    public DealRequest(long cityId, String goodsName, int amount,
                       float unitPrice, int type, int dealId,
                       ObserverListener listener,
                       ResultListener resultListener) {

        super(resultListener);
        callback = listener;
        // Buy and cancel act on an existing deal, so they address deals/<dealId>.json; sell
        // creates a new deal at deals.json and ignores dealId.
        String where = (type == 1 || type == 2) ?
                String.format("%sdeals/%d.json", PlayerAccount.getCurrent().getServer(), dealId)
                : String.format("%sdeals.json", PlayerAccount.getCurrent().getServer());

        LinkedHashMap<String, Object> parameter = new LinkedHashMap<String, Object>();
        // Buy and cancel both send _method=delete, and the "do" field tells them apart. A type
        // other than 1, 2 or 3 posts an empty form to deals.json.
        if (type == 1) {
            parameter.put("buy_city_id", cityId);
            parameter.put("do", "buy");
            parameter.put("_method", "delete");
        }
        else if (type == 3) {
            parameter.put("seller_city_id", cityId);
            parameter.put("goods_name", goodsName);
            parameter.put("amount", amount);
            parameter.put("unit_price", unitPrice);
        }
        else if (type == 2) {
            parameter.put("_method", "delete");
            parameter.put("do", "cancel");
        }
        String url = ServerRequest.encodeFormParams(parameter);
        ServerRequest httpRequest = new ServerRequest(this);
        httpRequest.sendPost(where, url);
    }

    @Override
    public void onSuccess(ServerRequest request) {
        // If the body is not valid JSON, the exception is printed and reported through
        // onFailure.
        try {
            String returnString = new String(request.responseBody,"UTF-8");
            JSONObject jsonObject = new JSONObject(returnString);
            // The city block is optional. When present, it is loaded into the current city before
            // onDealDone, so the listener sees the updated city.
            if (jsonObject.has("city")) {
                SessionState.getInstance().currentCity.loadFromJson(jsonObject.optJSONObject("city"));
            }
            callback.onDealDone();
            super.onSuccess(request);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(request, -1);
        }
    }

    @Override
    public void onFailure(ServerRequest request, int state) {
        callback.onDealFailed();
        super.onFailure(request, state);
    }
}
