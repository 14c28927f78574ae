/*
 * Fetches a country's skill groups from the current player's server with a GET carrying
 * country_id, and flattens the JSON reply into a list of item lists for a ListRequestListener. The
 * constructor sends the request at once with this object as its handler, so onSuccess or onFailure
 * later runs on the same instance. Each group's id, name and cost are copied onto every item in
 * that group, and groups that end up with no items are dropped. Parse errors and failed requests
 * both end in the listener's onRequest.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.ListRequestListener;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CountrySkillsRequest
  extends CallbackRequestListener
{
  private ListRequestListener listener;
  /**
   * Rebuilt on every successful reply; holds one inner list per non-empty group, in reply order.
   */
  private ArrayList<ArrayList<Item>> skillGroups;
  /**
   * Points at the group being filled during the loop; after parsing it holds the last group's
   * list.
   */
  private ArrayList<Item> currentSkills;
  
  public CountrySkillsRequest(String url, int countryId, ListRequestListener listener, ResultListener callback)
  {
    super(callback);
    this.listener = listener;
    
    
    // The server base and url are joined directly, so url must be a path relative to that base.
    String serverUrl = String.format("%s%s", new Object[] { PlayerAccount.getCurrent().getServer(), url });
    Map<String, String> params = new LinkedHashMap();
    params.put("country_id", String.format("%d", new Object[] { Integer.valueOf(countryId) }));
    
    ServerRequest request = new ServerRequest(this);
    request.cancelled = false;
    request.sendGet(serverUrl, params);
  }
  

  @Override
  public final void onSuccess(ServerRequest request)
  {
    // The base handler runs before parsing, so it has already been notified when a parse error
    // follows.
    super.onSuccess(request);
    
    try
    {
      String response = new String(request.responseBody, "UTF-8");
      JSONObject json = new JSONObject(response);
      
      this.skillGroups = new ArrayList();
      
      JSONArray groups = json.optJSONArray("country_skills");
      for (int i = 0; i < groups.length(); i++) {
        this.currentSkills = new ArrayList();
        JSONObject group = groups.optJSONObject(i);
        Item categoryItem = new Item();
        // Each field is set only when its key is present, so a group without "id" leaves the
        // Item's default id.
        if (group.has("id")) {
          categoryItem.id = group.getInt("id");
        }
        if (group.has("name")) {
          categoryItem.category = group.getString("name");
        }
        if (group.has("conusme")) {
          categoryItem.cost = new BuildingInfo(group.optJSONObject("conusme"));
        }
        JSONArray skills;
        
        if (group.has("items")) {
          skills = group.optJSONArray("items");
          for (int skillIndex = 0; skillIndex < skills.length(); skillIndex++) {
            // The item's own parsed id, category and cost are overwritten with the group's, so a
            // skill in group 3 named "Army" reports id 3 and category "Army".
            Item item = new Item(skills.optJSONObject(skillIndex));
            item.id = categoryItem.id;
            item.category = categoryItem.category;
            item.cost = categoryItem.cost;
            this.currentSkills.add(item);
          }
        }
        // Example: a reply with three groups where the second has no "items" yields a list of two
        // inner lists.
        if ((this.currentSkills != null) && (this.currentSkills.size() > 0)) {
          this.skillGroups.add(this.currentSkills);
        }
      }
      
      // Reached only after every group parses; an empty country_skills array delivers an empty
      // list.
      this.listener.onResult(this.skillGroups);
    }
    catch (UnsupportedEncodingException e) {
      // An encoding failure makes no listener call and only prints the trace.
      e.printStackTrace();
    }
    catch (JSONException e) {
      e.printStackTrace();
      this.listener.onRequest();
    }
  }
  

  @Override
  public final void onFailure(ServerRequest request, int statusCode)
  {
    super.onFailure(request, statusCode);
    
    // Same listener call as for a parse error, made after the base handler.
    this.listener.onRequest();
  }
}
