/*
 * Acts on one skill through a POST that carries a PUT, then reloads the session's current city
 * from the reply. The mode number chooses the form. Mode 6 sends only _method=put, mode 4 adds
 * do=speed_up and the gem count, and any other value sends an empty form. The constructor posts at
 * once. A JSON parse error in onSuccess is passed to onFailure with status -1, so the listener
 * gets onSkillActionFailed instead of onSkillActionDone.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.SimpleEventListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkillUpgrade extends CallbackRequestListener
{   
    private SimpleEventListener callback;
    
	public SkillUpgrade(final int n, final long skillId, final long gems, final SimpleEventListener callback, final ResultListener resultListener) {
		super(resultListener);
        this.callback = callback;
		// Unlike most sibling requests, this URL has no .json suffix.
		final String formatted = String.format("%sskills/%d", PlayerAccount.getCurrent().getServer(), skillId);
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// For example, n=4 with gems=30 encodes _method=put, do=speed_up, gems=30; for n=6 the
		// gems argument is ignored.
		if (n == 6) 
		    params.put("_method", "put");
		else if (n == 4) {
            params.put("_method", "put");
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
	        final String string = new String(job.responseBody, "UTF-8");
	        final JSONObject jsonObject = new JSONObject(string);
	        // A reply without a city key leaves the current city unchanged, but the action is
	        // still reported as done.
	        if (jsonObject.has("city")) 
	            SessionState.getInstance().currentCity.loadFromJson(jsonObject.optJSONObject("city"));
	        this.callback.onSkillActionDone();
	        super.onSuccess(job);
	    }
	    catch (UnsupportedEncodingException ex) {
	        ex.printStackTrace();
	    }
	    catch (JSONException ex3) {
	        ex3.printStackTrace();
	        onFailure(job, -1);
	    }
	}
	
    @Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        this.callback.onSkillActionFailed();
        super.onFailure(job, statusCode);
    }     
}
