/*
 * Moves soldiers out of a village to a city and hands the parsed JSON reply to a listener instead
 * of updating session state. The form carries _method=put, then one entry for each village soldier
 * type with a positive transport count, and the target city id last. The URL uses the village's
 * cityId field as its id. Handling of the reply is left to the listener: onJson gets the whole
 * parsed object, while a parse error or a server failure calls onError.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.JsonActionListener;
import com.minelor.kings_empire.city.Village;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VillageTransfer extends CallbackRequestListener
{    
    private JsonActionListener callback;
    
	public VillageTransfer(final Village village, final long cityId, final JsonActionListener callback, final ResultListener resultListener) {
		super(resultListener);
		this.callback = callback;
		final String formatted = String.format("%svillages/%d.json", PlayerAccount.getCurrent().getServer(), village.cityId);
		final Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("_method", "put");
        // The soldiers list is cast to SoldierInfo items, and the amounts come from the village,
        // so the transport counts must be set there before this request is built.
        for (final SoldierInfo soldierInfo : (List<SoldierInfo>) village.soldiers) {
            if (soldierInfo.getTransportCount() > 0L) {
                params.put(soldierInfo.getKey(), soldierInfo.getTransportCount());
            }
        }
		// Put after the soldier entries, so to_city_id is the last key in the encoded form.
		params.put("to_city_id", cityId);
        String formParams = ServerRequest.encodeFormParams(params);
		new ServerRequest(this).sendPost(formatted, formParams);
	}
	
	@Override
    public final void onSuccess(final ServerRequest job) 
	{
		try
		{
			final JSONObject jObject = new JSONObject(new String(job.responseBody, "UTF-8"));
		    // The listener receives the whole parsed reply; nothing in the session is changed
		    // here.
		    this.callback.onJson(jObject);
		} 
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        } catch (JSONException e)
		{
			e.printStackTrace();
			this.callback.onError();
		}
		// The base success handler runs even when parsing fails and onJson was skipped; onError runs instead.
		super.onSuccess(job);
	}

    @Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        this.callback.onError();
        super.onFailure(job, statusCode);
    }     
}
