/*
 * Sends resources from the session's current city to a target city, then reloads the current city
 * from the reply. The form holds the source city id, the target's x and y, the target id, and one
 * entry for each resource stock whose transport count is positive, keyed by that stock's
 * resourceKey. The amounts come from the current city's stocks, not from parameters. On success,
 * the reply's city object is loaded first and then the matching entry in user.cities, so any field
 * present in both ends up with the value from user.cities.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ShowDismissListener;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.city2.CityResources;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResourceTransportRequest extends CallbackRequestListener
{    
    private ShowDismissListener callback;
    
	public ResourceTransportRequest(final int x, final int y, final long cityId, final ShowDismissListener callback, final ResultListener resultListener) {
		super(resultListener);
		this.callback = callback;
		final String formatted = String.format("%stransports.json", PlayerAccount.getCurrent().getServer());
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// The source is always the session's current city, whatever city the caller has in view.
		params.put("from_city_id", SessionState.getInstance().currentCity.cityId);
		params.put("b_to_city_id_x", x);
		params.put("b_to_city_id_y", y);
		params.put("to_city_id", cityId);
		params.put("to_country_id", cityId);
        final CityResources cityResources = SessionState.getInstance().currentCity.resources;
        // The stocks are checked in a fixed order (wood, food, stone, iron, gold), and the
        // LinkedHashMap keeps that order in the form; for example, 500 food and 200 gold add just
        // those two keys, after the ids.
        if (cityResources.woodStock.transportCount > 0L) 
            params.put(cityResources.woodStock.resourceKey, cityResources.woodStock.transportCount);
        if (cityResources.foodStock.transportCount > 0L) 
            params.put(cityResources.foodStock.resourceKey, cityResources.foodStock.transportCount);
        if (cityResources.stoneStock.transportCount > 0L) 
            params.put(cityResources.stoneStock.resourceKey, cityResources.stoneStock.transportCount);
        if (cityResources.ironStock.transportCount > 0L) 
            params.put(cityResources.ironStock.resourceKey, cityResources.ironStock.transportCount);
        if (cityResources.goldStock.transportCount > 0L) 
            params.put(cityResources.goldStock.resourceKey, cityResources.goldStock.transportCount);
        String formParams = ServerRequest.encodeFormParams(params);
		new ServerRequest(this).sendPost(formatted, formParams);
	}
	
	@Override
    public final void onSuccess(final ServerRequest job) 
	{
        try
		{
        	JSONObject json = new JSONObject(new String(job.responseBody, "UTF-8"));
	        // This path needs the reply to carry a user object that holds a cities array, since
	        // the loop below reads the array directly.
	        JSONArray jsonArray = json.optJSONObject("user").optJSONArray("cities");
            final CityInfo currentCity = SessionState.getInstance().currentCity;
            currentCity.loadFromJson(json.optJSONObject("city"));
	        for (int i = 0; i < jsonArray.length(); ++i) 
	        {
	            // Entries are matched by id against the current city; an id that appears twice is
	            // loaded twice, and the later entry is applied last.
	            final long optLong = jsonArray.getJSONObject(i).optLong("id");
	            if (currentCity.cityId == optLong) 
	                currentCity.loadFromJson(jsonArray.getJSONObject(i));
	        }
		    // Reached only when parsing and both loads have finished.
		    this.callback.onResourcesTransported();
		} 
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        } catch (JSONException e)
		{
			e.printStackTrace();
			this.callback.onResourceTransportFailed();
		}
		// The base success handler runs even after a parse error, but onResourcesTransported
		// does not; onResourceTransportFailed runs instead.
		super.onSuccess(job);
       
	}

    @Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        // A server failure calls the same onResourceTransportFailed that a parse error calls, so
        // the listener cannot tell the two apart.
        this.callback.onResourceTransportFailed();
        super.onFailure(job, statusCode);
    }     
}
