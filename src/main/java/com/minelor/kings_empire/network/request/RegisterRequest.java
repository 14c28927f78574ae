/*
 * Registers a new player account and, on success, installs the returned city and game config into
 * the session. The constructor stores the password on the current account, then posts the
 * encrypted username, password and confirmation together with the region, the channel and an
 * optional invite code. onSuccess saves the salt when given, builds a CityInfo from the required
 * city object, sets it as the current city, applies config when present, then calls onRegistered
 * and the base success callback. Errors call onFailure, which reports onRegisterFailed first.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.InitListener;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.settings.GameConfig;
import com.minelor.kings_empire.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterRequest extends CallbackRequestListener {
    private InitListener listener;

    public RegisterRequest(String url, String username, String password, String confirm, String code, String region, InitListener listener, ResultListener result) {
        super(result);
        // The password argument is stored on the current account through setPassword before sending,
        // whatever the outcome.
        PlayerAccount.getCurrent().setPassword(password);
        this.listener = listener;
        // The url argument is joined onto the server prefix, so it selects the registration
        // endpoint.
        String mainurl = String.format("%s" + url, new Object[]{PlayerAccount.getCurrent().getServer()});
        Map pairs = new LinkedHashMap();
        // Username, password and confirmation each pass through AppUtils.encrypt2 before encoding,
        // while the plain password was stored on the account above.
        pairs.put("username", AppUtils.encrypt2(username));
        pairs.put("password", AppUtils.encrypt2(password));
        pairs.put("password_confirmation", AppUtils.encrypt2(confirm));
        // region is sent under the type key, and device_token carries the value from
        // AppUtils.getChannel.
        pairs.put("type", region);
        pairs.put("device_token", AppUtils.getChannel());
        // A null or empty code leaves invite_code out of the body.
        if (code != null && code.length() > 0) {
            pairs.put("invite_code", code);
        }
        String body = ServerRequest.encodeFormParams(pairs);
        ServerRequest mrequest = new ServerRequest(this);
        mrequest.cancelled = false;
        mrequest.sendPost(mainurl, body);
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        try {
           JSONObject fullresponse = new JSONObject(new String(mrequest.responseBody, "UTF-8"));
            // salt and config are optional here, but city is required. Without a city,
            // getJSONObject throws: the salt may already be saved, and onRegistered does not run.
            if (fullresponse.has("salt")) {
                AppUtils.saveString("k_user_salt", fullresponse.getString("salt"));
            }

            CityInfo city = new CityInfo(fullresponse.getJSONObject("city"));
            // The new city replaces the session's current city before config is applied, so a
            // config parse error leaves the new city in place without onRegistered.
            SessionState.getInstance().setCurrentCity(city);
            if (fullresponse.has("config")) {
                GameConfig settings = new GameConfig(fullresponse.getJSONObject("config"));
                SessionState.getInstance().setGameConfig(settings);
            }

            listener.onRegistered();
            super.onSuccess(mrequest);
        } catch (UnsupportedEncodingException e) {
            // Errors are logged and reported through onFailure. onRegistered does not run.
            e.printStackTrace();
            onFailure(mrequest, -1);
        } catch (JSONException e2) {
            e2.printStackTrace();
            onFailure(mrequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest mrequest, int status) {
        listener.onRegisterFailed();
        super.onFailure(mrequest, status);
    }
}
