/*
 * Fetches a user's private profile from the player's server and hands the raw JSON object to a
 * JsonReplyListener. It looks the user up by numeric id when the id is above zero, and by name
 * otherwise. The listener is called before the base success handler. Parse errors are only
 * printed, and a failed request reaches only the base failure handler, so the listener hears about
 * neither.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.JsonReplyListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoRequest
  extends CallbackRequestListener
{
  private JsonReplyListener listener;
  
  public UserInfoRequest(long userId, String userName, JsonReplyListener listener, ResultListener callback)
  {
    super(callback);
    this.listener = listener;
    Map<String, Object> params = new LinkedHashMap();
    
    ServerRequest request = new ServerRequest(this);
    // Users are looked up by id when one is given, otherwise by name
    if (userId > 0L) {
      // Example: userId 42 gives users/42.json under the server base.
      String url = String.format("%susers/%d.json", new Object[] { PlayerAccount.getCurrent().getServer(), Long.valueOf(userId) });
      params.put("do", "private");
      request.sendGet(url, params);
    } else {
      // userName is used only when userId is 0 or negative, and goes into the path as given.
      String url = String.format("%susers/%s.json", new Object[] { PlayerAccount.getCurrent().getServer(), userName });
      params.put("do", "private");
      request.sendGet(url, params);
    }
  }
  

  @Override
  public final void onSuccess(ServerRequest request)
  {
    try
    {
      String response = new String(request.responseBody, "UTF-8");
      JSONObject json = new JSONObject(response);
      
      // The whole reply object is passed on without further parsing.
      this.listener.onReply(json);
      super.onSuccess(request);
    } catch (UnsupportedEncodingException e) {
      // Parse failures make no listener call.
      e.printStackTrace();
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }
  


  @Override
  public final void onFailure(ServerRequest request, int statusCode)
  {
    JsonReplyListener replyListener = this.listener;
    // Only the base handler runs; the listener gets no failure call.
    super.onFailure(request, statusCode);
  }
}
