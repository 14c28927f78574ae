/*
 * Fetches page 1 of the current player's invitations and delivers them as Invitation objects to a
 * ListCallback. It posts a form whose "_method" field asks the server to treat it as a GET. The
 * base success handler runs before parsing. Parse errors and failed requests reach only the base
 * handler; nothing in this class calls the ListCallback for them.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.alliance.Invitation;
import com.minelor.kings_empire.bind.callback.ListCallback;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvitationsRequest
  extends CallbackRequestListener
{
  private ListCallback listener;
  
  public InvitationsRequest(String url, ListCallback listener, ResultListener callback)
  {
    super(callback);
    this.listener = listener;
    
    // url is appended to the server base, so it must be relative to it.
    String serverUrl = String.format("%s%s", new Object[] { PlayerAccount.getCurrent().getServer(), url });
    // Insertion order keeps _method ahead of page in the encoded form.
    Map<String, Object> params = new LinkedHashMap();
    params.put("_method", "get");
    params.put("page", Integer.valueOf(1));
    
    ServerRequest request = new ServerRequest(this);
    String paramsString = ServerRequest.encodeFormParams(params);
    request.cancelled = false;
    request.sendPost(serverUrl, paramsString);
  }
  

  @Override
  public final void onSuccess(ServerRequest request)
  {
    super.onSuccess(request);
    try
    {
      String response = new String(request.responseBody, "UTF-8");
      JSONObject json = new JSONObject(response);
      ArrayList<Invitation> invitations = new ArrayList();
      // getJSONArray throws when "invitations" is missing, so the listener is skipped rather than
      // given an empty list.
      JSONArray list = json.getJSONArray("invitations");
      for (int i = 0; i < list.length(); i++) {
        // One malformed entry aborts the whole list; no partial result is delivered.
        JSONObject jsonUser = list.getJSONObject(i);
        invitations.add(new Invitation(jsonUser));
      }
      this.listener.onList(invitations);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  

  @Override
  public final void onFailure(ServerRequest request, int statusCode)
  {
    // Only the base handler runs; the listener is not told of the failure.
    super.onFailure(request, statusCode);
  }
}
