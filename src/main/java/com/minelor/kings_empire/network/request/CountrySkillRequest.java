/*
 * Sends a country-skill action for one community index. It is either a research request, whose
 * reply lists the skill groups, or a mix request for a given item type and count. The constructor
 * picks the mode from itemIndex and keeps it in isResearch so that onSuccess knows how to read the
 * reply. On success the base listener is told first, and any city object reloads the session's
 * current city. In research mode each group in country_skills becomes a list of Item objects
 * sharing the group's id, name and cost, and onList receives the list of groups.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ListOnlyListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CountrySkillRequest extends CallbackRequestListener {
    /**
     * Scratch list for the group being built; it is replaced for each array element and kept only
     * if it ends non-empty.
     */
    private ArrayList currentSkills;
    private boolean isResearch = false;
    private ListOnlyListener listener;
    /**
     * List of per-group lists handed to onList; only the research branch assigns it, so in mix
     * mode onList receives null.
     */
    private ArrayList skillGroups;

    public CountrySkillRequest(int numOfItems, int communityIndex, int itemIndex, ListOnlyListener countryListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = countryListener;
        String route = String.format("country_skills/%d", Integer.valueOf(communityIndex));
        String url = String.format("%s%s", PlayerAccount.getCurrent().getServer(), route);
        LinkedHashMap params = new LinkedHashMap();
        // An itemIndex of -1 selects research and ignores numOfItems; any other value, including
        // other negatives, mixes that item type.
        if (itemIndex == -1) {
            params.put("do", "research_items");
            params.put("_method", "put");
            this.isResearch = true;
        } else {
            params.put("do", "mix_items");
            params.put("_method", "put");
            // item_type is sent as a decimal string, while number is put in as an Integer.
            params.put("item_type", String.format("%d", Integer.valueOf(itemIndex)));
            params.put("number", Integer.valueOf(numOfItems));
            this.isResearch = false;
        }
        String postBody = ServerRequest.encodeFormParams(params);
        ServerRequest request = new ServerRequest(this);
        request.cancelled = false;
        request.sendPost(url, postBody);
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onSuccess(ServerRequest responseData) {
        // The base onSuccess runs before parsing, so the ResultListener hears success even if the
        // body then fails to parse. In that case the error is only printed and onList is skipped.
        super.onSuccess(responseData);
        try {
            String jsonString = new String(responseData.responseBody, "UTF-8");
            JSONObject json = new JSONObject(jsonString);
            if (json.has("city")) {
                JSONObject cityData = json.optJSONObject("city");
                SessionState.getInstance().currentCity.loadFromJson(cityData);
            }
            if (this.isResearch) {
                this.skillGroups = new ArrayList();
                JSONArray array = json.optJSONArray("country_skills");
                for (int i = 0; i < array.length(); i++) {
                    this.currentSkills = new ArrayList();
                    JSONObject skillGroupJson = array.optJSONObject(i);
                    Item countryItem = new Item();
                    if (skillGroupJson.has("id")) {
                        countryItem.id = skillGroupJson.getInt("id");
                    }
                    if (skillGroupJson.has("name")) {
                        countryItem.category = skillGroupJson.getString("name");
                    }
                    if (skillGroupJson.has("conusme")) {
                        // The group's cost is read from the key conusme and wrapped in one
                        // BuildingInfo, and every item in the group holds that same object.
                        countryItem.cost = new BuildingInfo(skillGroupJson.optJSONObject("conusme"));
                    }
                    if (skillGroupJson.has("items")) {
                        JSONArray itemsArray = skillGroupJson.optJSONArray("items");
                        for (int j = 0; j < itemsArray.length(); j++) {
                            // Each item is built from its own JSON, then its id, category and cost
                            // are set from the group, replacing whatever the Item constructor set.
                            Item skillItem = new Item(itemsArray.optJSONObject(j));
                            skillItem.id = countryItem.id;
                            skillItem.category = countryItem.category;
                            skillItem.cost = countryItem.cost;
                            this.currentSkills.add(skillItem);
                        }
                    }
                    // Groups without items are dropped, so three groups where the second is empty
                    // give a two-element skillGroups.
                    if (this.currentSkills != null && this.currentSkills.size() > 0) {
                        this.skillGroups.add(this.currentSkills);
                    }
                }
            }
            this.listener.onList(this.skillGroups);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onFailure(ServerRequest servRequest, int errorType) {
        // Only delegates to the base class, so the ListOnlyListener gets no callback on failure.
        super.onFailure(servRequest, errorType);
    }
}
