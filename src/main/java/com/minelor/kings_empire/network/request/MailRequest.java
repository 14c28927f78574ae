/*
 * Sends and reads in-game mail against a path under the current player's server. One constructor
 * posts a new message. The other either lists messages with a GET when a recipient is given, or
 * posts a list or update request. Replies are turned into Mail objects, or, when they carry a
 * "result" key, reported as an action result with a null list. Both successes and parse errors end
 * in a ListFlagListener callback.
 */
package com.minelor.kings_empire.network.request;

import android.text.SpannableStringBuilder;
import android.util.Base64;

import com.minelor.kings_empire.activity.mails.Mail;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ListFlagListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MailRequest extends CallbackRequestListener {
    private ArrayList mails;
    private ListFlagListener listener;

    /**
     * Composes and posts a message. The SpannableStringBuilder body is put into the map as is and
     * left to encodeFormParams to turn into form text.
     */
    public MailRequest(String path, String from, String subject, SpannableStringBuilder body, String to, int type, int urgent, int useAlliance, ListFlagListener listFlagListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = listFlagListener;
        // The path is appended to the format pattern itself, so it must contain no '%' characters.
        // Otherwise String.format would read them as format specifiers.
        String url = String.format("%s" + path, PlayerAccount.getCurrent().getServer());
        ServerRequest serverRequest = new ServerRequest(this);
        Map hashMap = new HashMap();
        hashMap.put("from", from);
        hashMap.put("to", to);
        hashMap.put("subject", subject);
        hashMap.put("body", body);
        hashMap.put("type", Integer.valueOf(type));
        hashMap.put("urgent", Integer.valueOf(urgent));
        // use_alliance is sent only when the flag is exactly 1. Any other value leaves the field
        // out.
        if (useAlliance == 1) {
            hashMap.put("use_alliance", Integer.valueOf(useAlliance));
        }
        serverRequest.sendPost(url, ServerRequest.encodeFormParams(hashMap));
    }

    /**
     * Chooses the request shape by its arguments. A non-null to sends a GET filtered to that
     * recipient. Otherwise a POST is built from whichever of method, username, page and msgType
     * are set. page 0 or less is never sent.
     */
    public MailRequest(String path, String to, String username, String method, int page, String msgType, ListFlagListener listFlagListener, ResultListener resultListener) {
        super(resultListener);
        this.listener = listFlagListener;
        String url = String.format("%s" + path, PlayerAccount.getCurrent().getServer());
        ServerRequest serverRequest = new ServerRequest(this);
        serverRequest.cancelled = false;
        if (to != null) {
            Map hashMap = new HashMap();
            hashMap.put("to", to);
            if (page > 0) {
                hashMap.put("page", Integer.valueOf(page));
            }
            hashMap.put("SETPARAMSTYPE", Integer.valueOf(3));
            if (msgType != null) {
                hashMap.put("msg_type", msgType);
            }
            serverRequest.sendGet(url, hashMap);
        } else {
            Map hashMap = new HashMap();
            if (method != null) {
                hashMap.put("_method", method);
                // Only a "put" method also sends is_read=true.
                if (method.equals("put")) {
                    hashMap.put("is_read", Boolean.valueOf(true));
                }
            }
            if (username != null) {
                // The username is AES-encrypted with a key taken from a string literal,
                // Base64-encoded and then URL-encoded. The display dpi is sent alongside it under
                // diviceWidth.
                hashMap.put("username", AppUtils.urlEncode(Base64.encodeToString(AppUtils.aesEncrypt(username.getBytes(), "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(), new byte[16]), 0)));
                hashMap.put("diviceWidth", AppInfo.dpi);
            }
            if (page > 0) {
                hashMap.put("page", Integer.valueOf(page));
            }
            if (msgType != null) {
                hashMap.put("msg_type", msgType);
            }
            serverRequest.sendPost(url, ServerRequest.encodeFormParams(hashMap));
        }
    }

    /**
     * Rebuilds the mails list on each call, and a reply without "messages" leaves it empty. The
     * mail fields follow the reply keys as coded: created_at goes to the time, "to" to the extra
     * field, "urgent" to the index, and the int id is widened to long.
     */
    private void parseMessages(JSONObject json) {
        this.mails = new ArrayList();
        if (json.has("messages")) {
            JSONArray messages = json.optJSONArray("messages");
            for (int i = 0; i < messages.length(); i++) {
                new JSONObject();
                JSONObject messageJson = messages.optJSONObject(i);
                Mail mail = new Mail();
                mail.setContent(messageJson.optString("body"));
                mail.setTime(messageJson.optInt("created_at"));
                mail.setId((long) messageJson.optInt("id"));
                mail.setRead(messageJson.optBoolean("is_read"));
                mail.setType(messageJson.optInt("msg_type"));
                mail.setSubject(messageJson.optString("subject"));
                mail.setExtra(messageJson.optString("to"));
                mail.setIndex(messageJson.optInt("urgent"));
                mail.setFromName(messageJson.optString("from"));
                this.mails.add(mail);
            }
        }
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            String str = new String(serverRequest.responseBody, "UTF-8");
            try {
                JSONObject json = new JSONObject(str);
                // A reply with a "result" key is treated as the outcome of an action, not a
                // listing. The listener then gets a null list and the flag true. Otherwise it gets
                // the parsed list and false.
                if (json.has("result")) {
                    this.mails = null;
                    this.listener.onList(this.mails, true);
                } else {
                    parseMessages(json);
                    this.listener.onList(this.mails, false);
                }
                super.onSuccess(serverRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                onFailure(serverRequest, -1);
            }
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            onFailure(serverRequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        // Failures, including decoding and parse errors, reach the listener only as onDone.
        this.listener.onDone();
        super.onFailure(serverRequest, code);
    }
}
