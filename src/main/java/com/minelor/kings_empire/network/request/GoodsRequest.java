/*
 * Queries malls.json for goods of a type, optionally narrowed by extra attributes. A plain listing
 * goes out as a GET for page 1. When attributes are given, the request is posted and marked as
 * filtered, and that hasFilter flag later decides how the reply is read. A filtered reply that
 * carries "resources" updates the current city's resources and yields an empty list; otherwise
 * goods are parsed only when the type is "all". The listener always receives the flag with the
 * list, so it can tell which path ran.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.GetWithFlagListener;
import com.minelor.kings_empire.model.item.Item;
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

public final class GoodsRequest
  extends CallbackRequestListener
{
  /**
   * Checked in onSuccess; only the value "all" leads to parsed goods.
   */
  private String type;
  private GetWithFlagListener listener;
  /**
   * Set in the constructor and read in onSuccess; true exactly when attributes were non-empty.
   */
  private boolean hasFilter = false;
  
  public GoodsRequest(String type, HashMap<String, Object> attributes, GetWithFlagListener listener, ResultListener callback) {
    super(callback);
    this.type = type;
    this.listener = listener;
    
    String url = String.format("%smalls.json", new Object[] { PlayerAccount.getCurrent().getServer() });
    Map<String, Object> params = new HashMap();
    // A null or empty type is left out of the parameters.
    if ((type != null) && (type.length() > 0))
      params.put("type", type);
    if ((attributes != null) && (attributes.size() > 0)) {
      // Attributes are merged after type, so an attribute named "type" replaces it, and no page is
      // added in this branch.
      params.putAll(attributes);
      this.hasFilter = true;
    } else {
      params.put("page", Integer.valueOf(1));
    }
    ServerRequest request = new ServerRequest(this);
    // Requests with extra attributes are posted; plain listings are fetched with GET
    if (this.hasFilter) {
      request.sendPost(url, ServerRequest.encodeParamsString(params));
    } else {
      request.sendGet(url, params);
    }
  }
  
  @Override
  public final void onSuccess(ServerRequest request) {
    try {
      String response = new String(request.responseBody, "UTF-8");
      JSONObject json = new JSONObject(response);
      
      if ((this.hasFilter) && (json.has("resources")))
      {
        // Changes the shared session's current city in place before the listener is told.
        SessionState.getInstance().currentCity.resources.loadFromJson(json.optJSONObject("resources"));
        this.listener.didFinishedGet(new ArrayList<Item>(), this.hasFilter);
        super.onSuccess(request);
      } else {
        ArrayList<Item> goods = new ArrayList();
        // A filtered reply without "resources" also lands here. Example: type "shop" with a
        // "goods" array still yields an empty list, while type "all" yields one Item per element.
        if (("all".equals(this.type)) && (json.has("goods"))) {
          JSONArray goodsArray = json.getJSONArray("goods");
          for (int i = 0; i < goodsArray.length(); i++) {
            JSONObject good = goodsArray.optJSONObject(i);
            Item item = new Item(good);
            goods.add(item);
          }
        }
        this.listener.didFinishedGet(goods, this.hasFilter);
        super.onSuccess(request);
      }
    }
    catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      // Parse failures are only printed; the listener gets neither a result nor a failure call.
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onFailure(ServerRequest request, int statusCode) {
    // The listener gets the status code before the base handler runs.
    this.listener.didFailedGet(statusCode);
    super.onFailure(request, statusCode);
  }
}
