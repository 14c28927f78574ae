/*
 * Builds, signs and sends the game's HTTP requests, and turns server replies into dialogs. A
 * caller constructs one with a RequestListener, then calls sendPost, sendGet or sendGetSigned.
 * Each builds its request through createPost or createGet, which bump AppUtils.sequence, and adds
 * a sig header: the MD5 of the body or URL, the stored k_user_salt, the encrypted sequence and the
 * channel. The object is then handed to NetworkManager. handleResponse later reads the stored
 * response, shows a prompt wired to this package's click listeners, and notifies the listener. The
 * parse helpers turn reward JSON into maps and lists.
 */
package com.minelor.kings_empire.network;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerRequest {
	
    /**
     * handleResponse only parses when this is non-null; otherwise it goes straight to onFailure.
     */
    public HttpResponse response;
    
    /**
     * Replaced by every send call, so it always holds the latest outgoing request. handleResponse
     * reads its URI.
     */
    public HttpUriRequest request;
    /**
     * Read by the retry and dismiss-failure listeners, which act only when it is an HttpPost
     * carrying an entity.
     */
    HttpUriRequest pendingRequest;
    /**
     * Disabled and dismissed by those listeners without a null check, so it must be set before
     * their buttons are clicked.
     */
    CustomDialog dialog;
    
    public boolean cancelled;
    /** Cleared by a request that opts out of authentication (SendEmailRequest); the client does not read it. */
    public boolean authRequired = true;
    
    /**
     * Raw response bytes decoded as UTF-8. handleResponse treats null as an empty body.
     */
    public byte[] responseBody;
    
    public RequestListener listener;
    public Object tag;

    /**
     * While false, a parse failure in handleResponse shows the generic oops prompt.
     */
    private boolean errorShown;
    
    /**
     * The listener must not be null, because handleResponse calls onFailure on it without
     * checking.
     */
    public ServerRequest(RequestListener requestListener) {
        this.cancelled = false;
        this.errorShown = false;
        this.listener = requestListener;
        this.tag = null;
    }
    
    /**
     * Joins the map into key=value pairs separated by &, with no trailing separator. A null or
     * empty map yields null, not an empty string. Two entries give a=1&b=2 in the map's iteration
     * order. Every value must be non-null, since toString is called on each.
     */
    public static String encodeFormParams(final Map map) {
        if (map == null || map.size() == 0) {
            return null;
        }
        String s = new String();
        final Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            final String s2 = iterator.next();
            String value;
            // Credential fields are sent without encoding
            if (!s2.equals("username") && !s2.equals("password") && !s2.equals("password_confirmation")) {
                value = AppUtils.urlEncode(map.get(s2).toString());
            }
            else {
                value = map.get(s2).toString();
            }
            if (iterator.hasNext()) {
                s = s.concat(String.format("%s=%s&", s2, value));
            }
            else {
                s = s.concat(String.format("%s=%s", s2, value));
            }
        }
        return s;
    }
    
    /**
     * Copies whichever of the six resource keys are present into a String map used for the
     * dialog's item display. Absent keys are left out rather than set to empty. A null argument
     * throws, which handleResponse catches as a parse error.
     */
    static Map parseIncreasedResources(final JSONObject jsonObject) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        if (jsonObject.has("food")) {
            hashMap.put("food", jsonObject.optString("food"));
        }
        if (jsonObject.has("wood")) {
            hashMap.put("wood", jsonObject.optString("wood"));
        }
        if (jsonObject.has("stone")) {
            hashMap.put("stone", jsonObject.optString("stone"));
        }
        if (jsonObject.has("gold")) {
            hashMap.put("gold", jsonObject.optString("gold"));
        }
        if (jsonObject.has("iron")) {
            hashMap.put("iron", jsonObject.optString("iron"));
        }
        if (jsonObject.has("gems")) {
            hashMap.put("gems", jsonObject.optString("gems"));
        }
        return hashMap;
    }
    
    /**
     * Increments the shared sequence before building, so the send methods read this request's
     * value right after. A malformed URL makes HttpGet throw; the error is printed and null is
     * returned.
     */
    public static HttpGet createGet(final String url) {
        AppUtils.incrementSequence();
        HttpGet httpGet = null;
        try {
            httpGet = new HttpGet(url);
            httpGet.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_5_5; en-us) AppleWebKit/526.11 (KHTML, like Gecko)");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return httpGet;
    }
    
    /**
     * Produces the same output as encodeFormParams, but converts each key with toString before
     * looking it up. For a map with non-String keys, get then returns null and the value's
     * toString throws.
     */
    public static String encodeParamsString(final Map map) {
        if (map == null || map.size() == 0) {
            return null;
        }
        String s = new String();
        final Iterator<Object> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            final String s2 = iterator.next().toString();
            String value;
            // Credential fields are sent without encoding
            if (!s2.equals("username") && !s2.equals("password") && !s2.equals("password_confirmation")) {
                value = AppUtils.urlEncode(map.get(s2).toString());
            }
            else {
                value = map.get(s2).toString();
            }
            if (iterator.hasNext()) {
                s = s.concat(String.format("%s=%s&", s2, value));
            }
            else {
                s = s.concat(String.format("%s=%s", s2, value));
            }
        }
        return s;
    }
    
    /**
     * Reads the required increased_soldiers array into SoldierInfo objects; a missing array makes
     * getJSONArray throw JSONException. Fields absent from an entry fall back to an empty string
     * or zero. The JSON type field fills cityType and name fills the city name.
     */
    static ArrayList parseIncreasedSoldiers(final JSONObject jsonObject) throws JSONException {
        final JSONArray jsonArray = jsonObject.getJSONArray("increased_soldiers");
        final ArrayList<SoldierInfo> list = new ArrayList<SoldierInfo>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            final SoldierInfo soldierInfo = new SoldierInfo();
            soldierInfo.setKey(jsonObject2.optString("key"));
            soldierInfo.setCount(jsonObject2.optLong("count"));
            soldierInfo.setImageUrl(jsonObject2.optString("image_url"));
            soldierInfo.cityType = jsonObject2.optInt("type");
            soldierInfo.setCityName(jsonObject2.optString("name"));
            list.add(soldierInfo);
        }
        return list;
    }
    
    /**
     * Works like createGet but also adds an Accept-Encoding gzip header. sendPost adds that header
     * again, so POSTs carry it twice.
     */
    public static HttpPost createPost(final String url) {
        AppUtils.incrementSequence();
        HttpPost httpPost = null;
        try {
            httpPost = new HttpPost(url);
            httpPost.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_5_5; en-us) AppleWebKit/526.11 (KHTML, like Gecko)");
            httpPost.addHeader("Accept-Encoding", "gzip");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return httpPost;
    }
    
    /**
     * Shows the prompt on whatever activity AppUtils.currentActivity holds at call time.
     */
    private static void showMessage(final String title, final String msg) {
    	CustomDialog dialog = CustomDialog.createPromptDialog(AppUtils.currentActivity, title, msg);
        dialog.show();
    }
    
    /**
     * Returns the URL unchanged for a null or empty map; otherwise it appends the query built
     * below, which starts with a question mark.
     */
    private static String appendQuery(final String s, final Map map) {
        if (map == null || map.size() == 0) {
            return s;
        }
        String s2 = s;
        return s2.concat(buildQueryString(map));
    }
    
    /**
     * Unlike the form encoders, every value here is URL-encoded as UTF-8 while keys are written
     * raw. The first pair opens with ? and the rest with &, so a map of page=2 and q=a b gives
     * ?page=2&q=a+b in iteration order.
     */
    private static String buildQueryString(final Map map) {
        String s = "";
        for (final Object next : map.keySet()) {
            final Object value = map.get(next);
            String encode = "";
            try {
                encode = URLEncoder.encode(value.toString(), "UTF-8");
            }
            catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            if (s.length() == 0) {
                s = s.concat(String.format("?%s=%s", next, encode));
            }
            else {
                s = s.concat(String.format("&%s=%s", next, encode));
            }
        }
        return s;
    }
    
    /**
     * Builds one Item per entry of the required increased_items array, leaving each object's
     * parsing to the Item constructor. A missing array throws JSONException.
     */
    static ArrayList parseIncreasedItems(final JSONObject jsonObject) throws JSONException {
        final JSONArray jsonArray = jsonObject.getJSONArray("increased_items");
        final ArrayList<Item> list = new ArrayList<Item>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            list.add(new Item(jsonArray.getJSONObject(i)));
        }
        return list;
    }
    
    /**
     * Decodes the stored body for code n and shows the server's message. Parsing happens only for
     * CallbackRequestListener listeners; others skip straight to onFailure. The remind_type 5
     * branch returns without notifying the listener. A failed decrypt calls onFailure itself and
     * returns. Every other path, including shown dialogs and caught parse errors, ends at the
     * final onFailure.
     */
    public final void handleResponse(final int n) {
        if (this.response != null) {
            try {
                if (this.listener instanceof CallbackRequestListener) {
                    String str = "";
                    // A null body becomes an empty string, which contains no title and so takes
                    // the decrypt branch.
                    if (this.responseBody != null) {
                        str = new String(this.responseBody, "UTF-8");
                    }
                    // Plain responses carry a "title"; anything else is encrypted
                    String decrypt;
                    if (!str.contains("title")) {
                        try {
                            // Only a NullPointerException from decrypt is handled here; other
                            // exceptions fall to the outer catch.
                            decrypt = AppUtils.decrypt(str);
                        }
                        catch (NullPointerException ex) {
                            this.listener.onFailure(this, n);
                            return;
                        }
                    }
                    else {
                        decrypt = str;
                    }
                    // A body that is not valid JSON throws JSONException, handled by the outer
                    // catch as a generic error.
                    final JSONObject jsonObject = new JSONObject(decrypt);
                    // Remind type 5 shows a two-button prompt: confirm opens the store URL and
                    // cancel finishes a login screen.
                    if (jsonObject.has("remind_type") && jsonObject.optInt("remind_type") == 5) {
                        final String optString = jsonObject.optString("message");
                        final String optString2 = jsonObject.optString("title");
                        final CustomDialog updateDialog = CustomDialog.createPromptWithCancelDialog(AppUtils.currentActivity, optString2, optString);
                        updateDialog.setConfirmListener(new OpenUrlClickListener(this, updateDialog));
                        updateDialog.setCancelListener(new FinishLoginClickListener(this));
                        updateDialog.show();
                        return;
                    }
                    // A body with increased_resources gets a buy prompt listing those amounts,
                    // whose confirm opens the store. No cancel listener is set here.
                    if (jsonObject.has("increased_resources")) {
                        final String optString3 = jsonObject.optString("message");
                        final String optString4 = jsonObject.optString("title");
                        final HashMap<String, String> hashMap = new HashMap<String, String>();
                        final Map parseIncreasedResources = parseIncreasedResources(jsonObject.optJSONObject("increased_resources"));
                        final CustomDialog promptWithCancelDialog = CustomDialog.createPromptWithCancelDialog(AppUtils.currentActivity, optString4, optString3);
                        promptWithCancelDialog.setConfirmText(AppUtils.currentActivity.getString(R.string.buy_confirm));
                        promptWithCancelDialog.setConfirmListener(new OpenStoreClickListener(this, promptWithCancelDialog));
                        promptWithCancelDialog.showItemMap(parseIncreasedResources);
                        promptWithCancelDialog.show();
                    }
                    else {
                        // Any other JSON shows its title and message in a plain prompt; a missing
                        // key shows as an empty string.
                        final String optString5 = jsonObject.optString("message");
                        final String optString6 = jsonObject.optString("title");
                        String string = n + this.request.getURI().toString();
                        showMessage(optString6, optString5);
                    }
                }
            }
            catch (Exception ex2) {
                // The fallback prompt shows the raw code; for n = 500 it reads error code:500.
                if (!this.errorShown) {
                    showMessage(AppUtils.currentActivity.getString(R.string.oops), "error code:" + n);
                }
                ex2.printStackTrace();
            }
        }
        this.listener.onFailure(this, n);
    }

    /**
     * Builds a POST to s with form body s2. The sig is the MD5 of body, salt, encrypted sequence
     * and channel, concatenated with no separators; a null body adds an empty string. For body
     * a=1, salt xy, encrypted sequence S and channel C, the hashed text is a=1xySC. Unlike the GET
     * variants, sig is sent without upper-casing.
     */
    public final void sendPost(final String s, final String s2) {
        final String string = AppUtils.getPrefs().getString("k_user_salt", "");
        String channel = AppUtils.getChannel();
        // The NO_UDID replacement is used both in the signature and in the Udid header, so the two
        // stay consistent.
        if (channel == null) {
            channel = "NO_UDID";
        }
        // Must run before encrypt2 reads AppUtils.sequence, because createPost increments it.
        // Swapping the two lines would sign with the previous request's index.
        this.request = createPost(s);
        final String encrypt2 = AppUtils.encrypt2(String.valueOf(AppUtils.sequence));
        final String md5 = AppUtils.md5(String.format("%s%s%s%s", (s2 != null) ? s2 : "", string, encrypt2, channel));
        this.request.addHeader("Udid", channel);
        this.request.addHeader("sig", md5);
        this.request.addHeader("requestIndex", encrypt2);
        this.request.addHeader("Appid", "YOUR_APP_ID");
        this.request.addHeader("clientv", AppInfo.sdkVersion);
        this.request.addHeader("Accept-Encoding", "gzip");
        this.request.addHeader("shiqu", TimeZone.getDefault().getID());
        this.request.addHeader("Locale", AppUtils.currentActivity.getString(R.string.short_language));
        this.request.addHeader("channel", AppInfo.platform.getSourceTag());
        this.request.addHeader("androidid", AppUtils.getAndroidId());
        this.request.addHeader("mac", AppUtils.getMacAddress());
        this.request.addHeader("phone", AppInfo.sessionKey);

        // With a null body, no entity is attached and the POST goes out empty.
        if (s2 != null) {
            try {
                final ByteArrayEntity httpEntity = new ByteArrayEntity(s2.getBytes("UTF-8"));

    			httpEntity.setContentEncoding("UTF-8");
    			httpEntity.setContentType("application/x-www-form-urlencoded");

    			((HttpPost) this.request).setEntity(httpEntity);
            }
            catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        // All headers and the entity must be set before this hand-off.
        NetworkManager.sendRequest(this);
    }
    
    /**
     * Builds a GET by appending the map to s as a query, and signs the full URL, query included,
     * the way sendPost signs its body. The sent sig is upper-cased, and requestIndex is trimmed
     * only in the header; the signature uses the untrimmed value.
     */
    public final void sendGet(final String s, final Map map) {
        String channel = AppUtils.getChannel();
        if (channel == null) {
            channel = "NO_UDID";
        }
        final String appendQuery = appendQuery(s, map);
        this.request = createGet(appendQuery);
        final String string = AppUtils.getPrefs().getString("k_user_salt", "");
        final String encrypt2 = AppUtils.encrypt2(String.valueOf(AppUtils.sequence));
        final String md5 = AppUtils.md5(String.format("%s%s%s%s", appendQuery, string, encrypt2, channel));
        this.request.addHeader("requestIndex", encrypt2.trim());
        this.request.addHeader("Udid", channel);
        this.request.addHeader("sig", md5.toUpperCase());
        this.request.addHeader("Appid", "YOUR_APP_ID");
        this.request.addHeader("clientv", AppInfo.sdkVersion);
        this.request.addHeader("Locale", AppUtils.currentActivity.getString(R.string.short_language));
        this.request.addHeader("Accept-Encoding", "gzip");
        this.request.addHeader("channel", AppInfo.platform.getSourceTag());
        this.request.addHeader("androidid", AppUtils.getAndroidId());
        this.request.addHeader("mac", AppUtils.getMacAddress());
        this.request.addHeader("phone", AppInfo.sessionKey);
        NetworkManager.sendRequest(this);
    }
    
    /**
     * Identical to sendGet except that requestIndex is sent untrimmed. Neither GET variant adds
     * the timezone header that sendPost sends.
     */
    public final void sendGetSigned(final String s, final Map map) {
        String channel = AppUtils.getChannel();
        if (channel == null) {
            channel = "NO_UDID";
        }
        final String appendQuery = appendQuery(s, map);
        this.request = createGet(appendQuery);
        final String string = AppUtils.getPrefs().getString("k_user_salt", "");
        final String encrypt2 = AppUtils.encrypt2(String.valueOf(AppUtils.sequence));
        final String md5 = AppUtils.md5(String.format("%s%s%s%s", appendQuery, string, encrypt2, channel));
        this.request.addHeader("requestIndex", encrypt2);
        this.request.addHeader("Udid", channel);
        this.request.addHeader("sig", md5.toUpperCase());
        this.request.addHeader("Appid", "YOUR_APP_ID");
        this.request.addHeader("clientv", AppInfo.sdkVersion);
        this.request.addHeader("Locale", AppUtils.currentActivity.getString(R.string.short_language));
        this.request.addHeader("Accept-Encoding", "gzip");
        this.request.addHeader("channel", AppInfo.platform.getSourceTag());
        this.request.addHeader("androidid", AppUtils.getAndroidId());
        this.request.addHeader("mac", AppUtils.getMacAddress());
        this.request.addHeader("phone", AppInfo.sessionKey);
        NetworkManager.sendRequest(this);
    }
}
