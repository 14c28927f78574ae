/*
 * Posts an encoded account token and caller-supplied gift JSON to the server. If the reply carries
 * a gem total, it shows the gems gained in a dialog and writes the new total into the current
 * city's gem stock. The match listener, which may be null, is told of success or failure either
 * way.
 */
package com.minelor.kings_empire.network.request;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.MatchListener;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends gift data to share/rentevo_income.json. When the server grants gems, it shows them in a
 * dialog and updates the gem stock.
 */
public final class RentevoIncomeRequest extends CallbackRequestListener {
    /**
     * This may be null; both handlers check it before calling.
     */
    private MatchListener callback;

    public RentevoIncomeRequest(String giftJsonData,
                                MatchListener listener,
                                ResultListener resultListener) {

        super(resultListener);
        callback = listener;

        String where = String.format("%sshare/rentevo_income.json", PlayerAccount.getCurrent().getServer());

        LinkedHashMap<String, Object> parameter = new LinkedHashMap<String, Object>();
        // The account token is passed through AppUtils.encrypt2 before being sent under the
        // username key.
        parameter.put("username", AppUtils.encrypt2(PlayerAccount.getCurrent().getToken()));
        parameter.put("gift_json_data", giftJsonData);

        String url = ServerRequest.encodeParamsString(parameter);
        ServerRequest httpRequest = new ServerRequest(this);
        httpRequest.sendPost(where, url);
    }

    @Override
    public void onSuccess(ServerRequest request) {
        try {
            String returnString = new String(request.responseBody,"UTF-8");
            JSONObject jsonObject = new JSONObject(returnString);
            // The dialog depends only on "gems_count" being present; "add_gems" is read with
            // optLong, which gives 0 when it is missing. For a reply with gems_count 120 and
            // add_gems 20, the dialog lists 20 under the gem resource key and the stock becomes
            // 120.
            if (jsonObject.has("gems_count")) {
                CityInfo cityInfo = SessionState.getInstance().currentCity;
                // AppUtils.currentActivity supplies both the resources and the dialog's context,
                // so an activity must be set when the reply arrives.
                String itemInfo = String.format(AppUtils.currentActivity.getResources().getString(R.string.you_obtain_gems, jsonObject.optLong("add_gems")));
                CustomDialog dialog = CustomDialog.createPromptDialog(AppUtils.currentActivity, AppUtils.currentActivity.getResources().getString(R.string.congratulations), itemInfo);
                Map<String, String> kvs = new HashMap<String,String>();
                kvs.put(cityInfo.resources.gemStock.resourceKey, "" + jsonObject.optLong("add_gems"));
                dialog.showItemMap(kvs);
                dialog.show();
                // The count is overwritten with the server's total, not increased by add_gems.
                cityInfo.resources.gemStock.setCount(jsonObject.optLong("gems_count"));
            }

            // This runs whether or not gems were granted.
            if (callback != null) {
                callback.didSuccessMatchSequence();
            }
            super.onSuccess(request);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ServerRequest request, int state) {
        if (callback != null) {
            callback.didFailedMatchSequence(state);
        }
        super.onFailure(request, state);
    }
}
