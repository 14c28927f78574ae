/*
 * Sends an alliance level-up as a PUT carried inside a POST form, then refreshes the session's
 * alliance and upgrade-cost data from the reply. The constructor builds the URL and form and sends
 * at once, so the object is active as soon as it is created. The server request then calls
 * onSuccess or onFailure on this same object. A JSON parse error inside onSuccess is turned into
 * onFailure with status -1, so a malformed reply reaches the callback as a failure.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.BeginEndListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AllianceLevelUp extends CallbackRequestListener
{          
    private BeginEndListener callback;
    
	public AllianceLevelUp(final long allianceId, final ResultListener resultListener, final BeginEndListener callback) {
		super(resultListener);
		this.callback = callback;
		// The server value is used as a prefix with no separator added; with a server S and id 7
		// the URL is S followed by alliances/7.json.
		final String formatted = String.format("%salliances/%d.json", PlayerAccount.getCurrent().getServer(), allianceId);
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// _method=put asks the server to treat this POST as a PUT; the LinkedHashMap keeps the
		// keys in insertion order in the encoded form.
		params.put("_method", "put");
        params.put("do", "level_up");
        String formParams = ServerRequest.encodeFormParams(params);
        new ServerRequest(this).sendPost(formatted, formParams);
    }
	
	@Override
    public final void onSuccess(final ServerRequest job) 
	{
		try 
		{
			final JSONObject jsonObject = new JSONObject(new String(job.responseBody, "UTF-8"));
		    if (jsonObject.has("alliance_info")) {
		        SessionState.getInstance().globalState.alliance.loadFromJson(jsonObject.optJSONObject("alliance_info"));
		        // upgrade_consume is read from inside alliance_info; when it is absent,
		        // optJSONObject gives null to loadFromJson.
		        SessionState.getInstance().globalState.upgradeConsume.loadFromJson(jsonObject.optJSONObject("alliance_info").optJSONObject("upgrade_consume"));
		    }
		    // onAllianceLevelledUp runs before the base handler, and parse errors skip both.
		    this.callback.onAllianceLevelledUp();
		    super.onSuccess(job);
		} 
		catch (UnsupportedEncodingException ex2) {
			// The platform always supports UTF-8, so this branch is not expected to run; if it
			// did, no callback method and no base handler would run.
			ex2.printStackTrace();
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
			// -1 is not an HTTP status; it marks a reply that arrived but could not be parsed.
			onFailure(job, -1);
		}
	}
	
	@Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        // onAllianceLevelUpFailed runs before the base failure handler.
        this.callback.onAllianceLevelUpFailed();
        super.onFailure(job, statusCode);
    }
}
