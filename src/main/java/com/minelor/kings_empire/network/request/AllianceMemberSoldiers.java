/*
 * Sends soldiers from the current city to an alliance member, then reloads the session's current
 * city from the reply. The form carries the country, alliance and source city ids, plus one entry
 * for each soldier type the player has set to move. The soldier amounts come from the session's
 * current city when the request is built, not from parameters, so the transport counts must be set
 * there before construction. Sending happens in the constructor. The server request then calls
 * onSuccess or onFailure, and each one tells the screen listener before passing on to the base
 * handler.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ScreenListener;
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

public final class AllianceMemberSoldiers extends CallbackRequestListener
{
    private ScreenListener callback;
    
	public AllianceMemberSoldiers(final int countryId, final long allianceId, final long cityId, final ScreenListener callback, final ResultListener resultListener) {
		super(resultListener);
        this.callback = callback;
        // There is no .json suffix and no _method key, so the server sees a plain POST.
        final String formatted = String.format("%salliance_member_soldiers", PlayerAccount.getCurrent().getServer());
		Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("country_id", countryId);
        params.put("alliance_id", allianceId);
        params.put("from_city_id", cityId);
        final List<SoldierInfo> soldiers = SessionState.getInstance().currentCity.soldiers;
        // Only soldier types with a positive transport count are added, each keyed by the
        // soldier's own key. If every count is zero, the form holds just the three ids.
        for (int i = 0; i < soldiers.size(); ++i) {
            final SoldierInfo soldierInfo = soldiers.get(i);
            if (soldierInfo.getTransportCount() > 0L) {
                params.put(soldierInfo.getKey(), soldierInfo.getTransportCount());
            }
        }
        String formParams = ServerRequest.encodeParamsString(params);
		new ServerRequest(this).sendPost(formatted, formParams);
	}
	
	@Override
	public final void onSuccess(final ServerRequest job) 
	{
	    try
        {
        	String str = new String(job.responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(str);
            // Without a city key the current city stays as it was, but the callback still reports
            // success.
            if (jsonObject.has("city")) 
                SessionState.getInstance().currentCity.loadFromJson(jsonObject.optJSONObject("city"));
            // onMemberSoldiersSent runs before the base handler, and parse errors skip both.
            this.callback.onMemberSoldiersSent();
            super.onSuccess(job);
	    } 
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        } catch (JSONException e)
		{
			e.printStackTrace();
			// A reply that cannot be parsed is reported as a failure with status -1, so the
			// listener gets onMemberSoldiersSendFailed.
			onFailure(job, -1);
		}
	}
	
    @Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        // onMemberSoldiersSendFailed runs before the base failure handler.
        this.callback.onMemberSoldiersSendFailed();
        super.onFailure(job, statusCode);
    }     
}
