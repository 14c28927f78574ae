/*
 * Sends a PUT-style update for one army event, then reloads the session's current city when the
 * reply carries a city. The constructor builds the form and posts it. The server request then
 * calls onSuccess or onFailure on this object, and both hand over to the base handlers, which
 * notify the result listener. The form keys are inserted in a fixed order: _method, city_id, then
 * KEVENTNUMBER.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.EmptyMarkerListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates one army event. The city_id comes from the current account's getCityId value, not
 * from a parameter.
 */
public final class ArmyEventRequest extends CallbackRequestListener
{    
    private EmptyMarkerListener callback;
    
	public ArmyEventRequest(final long armyEventId, final EmptyMarkerListener callback, final ResultListener resultListener) {
		super(resultListener);
        this.callback = callback;
		final String formatted = String.format("%sarmy_events/%d.json", PlayerAccount.getCurrent().getServer(), armyEventId);
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("_method", "put");
		params.put("city_id", PlayerAccount.getCurrent().getCityId());
		// The fixed value 1 is sent under KEVENTNUMBER on every call.
		params.put("KEVENTNUMBER", 1);
        String params_string = ServerRequest.encodeParamsString(params);
		new ServerRequest(this).sendPost(formatted, params_string);
	}
	
	@Override
    public final void onSuccess(final ServerRequest job) 
	{
	    try 
	    {
	        final String string = new String(job.responseBody, "UTF-8");
	        final JSONObject jsonObject = new JSONObject(string);
	        // A reply without a city key leaves the current city unchanged and still counts as
	        // success.
	        if (jsonObject.has("city")) 
                SessionState.getInstance().currentCity.loadFromJson(jsonObject.optJSONObject("city"));
	        final EmptyMarkerListener listener = this.callback;
	        super.onSuccess(job);
	    }
	    catch (UnsupportedEncodingException ex2) {
	        ex2.printStackTrace();
	    }
	    catch (JSONException ex) {
	        // Here a parse error only prints the trace: neither the base success handler nor the
	        // base failure handler runs, so the result listener is not notified.
	        ex.printStackTrace();
	    }
	}
	
    @Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        final EmptyMarkerListener listener = this.callback;
        // A failure goes straight to the base handler with the server's status code.
        super.onFailure(job, statusCode);
    }    
}
