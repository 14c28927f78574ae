/*
 * Fetches login or wishing rewards from login_rewards.json under a caller-supplied base URL and
 * returns them to a ListActionListener as WishingItem objects. With a positive cityId it posts the
 * form fields through ServerRequest. Otherwise it builds a GET itself, signs it with an MD5 over
 * the URL, a stored salt, an encoded sequence value and the channel, adds device and client
 * headers, and sends it through NetworkManager. The reply is read first as a wishing_list array.
 * If that fails it is read as a single wishing_reward object, whose resources also reload the
 * current city's resources.
 */
package com.minelor.kings_empire.network.request;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.wishing.WishingItem;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.network.CallbackRequestListener;
import com.minelor.kings_empire.network.NetworkManager;
import com.minelor.kings_empire.network.ResultListener;
import com.minelor.kings_empire.network.ServerRequest;
import com.minelor.kings_empire.bind.callback.ListActionListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginRewardRequest extends CallbackRequestListener {
    private String baseUrl;
    private ListActionListener listener;

    public LoginRewardRequest(String str, ListActionListener listActionListener, int wishing, long cityId, ResultListener resultListener) {
        super(resultListener);
        this.listener = listActionListener;
        this.baseUrl = str;
        String url = String.format("%slogin_rewards.json", this.baseUrl);
        LinkedHashMap params = new LinkedHashMap();
        // gems is sent only when wishing is exactly 1, and its value is then 1; city_id is sent
        // only when cityId is positive.
        if (wishing == 1) {
            params.put("gems", Integer.valueOf(wishing));
        }
        if (cityId > 0) {
            params.put("city_id", Long.valueOf(cityId));
        }
        String postBody = ServerRequest.encodeFormParams(params);
        ServerRequest request = new ServerRequest(this);
        request.cancelled = false;
        // A positive cityId posts the form body and returns. Zero or a negative value goes on to
        // the GET below, which carries none of the form fields.
        if (cityId > 0) {
            request.sendPost(url, postBody);
            return;
        }
        // Without a city, send a signed request carrying the device headers
        String udid = AppUtils.getChannel();
        // The Udid header falls back to NO_UDID when the channel is null. The signature input
        // below still formats getChannel() as is, so a null there becomes the text null.
        String udidVal = udid == null ? "NO_UDID" : udid;
        request.request = ServerRequest.createGet(url);
        String userSalt = AppUtils.getPrefs().getString("k_user_salt", "");
        String encoded2 = AppUtils.encrypt2(String.valueOf(AppUtils.sequence));
        // The parts are joined with no separator in the order url, salt, trimmed encoded sequence,
        // channel, and the same order is needed to get the same digest.
        String md5input2 = String.format("%s%s%s%s", url, userSalt, encoded2.trim(), AppUtils.getChannel());
        String sig2 = AppUtils.md5(md5input2);
        // requestIndex carries the same trimmed value that went into the signature, and sig is
        // sent upper-cased.
        request.request.addHeader("requestIndex", encoded2.trim());
        request.request.addHeader("Udid", udidVal);
        request.request.addHeader("sig", sig2.toUpperCase());
        request.request.addHeader("Appid", "com.example.game");
        request.request.addHeader("clientv", AppInfo.sdkVersion);
        request.request.addHeader("Locale", AppUtils.currentActivity.getString(R.string.short_language));
        request.request.addHeader("androidid", AppUtils.getAndroidId());
        request.request.addHeader("mac", AppUtils.getMacAddress());
        request.request.addHeader("Accept-Encoding", "gzip");
        request.request.addHeader("channel", AppInfo.platform.name());
        request.request.addHeader("phone", AppInfo.sessionKey);
        // Sent straight through NetworkManager because the headers were set by hand on
        // request.request rather than through sendGet.
        NetworkManager.sendRequest(request);
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onSuccess(ServerRequest responseData) {
        try {
            String jsonString = new String(responseData.responseBody, "UTF-8");
            ArrayList items = new ArrayList();
            try {
                JSONObject json = new JSONObject(jsonString);
                JSONArray wishingList = json.getJSONArray("wishing_list");
                // Each entry's fields are read in their own try, and the finally adds the item
                // anyway. A bad entry therefore gives a partly filled WishingItem rather than
                // being dropped.
                for (int i = 0; i < wishingList.length(); i++) {
                    WishingItem item = new WishingItem();
                    try {
                        // The mapping is count to level, sub_type to amount and type to
                        // rewardType.
                        item.level = wishingList.getJSONObject(i).getInt("count");
                        item.amount = wishingList.getJSONObject(i).getInt("sub_type");
                        item.rewardType = wishingList.getJSONObject(i).getInt("type");
                        if (wishingList.getJSONObject(i).has("image_url")) {
                            String imageUrl = wishingList.getJSONObject(i).getString("image_url");
                            item.iconName = imageUrl == null ? imageUrl : imageUrl;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        items.add(item);
                    }
                }
                json.optString("wishing_version");
                this.listener.onList(items);
            } catch (JSONException e2) {
                // No wishing list: fall back to a single wishing reward
                new JSONObject();
                try {
                    WishingItem item2 = new WishingItem();
                    JSONObject json2 = new JSONObject(jsonString);
                    // getJSONObject throws when wishing_reward is also absent, which leads to
                    // onFailure with -1, and the return skips the base onSuccess.
                    JSONObject wishingReward = json2.getJSONObject("wishing_reward");
                    item2.level = wishingReward.optInt("count");
                    item2.amount = wishingReward.optInt("sub_type");
                    item2.rewardType = wishingReward.optInt("type");
                    // In this branch iconName comes from key and name from image_url, whereas the
                    // list branch puts image_url into iconName.
                    if (wishingReward.has("key")) {
                        item2.iconName = wishingReward.optString("key");
                    }
                    String imageUrl2 = wishingReward.optString("image_url");
                    if (imageUrl2 == null) {
                        imageUrl2 = imageUrl2;
                    }
                    item2.name = imageUrl2;
                    if (wishingReward.has("resources")) {
                        JSONObject resources = wishingReward.optJSONObject("resources");
                        // Only this single-reward branch changes session state; the list branch
                        // leaves the city untouched.
                        SessionState.getInstance().getCurrentCity().resources.loadFromJson(resources);
                    }
                    items.add(item2);
                    json2.optString("wishing_version");
                    this.listener.onList(items);
                } catch (JSONException e3) {
                    onFailure(responseData, -1);
                    e3.printStackTrace();
                    return;
                }
            }
            // Reached only after one of the two branches has delivered onList.
            super.onSuccess(responseData);
        } catch (UnsupportedEncodingException e4) {
            e4.printStackTrace();
            onFailure(responseData, -1);
        }
    }

    @Override // com.minelor.kings_empire.network.CallbackRequestListener
    public final void onFailure(ServerRequest servRequest, int errorType) {
        // Reached from the transport and from the -1 paths above; the listener gets onError before
        // the base handling.
        this.listener.onError();
        super.onFailure(servRequest, errorType);
    }
}
