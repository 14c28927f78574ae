/*
 * Loads a list of players from a caller-chosen path and returns it to a ListDataListener as
 * FriendInfo objects. The constructor sends a GET with optional search_name and _method fields.
 * onSuccess decodes the body, and parseFriendList takes the first matching key among
 * friend_applications, users and friends and maps each entry. Then onListLoaded and the base
 * success run, in that order. A decoding or top-level JSON error goes through onFailure with code
 * -1, which calls onRefresh before the base listener.
 */
package com.minelor.kings_empire.network.request;

import com.minelor.kings_empire.activity.friends.FriendInfo;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ListDataListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FriendListRequest extends CallbackRequestListener {
    /**
     * Replaced by parseFriendList on each reply and passed to the listener unchanged.
     */
    private ArrayList friends;
    private ListDataListener callback;

    public FriendListRequest(String path, String method, String searchName, ListDataListener listDataListener, ResultListener resultListener) {
        super(resultListener);
        this.callback = listDataListener;
        // path is concatenated into the format string itself, so it must contain no % characters;
        // the server prefix fills the leading %s.
        String url = String.format("%s" + path, new Object[]{PlayerAccount.getCurrent().getServer()});
        Map hashMap = new HashMap();
        // A null search name or method simply leaves that field out of the map.
        if (searchName != null) {
            hashMap.put("search_name", searchName);
        }
        if (method != null) {
            hashMap.put("_method", method);
        }
        ServerRequest serverRequest = new ServerRequest(this);
        serverRequest.cancelled = false;
        serverRequest.sendGet(url, hashMap);
    }

    // The response holds either friend applications, search results or the friend list
    private void parseFriendList(JSONObject json) {
        // One counter serves whichever branch runs, since at most one branch is taken.
        int i = 0;
        JSONArray array;
        JSONObject item;
        FriendInfo friendInfo;
        // The list is created before any parsing, so a reply with none of the three keys still
        // yields an empty, non-null list.
        this.friends = new ArrayList();
        try {
            // Keys are checked in order, so a reply holding both friend_applications and friends
            // is read only as applications.
            if (json.has("friend_applications")) {
                array = json.getJSONArray("friend_applications");
                while (i < array.length()) {
                    new JSONObject();
                    item = array.optJSONObject(i);
                    friendInfo = new FriendInfo();
                    friendInfo.setAllianceName(item.optString("alliance_name"));
                    friendInfo.setName(item.optString("username"));
                    // Ids are read with optInt and widened to long, so an entry without an id gets
                    // 0.
                    friendInfo.setPlayerId((long) item.optInt("id"));
                    friendInfo.setScore(item.optInt("score"));
                    this.friends.add(friendInfo);
                    i++;
                }
            } else if (json.has("users")) {
                array = json.getJSONArray("users");
                while (i < array.length()) {
                    new JSONObject();
                    item = array.optJSONObject(i);
                    friendInfo = new FriendInfo();
                    friendInfo.setAllianceName(item.optString("alliance_name"));
                    // Search results carry extra fields: title is stored as the avatar URL,
                    // total_cities as troops, plus rank and level.
                    friendInfo.setAvatarUrl(item.optString("title"));
                    friendInfo.setRank(item.optInt("rank"));
                    friendInfo.setTroops(item.optInt("total_cities"));
                    friendInfo.setLevel(item.optInt("level"));
                    friendInfo.setName(item.optString("name"));
                    friendInfo.setPlayerId((long) item.optInt("id"));
                    friendInfo.setScore(item.optInt("score"));
                    this.friends.add(friendInfo);
                    i++;
                }
            } else if (json.has("friends")) {
                array = json.getJSONArray("friends");
                while (i < array.length()) {
                    new JSONObject();
                    item = array.optJSONObject(i);
                    friendInfo = new FriendInfo();
                    friendInfo.setAllianceName(item.optString("alliance_name"));
                    friendInfo.setName(item.optString("name"));
                    friendInfo.setPlayerId((long) item.optInt("id"));
                    friendInfo.setScore(item.optInt("score"));
                    // Friends carry their capital's id and map coordinates, and the on_line flag,
                    // which optBoolean reads as false when it is absent.
                    friendInfo.setCityId(item.optInt("capital_id"));
                    friendInfo.setCityX(item.optInt("capital_x"));
                    friendInfo.setCityY(item.optInt("capital_y"));
                    friendInfo.setOnline(item.optBoolean("on_line"));
                    this.friends.add(friendInfo);
                    i++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(ServerRequest serverRequest) {
        try {
            String str = new String(serverRequest.responseBody, "UTF-8");
            try {
                parseFriendList(new JSONObject(str));
                this.callback.onListLoaded(this.friends);
                super.onSuccess(serverRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                // Only a body that is not a JSON object reaches this point; errors inside
                // parseFriendList are handled there.
                onFailure(serverRequest, -1);
            }
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            onFailure(serverRequest, -1);
        }
    }

    @Override
    public final void onFailure(ServerRequest serverRequest, int code) {
        // onRefresh runs before the base listener handles the code.
        this.callback.onRefresh();
        super.onFailure(serverRequest, code);
    }
}
