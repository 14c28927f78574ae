package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.BoolHideListener;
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

/**
 * Posts a login form to the given server path. On success it stores the salt, city template and
 * config in the session.
 */
public final class SessionLoginRequest extends CallbackRequestListener {
    private BoolHideListener listener;
    private String path;
    private boolean rememberLogin;

    public SessionLoginRequest(String path, String username, String password, String inviteCode, BoolHideListener listener, ResultListener result, boolean rememberLogin) {
        super(result);
        // The password argument is stored on the current account through setPassword before sending,
        // whatever the outcome.
        PlayerAccount.getCurrent().setPassword(password);
        this.listener = listener;
        this.path = path;
        this.rememberLogin = rememberLogin;
        String url = String.format("%s%s", new Object[]{PlayerAccount.getCurrent().getServer(), path});
        // LinkedHashMap keeps insertion order, so fields are encoded as invite_code, username,
        // password, loginIn, device_token. Null or empty values are left out; device_token is
        // always sent.
        Map pairs = new LinkedHashMap();
        if (inviteCode != null && inviteCode.length() > 0) {
            pairs.put("invite_code", inviteCode);
        }
        if (username != null && username.length() > 0) {
            pairs.put("username", AppUtils.encrypt2(username));
        }
        if (password != null && password.length() > 0) {
            pairs.put("password", AppUtils.encrypt2(password));
        }
        // Only the "sessions" path adds loginIn=0.
        if (path.equals("sessions")) {
            pairs.put("loginIn", Integer.valueOf(0));
        }
        pairs.put("device_token", AppUtils.getChannel());
        String body = ServerRequest.encodeFormParams(pairs);
        ServerRequest mrequest = new ServerRequest(this);
        mrequest.cancelled = false;
        mrequest.sendPost(url, body);
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        try {
            String responsestring = new String(mrequest.responseBody, "UTF-8");
            // An empty body is not treated as an error. The listener gets onLoginFailed instead of
            // onLoggedIn, and the base success callback still runs.
            if (responsestring.length() > 0) {
                JSONObject fullresponse = new JSONObject(responsestring);
                // getString and getJSONObject throw if salt, city or config is missing. The salt
                // is saved before the city is parsed, so a missing city leaves the salt stored.
                // Such errors reach onLoginFailed without the base success callback.
                AppUtils.saveString("k_user_salt", fullresponse.getString("salt"));
                CityInfo city = new CityInfo(fullresponse.getJSONObject("city"));
                GameConfig settings = new GameConfig(fullresponse.getJSONObject("config"));
                SessionState.getInstance().setCurrentCity(city);
                SessionState.getInstance().setGameConfig(settings);
                this.listener.onLoggedIn();
            } else {
                this.listener.onLoginFailed(this.rememberLogin);
            }
            super.onSuccess(mrequest);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            this.listener.onLoginFailed(this.rememberLogin);
        } catch (JSONException e2) {
            e2.printStackTrace();
            this.listener.onLoginFailed(this.rememberLogin);
        }
    }

    @Override
    public final void onFailure(ServerRequest mrequest, int status) {
        this.listener.onLoginFailed(this.rememberLogin);
        super.onFailure(mrequest, status);
    }
}
