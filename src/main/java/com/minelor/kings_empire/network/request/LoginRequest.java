/*
 * Asks the gateway which game server the player belongs to, applies the returned server info to
 * the app, and reports the server id to an IntListener. A non-empty token takes priority: it is
 * posted as a form field, with device and client headers set by hand. Otherwise a non-empty
 * invitation code is sent as a GET; with neither, no request is sent and no callback fires.
 * Success requires that the current account has a non-empty server URL after the reply is applied.
 * Every other outcome goes through onFailure, which ends in onUserServerLoadFailed.
 */
package com.minelor.kings_empire.network.request;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.account.ServerInfo;
import com.minelor.kings_empire.bind.callback.IntListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.NetworkManager;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginRequest
  extends CallbackRequestListener
{
  /**
   * Passed back unchanged in onUserServerLoaded so the caller can match the reply to its request.
   */
  private int serverId;
  private IntListener listener;
  
  public LoginRequest(String url, String invitationCode, IntListener listener, String token, ResultListener callback, int serverId)
  {
    super(callback);
    this.serverId = serverId;
    this.listener = listener;
    
    // Uses the gateway base rather than the player's server, because the server is what this
    // request resolves.
    String serverUrl = String.format("%s%s", new Object[] { NetworkManager.getGatewayUrl(), url });
    
    if ((token != null) && (token.length() > 0)) {
      Map<String, String> params = new LinkedHashMap();
      params.put("username", token);
      String paramsString = ServerRequest.encodeFormParams(params);
      
      ServerRequest request = new ServerRequest(this);
      request.cancelled = true;
      AppUtils.getPrefs().getString("k_user_salt", "");
      // A null channel falls back to the literal NO_UDID, so the Udid header always has a value.
      String udid = AppUtils.getChannel();
      if (udid == null) {
        udid = "NO_UDID";
      }
      
      // Built by hand rather than through sendPost so these headers can be attached before
      // NetworkManager sends it.
      request.request = ServerRequest.createPost(serverUrl);
      
      request.request.addHeader("Udid", udid);
      request.request.addHeader("Appid", "com.example.kingsempire");
      request.request.addHeader("clientv", AppInfo.sdkVersion);
      request.request.addHeader("Accept-Encoding", "gzip");
      // Carries the device's time zone id.
      request.request.addHeader("shiqu", TimeZone.getDefault().getID());
      // The locale is read from a string resource of the current activity.
      request.request.addHeader("Locale", AppUtils.currentActivity.getString(R.string.short_language));
      request.request.addHeader("channel", AppInfo.platform.getSourceTag());
      request.request.addHeader("androidid", AppUtils.getAndroidId());
      request.request.addHeader("mac", AppUtils.getMacAddress());
      request.request.addHeader("phone", com.minelor.kings_empire.utils.system.AppInfo.sessionKey);
      
      // The body is the UTF-8 form encoding of the single username field; the cast to HttpPost
      // holds because createPost built the request.
      if (paramsString != null) {
        try {
          ByteArrayEntity body = new ByteArrayEntity(paramsString.getBytes("UTF-8"));
          body.setContentEncoding("UTF-8");
          body.setContentType("application/x-www-form-urlencoded");
          ((HttpPost)request.request).setEntity(body);
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      NetworkManager.sendRequest(request);
    } else if ((invitationCode != null) && (invitationCode.length() > 0)) {
      Map<String, String> params = new LinkedHashMap();
      params.put("invite_code", invitationCode);
      params.put("_method", "get");
      
      ServerRequest request = new ServerRequest(this);
      request.cancelled = true;
      request.sendGet(serverUrl, params);
    }
  }
  

  @Override
  public final void onSuccess(ServerRequest request)
  {
    // Runs before parsing; the onFailure calls below then also run the base failure handler for
    // this same request.
    super.onSuccess(request);
    try
    {
      String response = new String(request.responseBody, "UTF-8");
      JSONObject json = new JSONObject(response);
      
      ServerInfo server = new ServerInfo(json);
      // The check below reads the current account's server after this call, so success depends on
      // what applyServerInfo stored.
      AppUtils.applyServerInfo(server);
      
      String url = PlayerAccount.getCurrent().getServer();
      
      // Example: an empty server string after applying the reply is reported as a failure with
      // code 1.
      if (url.length() > 0) {
        this.listener.onUserServerLoaded(this.serverId);
      } else {
        onFailure(request, 1);
      }
    }
    catch (UnsupportedEncodingException e) {
      // Parse errors use the same code 1 as an empty server.
      onFailure(request, 1);
      e.printStackTrace();
    }
    catch (JSONException e) {
      onFailure(request, 1);
      e.printStackTrace();
    }
  }
  

  @Override
  public final void onFailure(ServerRequest request, int statusCode)
  {
    super.onFailure(request, statusCode);
    // The listener is told after the base handler runs.
    this.listener.onUserServerLoadFailed();
  }
}
