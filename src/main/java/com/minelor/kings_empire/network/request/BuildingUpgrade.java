/*
 * Upgrades one building, or pays gems to speed up an upgrade already running, by posting a PUT
 * carried inside a POST form, then reloads the session's current city from the reply. Without
 * speedUp the form holds only _method, so the gems argument is ignored. With speedUp, do=speed_up
 * and the gem count are added. The server request calls back onSuccess or onFailure, and a JSON
 * parse error in onSuccess is routed to onFailure with status -1.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ConnectionListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BuildingUpgrade extends CallbackRequestListener
{    
    private ConnectionListener callback;
    
	public BuildingUpgrade(final long buildingId, final boolean speedUp, final long gems, final ResultListener resultListener, final ConnectionListener callback) {
		super(resultListener);
        this.callback = callback;
		final String formatted = String.format("%sbuildings/%d.json", PlayerAccount.getCurrent().getServer(), buildingId);
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("_method", "put");
		// For example, speedUp=false with gems=50 sends only _method=put, while speedUp=true sends
		// _method, do and gems=50 in that order.
		if (speedUp) {
            params.put("do", "speed_up");
           params.put("gems", gems);
        }
		String formParams = ServerRequest.encodeFormParams(params);
		new ServerRequest(this).sendPost(formatted, formParams);
	}	
   
	@Override
	public final void onSuccess(final ServerRequest job) 
	{ 
        try
		{
			String str = new String(job.responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(str);
            // Without a city key the current city stays unchanged, but the upgrade is still
            // reported as done.
            if (jsonObject.has("city")) 
                SessionState.getInstance().currentCity.loadFromJson(jsonObject.optJSONObject("city"));
            // onBuildingUpgraded runs before the base handler, and parse errors skip both.
            this.callback.onBuildingUpgraded();
            super.onSuccess(job);
		}
		catch (UnsupportedEncodingException ex4)
        {
            ex4.printStackTrace();
        } 
        catch (JSONException ex6)
		{
			ex6.printStackTrace();
			// Status -1 marks a local parse error rather than a server reply, and the connection
			// listener then gets onBuildingUpgradeFailed.
			onFailure(job, -1);
		}
	}	

    @Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        // onBuildingUpgradeFailed runs before the base failure handler.
        this.callback.onBuildingUpgradeFailed();
        super.onFailure(job, statusCode);
    }     
}
