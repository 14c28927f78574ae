/*
 * Polls the chat endpoint for one channel and returns the parsed ChatMessage list to a
 * ListStateListener. From the same reply it also updates the current city's advertisement flag and
 * unread counters. The constructor issues the GET straight away. onSuccess decodes the body,
 * parseChatMessages fills the messages field, and only then do onItemsLoaded and the base success
 * run. Decoding or JSON errors call the base onFailure directly and so skip onHide, which runs
 * only when ServerRequest itself reports a failure.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.chat.ChatMessage;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ListStateListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatMessagesRequest extends CallbackRequestListener {
    /**
     * Rebuilt on every parse, so each callback gets a fresh list; it is null until the first reply
     * is parsed.
     */
    private ArrayList messages;
    private ListStateListener callback;

    public ChatMessagesRequest(long messageId, int count, int channel, int frequency, ListStateListener listStateListener, ResultListener resultListener) {
        super(resultListener);
        this.callback = listStateListener;
        String format = String.format("%schat_messages.json", new Object[]{PlayerAccount.getCurrent().getServer()});
        Map hashMap = new HashMap();
        hashMap.put("channel", Integer.valueOf(channel));
        hashMap.put("count", Integer.valueOf(count));
        // A messageId of 0 or below leaves out message_id entirely.
        if (messageId > 0) {
            hashMap.put("message_id", Long.valueOf(messageId));
        }
        // Only a frequency of exactly 30 is sent as given, as an Integer; any other value, for
        // example 10, is replaced with the Double 5.0.
        if (frequency == 30) {
            hashMap.put("frequency", Integer.valueOf(frequency));
        } else {
            hashMap.put("frequency", Double.valueOf(5.0d));
        }
        ServerRequest serverRequest = new ServerRequest(this);
        serverRequest.cancelled = false;
        serverRequest.sendGet(format, hashMap);
    }

    /**
     * Throws JSONException when the body is not a JSON object or a chat entry is not an object;
     * keys missing inside an entry read as 0 or an empty string through the opt getters.
     */
    private void parseChatMessages(String str) throws JSONException {
        this.messages = new ArrayList();
        JSONObject json = new JSONObject(str);
        // The response also carries the city's notification counters
        if (json.has("city")) {
            JSONObject city = json.optJSONObject("city");
            // Each value is written only when its key is present, so absent keys leave the city's
            // previous values untouched.
            if (city.has("has_advertisement")) {
                SessionState.getInstance().currentCity.hasAdvertisement = city.optBoolean("has_advertisement");
            }
            if (city.has("new_system_message")) {
                SessionState.getInstance().currentCity.setNewSystemMessages(city.optInt("new_system_message"));
            }
            if (city.has("new_personal_messages")) {
                SessionState.getInstance().currentCity.setNewPersonalMessages(city.optInt("new_personal_messages"));
            }
            if (city.has("friend_application")) {
                SessionState.getInstance().currentCity.setNewFriends(city.optInt("friend_application"));
            }
        }
        JSONArray array = json.optJSONArray("chat_messages");
        // A missing chat_messages array yields an empty list rather than an error.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject messageJson = array.getJSONObject(i);
            ChatMessage chatMessage = new ChatMessage();
            // Server keys are mapped onto differently named fields: alliance_id to level, channel
            // to type and color to status.
            chatMessage.level = messageJson.optInt("alliance_id");
            chatMessage.type = messageJson.optInt("channel");
            chatMessage.status = messageJson.optInt("color");
            chatMessage.timestamp = messageJson.optLong("created_at");
            chatMessage.senderName = messageJson.optString("from_user_name");
            chatMessage.messageId = messageJson.optInt("message_id");
            chatMessage.content = messageJson.optString("words");
            this.messages.add(chatMessage);
        }
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            String str = new String(serverRequest.responseBody, "UTF-8");
            try {
                parseChatMessages(str);
                // The listener receives the same list object that the messages field holds.
                this.callback.onItemsLoaded(this.messages);
                super.onSuccess(serverRequest);
            } catch (JSONException e) {
                super.onFailure(serverRequest, -1);
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e2) {
            super.onFailure(serverRequest, -1);
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        // onHide runs before the base listener handles the code.
        this.callback.onHide();
        super.onFailure(serverRequest, code);
    }
}
