/*
 * Runs one ServerRequest's HTTP call off the UI thread as an AsyncTask and then handles the
 * outcome on the UI thread. The background step runs the request with the owner's HttpClient and
 * records any failure kind in errorKind. It then reads the body, unzipping gzip and, when the
 * current account has a server set, Base64-decoding and decrypting it with TeaCipher. The result
 * step reports transport failures with error codes and passes non-200 statuses to handleResponse.
 * For a 200 with a body it may show server-driven dialogs before calling onSuccess.
 */
package com.minelor.kings_empire.network;

import android.os.AsyncTask;
import android.util.Base64;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.error.AlertRemindType;
import com.minelor.kings_empire.error.ErrorCode;
import com.minelor.kings_empire.error.NetworkExceptionType;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.TeaCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class RequestTask extends AsyncTask {

    /**
     * Only the package-level overload below can reach this constructor.
     */
    private RequestTask(NetworkManager networkmanager) {
        super();
        this.owner = networkmanager;
    }

    /**
     * The byte argument is ignored; this overload only forwards the owner.
     */
    RequestTask(NetworkManager networkmanager, byte byte0)
    {
        this(networkmanager);
    }

    /**
     * Set only when execute throws. onPostExecute reads it only when request.response is null, to
     * choose the error code.
     */
    private NetworkExceptionType errorKind;

    /**
     * Fills in request.response and request.responseBody on the same ServerRequest it returns. A
     * failed call leaves response null and errorKind set.
     */
    private ServerRequest executeRequest(ServerRequest request1[]) {

        // Only the first element is used; an empty array throws before any request is made.
        ServerRequest request = request1[0];
        HttpClient httpclient = NetworkManager.getHttpClient(this.owner);
        HttpUriRequest httpuriRequest = request.request;
        HttpResponse response = null;
        // The specific catches must stay ahead of IOException, which all of them extend, so that
        // each failure keeps its own kind. Every catch aborts the request so its connection is
        // released.
        try {
            response = httpclient.execute(httpuriRequest);
            request.response = response;
        } catch (ConnectTimeoutException e) {
            errorKind = NetworkExceptionType.ConnectTimeoutException;
            request.response = null;
            httpuriRequest.abort();
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            errorKind = NetworkExceptionType.SocketTimeoutException;
            request.response = null;
            httpuriRequest.abort();
            e.printStackTrace();
        } catch (ConnectException e) {
            errorKind = NetworkExceptionType.ConnectException;
            request.response = null;
            httpuriRequest.abort();
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            errorKind = NetworkExceptionType.ClientProtocolException;
            request.response = null;
            httpuriRequest.abort();
            e.printStackTrace();
        } catch (IOException e) {
            errorKind = NetworkExceptionType.IOException;
            request.response = null;
            httpuriRequest.abort();
            e.printStackTrace();
        } catch (Exception e) {
            errorKind = NetworkExceptionType.Exception;
            request.response = null;
            httpuriRequest.abort();
            e.printStackTrace();
        } finally {
            // The local response is non-null only when execute returned normally, so the body is
            // read only for a completed call.
            if(response != null) {

                try {
                    HttpEntity httpentity = response.getEntity();
                    // With no Content-Encoding header the entity is read as raw bytes, and this
                    // branch does no Base64 decoding or decryption.
                    if (httpentity.getContentEncoding() == null) {
                        request.responseBody = EntityUtils.toByteArray(httpentity);
                    } else {
                        InputStream inputstream = httpentity.getContent();
                        // The match ignores case and only needs "gzip" somewhere in the value, so
                        // "GZIP" and "x-gzip" both select the GZIP stream.
                        if (httpentity.getContentEncoding().getValue().toLowerCase().contains(
                                "gzip"
                        )) {
                            inputstream = new GZIPInputStream(inputstream);
                        }
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                        // Reads the stream in 8192-byte chunks until read returns -1.
                        byte abyte0[] = new byte[0x2000];
                        do {
                            int i = inputstream.read(abyte0);
                            if (i == -1) {
                                break;
                            }
                            bytearrayoutputstream.write(abyte0, 0, i);
                        } while (true);
                        request.responseBody = bytearrayoutputstream.toByteArray();
                        // Decoding works on a second copy, so the raw bytes are still available
                        // for the fallback below.
                        byte[] buffer = bytearrayoutputstream.toByteArray();
                        // With a server set, the body arrives Base64-encoded and encrypted
                        if (PlayerAccount.getCurrent().getServer() != null
                                && PlayerAccount.getCurrent().getServer().length() > 0) {
                            buffer = Base64.decode(buffer, Base64.DEFAULT);
                            TeaCipher cipher = new TeaCipher();
                            // If decrypt returns null, responseBody becomes null here and the
                            // check below restores the raw bytes.
                            buffer = cipher.decrypt(buffer);
                            request.responseBody = buffer;
                        }
                        // Fall back to the raw body when decryption yields nothing
                        if (request.responseBody == null)
                            request.responseBody = bytearrayoutputstream.toByteArray();
                        // These closes run only when reading succeeded; an exception above skips
                        // them.
                        inputstream.close();
                        bytearrayoutputstream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {
                // Makes sure a failed call does not carry a body.
                request.responseBody = null;
            }
        }
        return request;
    }


    /**
     * The cast succeeds only if the caller passes an actual ServerRequest[] to execute. An array
     * built by varargs from separate arguments would be an Object[].
     */
    @Override
    protected final Object doInBackground(Object... obj) // 执行异步任务
    {
        return executeRequest((ServerRequest[])obj);
    }

    /**
     * Runs on the UI thread once the background call is done. It first reverses the flags set in
     * onPreExecute, so they are already reset when any listener runs.
     */
    @Override
    protected final void onPostExecute(Object obj)
    {
        ServerRequest request = (ServerRequest) obj;
        this.owner.active = true;
        this.owner.cancelled = false;
        if(request.response != null)
        {
            final int responseCode = request.response.getStatusLine().getStatusCode();
            // Only an exact 200 counts as success; for example, a 204 goes to handleResponse(204).
            if(responseCode == 200) // 拿到响应
            {
                if(request.responseBody != null)
                {
                    boolean failed = false;
                    if(request.response != null)
                    {
                        try
                        {
                            // Only CallbackRequestListener listeners get the body parsed for
                            // server-driven dialogs. Other listeners go straight to onSuccess.
                            if(request.listener instanceof CallbackRequestListener)
                            {
                                    // JSON parse errors are caught by the inner handler and only
                                    // logged, so onSuccess still runs. Any other exception from
                                    // the dialog code below reaches the outer catch, which calls
                                    // onFailure(-1) and skips onSuccess.
                                    final String responseString = new String(request.responseBody,"UTF-8");
                                try {
                                    final JSONObject responseObject = new JSONObject(responseString);
                                    // A response without "title" shows no dialog here and goes
                                    // straight on to onSuccess.
                                    if(responseObject.has("title"))
                                    {
                                        // Any dialog stored on the request, such as a confirmation
                                        // prompt from an earlier response, is dismissed before the
                                        // new one is shown.
                                        if(request.dialog != null)
                                        {
                                            request.dialog.dismiss();
                                        }

                                        // The keys are checked in order: increased_resources, then
                                        // increased_soldiers, then increased_items. A response
                                        // holding both increased_resources and increased_soldiers
                                        // shows only the resources dialog.
                                        if(responseObject.has("increased_resources"))
                                        {
                                            final String message = responseObject.optString("message");
                                            final String dialogTitle = responseObject.optString("title");

                                            if(responseObject.has("resources"))
                                            {
                                                final JSONObject cityObject = responseObject.optJSONObject("resources");

                                                // The current city's resources are refreshed from
                                                // the response before the dialog lists the gains.
                                                SessionState.getInstance().getCurrentCity().resources.loadFromJson(cityObject);
                                            }
                                            // The empty map is replaced straight away by the
                                            // parsed result.
                                            Map<String, Integer> resources = new HashMap<String,Integer>();
                                            final JSONObject resourcesObject = responseObject.optJSONObject("increased_resources");
                                            resources = ServerRequest.parseIncreasedResources(resourcesObject);
                                            final CustomDialog customDialog = CustomDialog.createPromptDialog(AppUtils.currentActivity,  dialogTitle, message);
                                            customDialog.setOkListener(new CloseQuestOrGiftClickListener(request, customDialog));
                                            customDialog.showItemMap(resources);
                                            customDialog.setCanceledOnTouchOutside(false);
                                            customDialog.show();
                                        }
                                        else if (responseObject.has("increased_soldiers")) {
                                            final String message = responseObject.optString("message");
                                            final String dialogTitle = responseObject.optString("title");
                                            if (responseObject.has("city")) {
                                                final JSONObject cityObject = responseObject.optJSONObject("city");
                                                // Unlike the resources branch, this one reloads the
                                                // whole current city from the "city" object.
                                                SessionState.getInstance().getCurrentCity().loadFromJson(cityObject);
                                            }

                                            ArrayList soldiers = new ArrayList();
                                            soldiers = ServerRequest.parseIncreasedSoldiers(responseObject);
                                            final CustomDialog customDialog = CustomDialog.createPromptDialog(AppUtils.currentActivity,  dialogTitle, message);
                                            customDialog.setOkListener(new CloseDetailClickListener(request, customDialog));
                                            customDialog.showResourceList(soldiers);
                                            customDialog.setCanceledOnTouchOutside(false);
                                            customDialog.show();
                                        }
                                        else if (responseObject.has("increased_items")) {
                                            final String message = responseObject.optString("message");
                                            final String dialogTitle = responseObject.optString("title");
                                            ArrayList items = new ArrayList();
                                            items = ServerRequest.parseIncreasedItems(responseObject);
                                            final CustomDialog customDialog = CustomDialog.createPromptDialog(AppUtils.currentActivity, dialogTitle, message);
                                            customDialog.setOkListener(new DismissClickListener(request, customDialog));
                                            customDialog.showItemList(items);
                                            customDialog.show();
                                        }
                                        else
                                        {
                                            final String message = responseObject.optString("message");
                                            final String dialogTitle = responseObject.optString("title");

                                            if(responseObject.has("remind_type"))
                                            {
                                                final int remindType = responseObject.optInt("remind_type");
                                                // These remind types ask for confirmation before the request is sent again
                                                switch(AlertRemindType.fromId(remindType).ordinal())
                                                {
                                                    case 4:
                                                    case 5:
                                                    case 6:
                                                    case 7:
                                                    case 8:
                                                        // The original HTTP request is kept in
                                                        // pendingRequest before the confirm and cancel
                                                        // listeners are attached to the prompt.
                                                        request.pendingRequest = request.request;
                                                        // Stored on request.dialog rather than in a local,
                                                        // so a later response on this request can dismiss it
                                                        // above.
                                                        request.dialog = CustomDialog.createPromptWithCancelDialog(AppUtils.currentActivity, dialogTitle, message);
                                                        request.dialog.setConfirmListener(new RetryWithFlagsClickListener(request));
                                                        request.dialog.setCancelListener(new DismissFailureClickListener(request));
                                                        request.dialog.show();
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                            else {
                                                // A titled response without remind_type gets a plain
                                                // prompt with a single OK button.
                                                final CustomDialog customDialog = CustomDialog.createPromptDialog(AppUtils.currentActivity, dialogTitle, message);
                                                customDialog.setOkListener(new CloseTargetInfoClickListener(request, customDialog));
                                                customDialog.show();
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }catch(Exception e)
                        {
                            failed = true;
                            request.listener.onFailure(request, -1);
                        }
                    }
                    // This runs for every 200 response with a body that did not fail above, after
                    // any dialog has been set up.
                    if(!failed)
                    {
                        // onSuccess runs even when a dialog was shown above, and even when the
                        // body was not valid JSON.
                        request.listener.onSuccess(request);
                    }
                }
                else
                {
                    // A 200 with no body is reported as -1.
                    request.handleResponse(-1);
                }
            }
            else
            {
                request.handleResponse(responseCode);
            }

            // The entity is consumed for every response that arrived, whatever its status, so the
            // pooled connection can be reused.
            try
            {
                final HttpEntity httpentity = request.response.getEntity();
                if (httpentity != null)
                {
                    httpentity.consumeContent();
                }
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else
        {
            // Only the two timeout kinds and ConnectException show an error dialog before the
            // error code is reported.
            switch (this.errorKind) {
                // Both timeout kinds show the same connect_time_out text but report different
                // codes.
                case ConnectTimeoutException: {
                    String errorText = AppUtils.currentActivity.getString(R.string.connect_time_out);
                    NetworkManager.showErrorDialog(this.owner, errorText);
                    request.handleResponse(ErrorCode.CONNECT_TIMEOUT.getCode());
                }
                break;
                case SocketTimeoutException: {
                    String errorText = AppUtils.currentActivity.getString(R.string.connect_time_out);
                    NetworkManager.showErrorDialog(this.owner, errorText);
                    request.handleResponse(ErrorCode.SOCKET_TIMEOUT.getCode());
                }
                break;
                case ConnectException: {
                    String errorText = AppUtils.currentActivity.getString(R.string.connect_failed);
                    NetworkManager.showErrorDialog(this.owner, errorText);
                    request.handleResponse(ErrorCode.CONNECT_FAILED.getCode());
                }
                break;
                // Protocol, IO and other failures show no dialog and all report OTHER_EXCEPTION.
                case ClientProtocolException: {
                    request.handleResponse(ErrorCode.OTHER_EXCEPTION.getCode());
                }
                break;
                case IOException: {
                    request.handleResponse(ErrorCode.OTHER_EXCEPTION.getCode());
                }
                break;
                case Exception: {
                    request.handleResponse(ErrorCode.OTHER_EXCEPTION.getCode());
                }
                break;
                default: {
                }
            }
        }
    }

    @Override
    protected final void onPreExecute()
    {
        // While the request is in flight, cancelled reads true and active reads false;
        // onPostExecute sets them back when the call completes.
        this.owner.cancelled = true;
        this.owner.active = false;
    }
    /**
     * The NetworkManager that supplies the HttpClient and whose active and cancelled flags this
     * task sets.
     */
    final NetworkManager owner;
}
