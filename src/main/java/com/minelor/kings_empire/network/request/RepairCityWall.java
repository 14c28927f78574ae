/*
 * Sets the repair status of the current city's wall on the server, then refreshes the city and its
 * wall from the reply. The constructor takes the current city from the session, marks it through
 * pendingRefresh as having a refresh in flight, and posts the form. onSuccess and onFailure both
 * clear that mark as their first step, so the mark stays set only while the request is
 * outstanding. The listener is optional: each call to it is guarded by a null check. A parse error
 * at either the encoding step or the JSON step goes to onFailure with status -1, which calls
 * onWallRepairFailed and then the base failure handler.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.bind.callback.ToggleFlagListener;
import com.minelor.kings_empire.chat.City;
import com.minelor.kings_empire.city.Wall;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RepairCityWall extends CallbackRequestListener
{
    private ToggleFlagListener callback;

	public RepairCityWall(final ToggleFlagListener callback, final ResultListener resultListener, boolean autoFix) {
		super(resultListener);
        this.callback = callback;
        City city = SessionState.getInstance().currentCity;
		// The city id comes from the session's current city, not from a parameter.
		final String formatted = String.format("%srepair_city_wall/%d.json", PlayerAccount.getCurrent().getServer(), city.cityId);
		Map<String, Object> params = new LinkedHashMap<String, Object>();
        // The status is 1 only when neither the argument nor the current wall's autoFix flag is
        // set; otherwise it is 0. The current city's wall must be non-null here.
        int n = 0;
        if (!autoFix && !SessionState.getInstance().currentCity.wall.autoFix)
            n = 1;
        // For example, autoFix=false with a wall whose autoFix is false sends status=1, while
        // autoFix=true sends 0 whatever the wall holds.
        params.put("status", n);
        params.put("_method", "put");
        String formParams = ServerRequest.encodeFormParams(params);
        // Marks the city's refresh as in flight, so ResourceStock.updateCount queues no second one.
        SessionState.getInstance().currentCity.pendingRefresh = this;
		new ServerRequest(this).sendPost(formatted, formParams);
    }

	@Override
	public final void onSuccess(final ServerRequest job) {
        // The mark is cleared before any parsing, so a parse error that falls through to onFailure
        // finds it already null.
        SessionState.getInstance().currentCity.pendingRefresh = null;
        try
        {
        	// This is true only when the response carries "city" with a nested "city_wall". The
        	// value is passed to onWallRepairSent.
        	boolean b = false;
            String str = new String(job.responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(str);
           // This load runs before the has check below, so it also runs, with null, when the reply
           // lacks city.
           SessionState.getInstance().currentCity.loadFromJson(jsonObject.optJSONObject("city"));
            if (jsonObject.has("city")) {
                JSONObject jsonObject2 = jsonObject.optJSONObject("city");
                if (jsonObject2.has("city_wall")) {
                    b = true;
                    // A city that has no wall yet gets a new Wall built from the reply; an
                    // existing Wall is updated in place, so every holder of that object sees the
                    // new values.
                    if (SessionState.getInstance().currentCity.wall == null) {
                        Wall cityWall = new Wall(jsonObject2.optJSONObject("city_wall"));
                        SessionState.getInstance().currentCity.wall = cityWall;
                    }
                    else {
                        SessionState.getInstance().currentCity.wall.parse(jsonObject2.optJSONObject("city_wall"));
                    }
                }
            }
            if (this.callback != null) {
                this.callback.onWallRepairSent(b);
            }
            super.onSuccess(job);
        } 
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            // Unlike the sibling requests, the encoding branch here also reports a failure.
            onFailure(job, -1);
        } catch (JSONException e)
		{
			e.printStackTrace();
			onFailure(job, -1);
		}
	}

    @Override
    public final void onFailure(final ServerRequest job, final int n) {
        // The mark is cleared here as well, because a failure can arrive without onSuccess ever
        // running.
        SessionState.getInstance().currentCity.pendingRefresh = null;
        if (this.callback != null) {
            this.callback.onWallRepairFailed();
        }
        super.onFailure(job, n);
    }
}
