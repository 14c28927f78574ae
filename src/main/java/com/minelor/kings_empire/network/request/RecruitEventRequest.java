/*
 * Speeds up or cancels a recruit event through a POST that carries a DELETE, then reloads the
 * session's current city from the reply. The mode number chooses the form. Mode 4 sends
 * do=speed_up with the gem count, and mode 5 sends do=cancel and ignores gems. The server request
 * calls back onSuccess or onFailure. A JSON parse error is passed on as onFailure with status -1,
 * so the listener gets onRecruitEventChangeFailed.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ShowCloseListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecruitEventRequest extends CallbackRequestListener
{
    private ShowCloseListener callback;
    
	public RecruitEventRequest(final int n, final long recruitEventId, final long gems, final ShowCloseListener callback, final ResultListener resultListener) {
		super(resultListener);
        this.callback = callback;
        final String formatted = String.format("%srecruit_events/%d.json", PlayerAccount.getCurrent().getServer(), recruitEventId);
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// Any n other than 4 or 5 leaves the map empty, so the POST carries no _method and no
		// action.
		if (n == 4) {
            params.put("_method", "delete");
            params.put("do", "speed_up");
            params.put("gems", gems);
        }
        else if (n == 5) {
            params.put("_method", "delete");
            params.put("do", "cancel");
        }
        // For example, n=5 encodes _method=delete followed by do=cancel, in insertion order; n=4
        // with gems=20 adds gems=20 after do=speed_up.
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
	        // A reply without a city key leaves the current city unchanged, and the listener is
	        // still told of success.
	        if (jsonObject.has("city")) 
                SessionState.getInstance().currentCity.loadFromJson(jsonObject.optJSONObject("city"));
	        // onRecruitEventChanged runs before the base handler, and parse errors skip both.
	        this.callback.onRecruitEventChanged();
	        super.onSuccess(job);
	    }
	    catch (UnsupportedEncodingException ex2) {
	        ex2.printStackTrace();
	    }
	    catch (JSONException ex) {
	        ex.printStackTrace();
	        onFailure(job, -1);
	    }
	}
	
    @Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        // onRecruitEventChangeFailed runs before the base failure handler.
        this.callback.onRecruitEventChangeFailed();
        super.onFailure(job, statusCode);
    }   
}
