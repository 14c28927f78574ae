/*
 * Fetches the player's current novice quest step and hands it to a NoviceTaskListener. The
 * constructor sends a GET with no parameters to novice_quests. onSuccess wraps the reply's
 * novice_quest object in a NoviceTaskStep, calls onTask, and only then runs the base success
 * callback. Decoding and parse errors call onFailure, which reports onTaskFailed before the base
 * failure callback.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.novicetask.NoviceTaskStep;
import com.minelor.kings_empire.bind.callback.NoviceTaskListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoviceQuestRequest extends CallbackRequestListener {
    /**
     * Package-private and set once in the constructor; both callbacks read it.
     */
    NoviceTaskListener listener;

    public NoviceQuestRequest(NoviceTaskListener mcl, ResultListener rl) {
        super(rl);
        this.listener = mcl;
        String url = String.format("%snovice_quests", new Object[]{PlayerAccount.getCurrent().getServer()});
        // The map stays empty, so the GET carries no query parameters.
        HashMap pairs = new HashMap();
        ServerRequest mrequest = new ServerRequest(this);
        mrequest.cancelled = false;
        mrequest.sendGet(url, pairs);
    }

    @Override
    public final void onSuccess(ServerRequest mrequest) {
        try {
            String responsestring = new String(mrequest.responseBody, "UTF-8");
            try {
                // optJSONObject returns null rather than throwing when novice_quest is absent, so
                // only a body that is not a JSON object reaches the JSONException path.
                NoviceTaskStep np = new NoviceTaskStep(new JSONObject(responsestring).optJSONObject("novice_quest"));
                this.listener.onTask(np);
            } catch (JSONException e) {
                onFailure(mrequest, -1);
                e.printStackTrace();
                return;
            }
        } catch (UnsupportedEncodingException e2) {
            onFailure(mrequest, -1);
            e2.printStackTrace();
            return;
        }
        // This runs only when the response was decoded and parsed; a decoding or parse error
        // calls onFailure and returns before this point.
        super.onSuccess(mrequest);
    }

    @Override
    public final void onFailure(ServerRequest mrequest, int status) {
        NoviceQuestRequest.this.listener.onTaskFailed();
        super.onFailure(mrequest, status);
    }
}
