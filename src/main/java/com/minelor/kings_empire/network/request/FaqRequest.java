/*
 * Posts a form asking the server for FAQ text at a given HTML width, and hands the "faq" string to
 * a TextInputListener. The transport is always a POST, and the verb the server should act on
 * travels in the "_method" field. A missing "faq" key or bad JSON ends in onCancel, as a failed
 * request does.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.TextInputListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class FaqRequest
  extends CallbackRequestListener
{
  private TextInputListener listener;
  
  public FaqRequest(String url, String htmlWidth, String method, TextInputListener listener, ResultListener callback)
  {
    super(callback);
    this.listener = listener;
    
    String serverUrl = String.format("%s%s", new Object[] { PlayerAccount.getCurrent().getServer(), url });
    // LinkedHashMap keeps html_width ahead of _method in the encoded body.
    Map<String, String> params = new LinkedHashMap();
    params.put("html_width", htmlWidth);
    params.put("_method", method);
    String paramsString = ServerRequest.encodeFormParams(params);
    
    ServerRequest request = new ServerRequest(this);
    request.cancelled = false;
    request.sendPost(serverUrl, paramsString);
  }
  

  @Override
  public final void onSuccess(ServerRequest request)
  {
    // The base handler runs before the body is parsed.
    super.onSuccess(request);
    try
    {
      String response = new String(request.responseBody, "UTF-8");
      JSONObject json = new JSONObject(response);
      // getString throws JSONException when "faq" is absent, which sends control to onCancel.
      String faq = json.getString("faq");
      

      this.listener.onText(faq);
    }
    catch (UnsupportedEncodingException e) {
      // An encoding failure makes no listener call.
      e.printStackTrace();
    }
    catch (JSONException e) {
      e.printStackTrace();
      this.listener.onCancel();
    }
  }
  

  @Override
  public final void onFailure(ServerRequest request, int statusCode)
  {
    super.onFailure(request, statusCode);
    
    // Same cancel call as for a parse error, made after the base handler.
    this.listener.onCancel();
  }
}
