/*
 * Reports one message by posting its id to the reports endpoint. The reply body is never read, so
 * any success from the server request counts as reported, whatever the reply contains. A failure
 * from the server request calls onReportFailed. The request is sent from the constructor.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.LifecycleListener;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportRequest extends CallbackRequestListener
{   
    private LifecycleListener callback;
    
	public ReportRequest(final long messageId, final LifecycleListener callback, final ResultListener resultListener) {
		super(resultListener);
		this.callback = callback;
		final String formatted = String.format("%sreports.json", PlayerAccount.getCurrent().getServer());
		Map<String, Object> params = new LinkedHashMap<String, Object>();
        // There is no _method key, so the server sees a plain POST that carries only the message
        // id.
        params.put("message_id", messageId);
        String formParams = ServerRequest.encodeFormParams(params);
		new ServerRequest(this).sendPost(formatted, formParams);
	}
	
	@Override
	public final void onSuccess(final ServerRequest job)
	{
	    // onReported marks success and onReportFailed marks failure. Each runs before the base
	    // handler.
	    this.callback.onReported();
	    super.onSuccess(job);
	}
	
    @Override
    public final void onFailure(final ServerRequest job, final int statusCode) 
    {
        this.callback.onReportFailed();
        super.onFailure(job, statusCode);
    }      
}
