/*
 * Posts an empty form to any path under the current server and hands the string found under result
 * in the reply to a listener. The constructor sends at once. Unlike the sibling requests, both
 * handlers run the base handler first and only then call the listener, so the result listener is
 * notified before onText or onTimeout. A server failure and a reply without a string result both
 * end in onTimeout.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.StringTimeoutListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RawCommand extends CallbackRequestListener
{    
    private StringTimeoutListener callback;
    
    public RawCommand(final String url, final StringTimeoutListener callback, final ResultListener resultListener) {
        super(resultListener);
        this.callback = callback;
        // The given path is appended to the server prefix with nothing added between them.
        final String formatted = String.format("%s%s", PlayerAccount.getCurrent().getServer(), url);
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        // The map is empty, so the POST body is whatever encodeFormParams produces for no
        // parameters.
        String formParams = ServerRequest.encodeFormParams(params);
        ServerRequest request = new ServerRequest(this);
        request.cancelled = false;
        request.sendPost(formatted, formParams);
    }
    
    @Override
    public final void onSuccess(final ServerRequest job) 
    {
        super.onSuccess(job);
        try
        {
            final JSONObject jsonObject = new JSONObject(new String(job.responseBody, "UTF-8"));
            // getString throws JSONException when result is missing, which leads to onTimeout
            // rather than onText.
            final String string = jsonObject.getString("result");
            this.callback.onText(string);
        } 
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        } catch (JSONException e)
        {
            e.printStackTrace();
            this.callback.onTimeout();
        }
    }

    @Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        super.onFailure(job, statusCode);
        this.callback.onTimeout();
    }     
}
