/*
 * Requests the first page of gem shop products for this app's channel from orders.json, and passes
 * them as ShopProduct objects to a GetRequestListener. Any exception while parsing is only
 * printed, and the base success handler still runs afterwards. On a failed request, didFailedGet
 * receives the status code before the base failure handler runs.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.GetRequestListener;
import com.minelor.kings_empire.model.item.ShopProduct;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GemOrdersRequest
  extends CallbackRequestListener
{
  private GetRequestListener listener;
  
  public GemOrdersRequest(GetRequestListener listener, ResultListener callback)
  {
    super(callback);
    this.listener = listener;
    
    String url = String.format("%sorders.json", new Object[] { PlayerAccount.getCurrent().getServer() });
    Map<String, Object> params = new HashMap();
    // The page is fixed at 1; this class does no paging.
    params.put("page", Integer.valueOf(1));
    // The channel comes from the platform's source tag, so the server can answer for that store.
    params.put("channel", AppInfo.platform.getSourceTag());
    
    ServerRequest request = new ServerRequest(this);
    request.sendGet(url, params);
  }
  

  @Override
  public final void onSuccess(ServerRequest request)
  {
    try
    {
      String response = new String(request.responseBody, "UTF-8");
      JSONObject json = new JSONObject(response);
      
      ArrayList<ShopProduct> products = new ArrayList();
      
      JSONArray productsArray;
      
      // Without a "gems" key the listener still gets an empty list.
      if (json.has("gems")) {
        productsArray = json.optJSONArray("gems");
        for (int i = 0; i < productsArray.length(); i++) {
          JSONObject product = productsArray.optJSONObject(i);
          ShopProduct orderProduct = new ShopProduct(product);
          products.add(orderProduct);
        }
      }
      this.listener.didFinishedGet(products);
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    // Outside the try, so it runs whether or not parsing succeeded.
    super.onSuccess(request);
  }
  

  @Override
  public final void onFailure(ServerRequest request, int statusCode)
  {
    // The listener gets the status code before the base handler runs.
    this.listener.didFailedGet(statusCode);
    super.onFailure(request, statusCode);
  }
}
