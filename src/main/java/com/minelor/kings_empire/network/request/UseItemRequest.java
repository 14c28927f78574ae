/*
 * Uses an item with a POST that names PUT in its _method field, to a route the caller passes in.
 * The form names the user, the action, the count and optionally the item type. On success the
 * reply reloads either the whole current city or only its resources in the shared session. The
 * SetupListener then hears onItemUsed, and after that the base listener.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.SetupListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UseItemRequest extends CallbackRequestListener {
    private SetupListener listener;

    public UseItemRequest(String condition, long userId, String action, int itemType, int count, SetupListener listener, ResultListener resultListener) {
        super(resultListener);
        this.listener = listener;
        // condition is appended to the server prefix as part of the format pattern; for example,
        // users/5 gives Susers/5 for server prefix S.
        String url = String.format("%s" + condition, PlayerAccount.getCurrent().getServer());
        // A plain HashMap, so the order of fields in the encoded body is not fixed, unlike the
        // LinkedHashMap used by the other requests here.
        Map params = new HashMap();
        params.put("id", Long.valueOf(userId));
        params.put("do", action);
        params.put("_method", "put");
        params.put("add_resource", false);
        params.put("number", Integer.valueOf(count));
        // A negative itemType leaves out item_type and any extra id. Types 1, 5 and 10 add a zero
        // building_id, recruit_event_id or skill_id respectively, and other types add nothing
        // more.
        if (itemType >= 0) {
            params.put("item_type", Integer.valueOf(itemType));
            switch (itemType) {
                case 1:
                    params.put("building_id", 0);
                    break;
                case 5:
                    params.put("recruit_event_id", 0);
                    break;
                case 10:
                    params.put("skill_id", 0);
                    break;
            }
        }
        String postBody = ServerRequest.encodeFormParams(params);
        ServerRequest request = new ServerRequest(this);
        request.cancelled = false;
        request.sendPost(url, postBody);
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onSuccess(ServerRequest responseData) {
        try {
            String jsonString = new String(responseData.responseBody, "UTF-8");
            JSONObject json = new JSONObject(jsonString);
            // A "city" object takes precedence; "resources" is read only when no city is present.
            // A reply with neither key still reaches onItemUsed.
            if (json.has("city")) {
                // getJSONObject throws if city is not an object, which takes the JSONException
                // path.
                JSONObject cityData = json.getJSONObject("city");
                SessionState.getInstance().getCurrentCity().loadFromJson(cityData);
            } else if (json.has("resources")) {
                JSONObject resourcesData = json.getJSONObject("resources");
                SessionState.getInstance().getCurrentCity().resources.loadFromJson(resourcesData);
            }
            this.listener.onItemUsed();
        } catch (UnsupportedEncodingException e) {
            // After a decode or parse failure, onFailure runs and calls onItemUseFailed.
            // super.onSuccess below is then skipped, so only the failure callback fires.
            onFailure(responseData, -1);
            e.printStackTrace();
            return;
        } catch (JSONException e2) {
            onFailure(responseData, -1);
            e2.printStackTrace();
            return;
        }
        super.onSuccess(responseData);
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onFailure(ServerRequest servRequest, int errorType) {
        // Transport errors arrive with their own errorType, and the parse paths in onSuccess pass
        // -1.
        this.listener.onItemUseFailed();
        super.onFailure(servRequest, errorType);
    }
}
