/*
 * Renames a city by posting do=change_name with the new name, then copies the name from the reply
 * into the session's current city. Only the name field is taken from the reply; the rest of the
 * city is not reloaded. The constructor sends at once. onSuccess tells the scroll listener of
 * success and then runs the base handler. A JSON parse error becomes onFailure with status -1,
 * which reports the failure to the listener before the base failure handler runs.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ScrollListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CityRename extends CallbackRequestListener
{
    private ScrollListener callback;

	public CityRename(final String cityName, final long cityId, final ScrollListener callback, final ResultListener resultListener) {
		super(resultListener);
		this.callback = callback;
		// Unlike most sibling requests, this URL has no .json suffix.
		final String formatted = String.format("%scities/%d", PlayerAccount.getCurrent().getServer(), cityId);
		Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("do", "change_name");
        params.put("_method", "put");
        params.put("city_name", cityName);
        String formParams = ServerRequest.encodeFormParams(params);
		new ServerRequest(this).sendPost(formatted, formParams);
	}
    @Override
	public final void onSuccess(final ServerRequest job) {
        try
        {
        	String str = new String(job.responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.has("city"))
            {
            	final JSONObject cityJson = jsonObject.optJSONObject("city");
            	// If the city object has no name field, setCityName is still called, with
            	// optString's default value.
            	final String name = cityJson.optString("name");
                // The name is written to the session's current city, whatever cityId was passed to
                // the constructor.
                SessionState.getInstance().currentCity.setCityName(name);
            }
            this.callback.onCityRenamed();
            super.onSuccess(job);
        } 
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        } catch (JSONException e)
		{
			e.printStackTrace();
			onFailure(job, -1);
		}
	}

    @Override
    public final void onFailure(final ServerRequest job, final int n) {
        this.callback.onCityRenameFailed();
        super.onFailure(job, n);
    }
}
