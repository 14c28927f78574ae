/*
 * Loads market deals from the server's deals.json and delivers them as MarketItem lists to a
 * ListWithKeyListener, keyed by a goods name. It asks either for the player's own listings for a
 * seller city or for a public page of offers for that name. The reply is read from "deals_inquiry"
 * or "deals_goods", checked in that order, and only the goods list is filtered by remaining time.
 * A parse error goes through onFailure, so the listener's onStart and the base failure handler run
 * for both parse and transport failures.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.ListWithKeyListener;
import com.minelor.kings_empire.market.MarketItem;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DealsRequest
  extends CallbackRequestListener
{
  /**
   * Returned with the results so the listener can tell which goods the list is for; in own-list
   * mode it is stored but not sent.
   */
  private String goodsName;
  private ListWithKeyListener listener;
  
  public DealsRequest(String name, int page, boolean ownList, long sellerCityId, ListWithKeyListener listener, ResultListener callback)
  {
    super(callback);
    this.listener = listener;
    this.goodsName = name;
    
    String url = String.format("%sdeals.json", new Object[] { PlayerAccount.getCurrent().getServer() });
    Map<String, Object> params = new HashMap();
    // Own-list mode sends neither name nor page; public mode does not send the seller city.
    if (ownList) {
      params.put("do", "my_list");
      params.put("seller_city_id", Long.valueOf(sellerCityId));
    } else {
      params.put("do", "public");
      params.put("goods_name", name);
      params.put("page", Integer.valueOf(page));
    }
    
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
      ArrayList<MarketItem> offers = new ArrayList();
      
      JSONArray offersArray;
      
      // When both keys are present, only deals_inquiry is read.
      if (json.has("deals_inquiry")) {
        offersArray = json.optJSONArray("deals_inquiry");
        for (int i = 0; i < offersArray.length(); i++) {
          JSONObject offer = offersArray.getJSONObject(i);
          MarketItem dealItem = new MarketItem(offer);
          offers.add(dealItem);
        }
      } else if (json.has("deals_goods")) {
        offersArray = json.optJSONArray("deals_goods");
        for (int i = 0; i < offersArray.length(); i++) {
          JSONObject offer = offersArray.getJSONObject(i);
          MarketItem dealItem = new MarketItem(offer);
          // Expired offers are skipped
          if (dealItem.remainTime > 0L) {
            offers.add(dealItem);
          }
        }
      }
      // The listener is called before the base success handler; if neither key is present it still
      // receives an empty list.
      this.listener.onLoaded(offers, this.goodsName);
      super.onSuccess(request);
    }
    catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    catch (JSONException e) {
      e.printStackTrace();
      // Reuses the failure path with status -1, so the listener gets the same call as for a failed
      // request.
      onFailure(request, -1);
    }
  }
  

  @Override
  public final void onFailure(ServerRequest request, int statusCode)
  {
    // As in onSuccess, the listener is notified before the base handler.
    this.listener.onStart();
    super.onFailure(request, statusCode);
  }
}
