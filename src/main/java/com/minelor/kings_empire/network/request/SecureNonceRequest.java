/*
 * Posts the current player's token, passed through AppUtils.encrypt2, to
 * orders/get_secure_nonce.json. The server's numeric nonce is returned to a TripleEventListener
 * along with the country id and username given at construction. Those two values are only stored
 * and echoed back, never sent. An empty body or any exception goes to onFailure with -1, which
 * only runs the base failure handler.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.TripleEventListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SecureNonceRequest
  extends CallbackRequestListener
{
  private TripleEventListener listener;
  /**
   * Echoed back with the nonce so the listener can carry on with the order it started.
   */
  private int countryId;
  private String username;
  
  public SecureNonceRequest(int countryId, String userName, TripleEventListener listener, ResultListener callback)
  {
    super(callback);
    this.username = userName;
    this.countryId = countryId;
    this.listener = listener;
    
    String url = String.format("%sorders/get_secure_nonce.json", new Object[] { PlayerAccount.getCurrent().getServer() });
    
    String token = PlayerAccount.getCurrent().getToken();
    Map<String, String> params = new HashMap();
    
    params.put("username", AppUtils.encrypt2(token));
    String paramsString = ServerRequest.encodeFormParams(params);
    
    ServerRequest request = new ServerRequest(this);
    request.cancelled = true;
    request.sendPost(url, paramsString);
  }
  

  @Override
  public final void onSuccess(ServerRequest request)
  {
    try
    {
      String response = new String(request.responseBody, "UTF-8");
      
      // An empty body counts as a failure rather than being parsed.
      if (response.length() > 0) {
        JSONObject json = new JSONObject(response);
        // getLong throws if "nonce" is missing, which sends control to the catch.
        long value = json.getLong("nonce");
        this.listener.onEvent(this.countryId, this.username, value);
        // The base success handler runs only after the listener has the nonce.
        super.onSuccess(request);
      } else {
        onFailure(request, -1);
      }
    } catch (Exception e) { e.printStackTrace();
      // Also catches exceptions thrown by the listener, and turns them into a -1 failure.
      onFailure(request, -1);
    }
  }
  

  @Override
  public final void onFailure(ServerRequest request, int statusCode)
  {
    TripleEventListener eventListener = this.listener;
    // Only the base handler runs; the listener gets no failure call.
    super.onFailure(request, statusCode);
  }
}
