/*
 * Pays gems to speed up work on one tower by posting do=speed_up with the gem count as a PUT
 * carried inside a POST, then reloads the session's current city from the reply. The constructor
 * sends at once. The server request then calls back onSuccess or onFailure. Any path out of
 * onSuccess that does not run to its end finishes in onFailure with status -1.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ReadWriteListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TowerSpeedUp extends CallbackRequestListener
{   
    private ReadWriteListener callback;
    
	public TowerSpeedUp(final long towerId, final long gems, final ResultListener resultListener, final ReadWriteListener callback) {
		super(resultListener);
        this.callback = callback;
		final String formatted = String.format("%stowers/%d.json", PlayerAccount.getCurrent().getServer(), towerId);
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("_method", "put");
		params.put("do", "speed_up");
        params.put("gems", gems);
        String formParams = ServerRequest.encodeFormParams(params);
		new ServerRequest(this).sendPost(formatted, formParams);   
	}
	
	@Override
    public final void onSuccess(final ServerRequest job) 
	{
		// Every exception, including one thrown by the callback, is reported through onFailure. The
		// base success handler runs only if all earlier steps finish.
		try
		{
			final String str = new String(job.responseBody, "UTF-8");
			final JSONObject jsonObject = new JSONObject(str);
	        // There is no has check, so a reply without city passes null to loadFromJson, and any
	        // exception that follows lands in the catch below.
	        SessionState.getInstance().currentCity.loadFromJson(jsonObject.optJSONObject("city"));
		    this.callback.onTowerSpedUp();
		    super.onSuccess(job);
		}
		catch (Exception ex)
		{
			// The exception is dropped without printing a trace, and -1 marks a local error rather
			// than a server status.
			onFailure(job, -1);
		}
	}

    @Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        // onTowerSpeedUpFailed runs before the base failure handler.
        this.callback.onTowerSpeedUpFailed();
        super.onFailure(job, statusCode);
    }     
}
