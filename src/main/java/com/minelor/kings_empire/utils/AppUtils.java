/*
 * Static helpers shared by the game's screens: time and date formatting, preference storage, JSON
 * and email checks, AES and native-backed encryption, digests, device identifiers,
 * reflection-based resource lookup, a request/response tally, and building the notification task
 * list and buy-gems dialog. The helpers that touch resources, preferences, system services or
 * dialogs go through the static currentActivity, so it must be set before they run. Preferences
 * are read through one cached SharedPreferences and written through one cached editor, and every
 * save commits at once. The two volatile counters track outstanding network traffic, and
 * allRequestsDone reports when they match.
 */
package com.minelor.kings_empire.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Base64;

import com.rentevo.drawable.DrawableIds;
import com.rentevo.drawable.StringResources;
import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.account.ServerInfo;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.b.constant.SkillCategory;
import com.minelor.kings_empire.registry.ItemRegistry;
import com.minelor.kings_empire.model.event.Task;
import com.minelor.kings_empire.utils.system.AppInfo;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class AppUtils {
	/**
	 * Cached by the first getPrefs call from whatever currentActivity was then, and kept for the
	 * process even after that activity changes.
	 */
	private static SharedPreferences prefs;
	/**
	 * Created lazily by the first save call and reused by every later one.
	 */
	private static SharedPreferences.Editor prefsEditor;
	/**
	 * Context for resources, preferences, system services and dialogs; must be set before any
	 * helper that reads it runs.
	 */
	public static Activity currentActivity;
	/**
	 * Starts at 1 and is raised under the class lock by incrementSequence.
	 */
	public static long sequence = 1;
	public static boolean enabled = true;
	public static String unregisterAction = "unregisterAppServer";
	/**
	 * Request and response tallies compared by allRequestsDone; volatile so each thread reads the
	 * latest written value.
	 */
	private static volatile int requestCount = 0;
	private static volatile int responseCount = 0;
	
	 /**
	  * Splits seconds into days, hours, minutes and seconds, zero-padding the clock parts. A day
	  * count is prefixed only when it is at least one, followed by the day or days string and two
	  * spaces. Example: 90061 is 1 day, 1 h, 1 min, 1 s, giving "1 " + day string + "  01:01:01";
	  * 3600 gives "01:00:00". Negative input returns "0".
	  */
	 public static String formatDuration(int seconds) {
		 if(seconds < 0){
			 return "0";
		 }
		 String result = "";
		 int day = seconds / 86400;
		 int hours =  (seconds - 86400 * day) / 3600;
		 int minutes = (seconds - 86400 * day - 3600 * hours) / 60;
		 int realseconds = seconds - 86400 * day - 3600 * hours - 60 * minutes;
		 String hoursStr = "";
		 String minutesStr = "";
		 String realsecondsStr = "";
		 if(hours < 10){
			 hoursStr = "0" + hours;
		 }else{
			 hoursStr += hours;
		 }
		 if(minutes < 10){
			 minutesStr = "0" + minutes;
		 }else{
			 minutesStr += minutes;
		 }
		 if(realseconds < 10){
			 realsecondsStr = "0" + realseconds;
		 }else{
			 realsecondsStr += realseconds;
		 }
		 if(day == 0){
			 result = hoursStr + ":" + minutesStr + ":" + realsecondsStr;
		 }else if(day == 1){
			 // currentActivity is read only on this path and the next, so durations under a day
			 // work without it.
			 result = day + " " + currentActivity.getString(R.string.day) + "  " + hoursStr + ":" + minutesStr + ":" + realsecondsStr;
		 }else{
			 result = day + " " + currentActivity.getString(R.string.days) + "  " + hoursStr + ":" + minutesStr + ":" + realsecondsStr;
		 }
		 return result;
	 }
	 
	 /**
	  * Hours are not capped at 24, so 90000 gives "25:00:00". With forcePrintMinutes false the
	  * hour field is dropped when zero: 125 gives "02:05", while 3725 gives "01:02:05" either way.
	  * A true flag always prints the hour field.
	  */
	 public static String formatClock(int seconds, boolean forcePrintMinutes) {
		 int sec = seconds % 60;
		 int min = seconds % 3600 / 60;
		 int hour = seconds / 3600;
		 String secLabel = sec < 10 ? "0" + sec : String.valueOf(sec);
		 String minLabel = min < 10 ? "0" + min : String.valueOf(min);
		 String hourLabel = hour < 10 ? "0" + hour : String.valueOf(hour);
		 if (forcePrintMinutes) {
		 return String.format("%s:%s:%s", hourLabel, minLabel, secLabel);
		 }
		 return hour > 0 ? String.format("%s:%s:%s", hourLabel, minLabel, secLabel) : String.format("%s:%s", minLabel, secLabel);
		 }
	 /**
	  * Treats the argument as seconds since the epoch and formats it in the device's default time
	  * zone.
	  */
	 public static String formatDateTime(long seconds){
		 SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		 return formatDate.format(new Date((long)seconds * 1000));
	 }
	 /**
	  * The class lock keeps concurrent callers from losing increments.
	  */
	 public static void incrementSequence(){
		 synchronized (AppUtils.class) {
			 sequence++;
		 }
	 }
	 
	 /**
	  * Copies a chosen server into the current account: the root URL wins over serverUrl when
	  * non-empty, and an alternate name is appended in parentheses, so "A" and "B" give "A(B)".
	  */
	 public static void applyServerInfo(ServerInfo info) {
		 PlayerAccount.getCurrent().setServerId(info.serverId);
		 if (info.serverRootUrl != null && info.serverRootUrl.length() > 0) {
			 PlayerAccount.getCurrent().setServer(info.serverRootUrl);
			 } else {
			 PlayerAccount.getCurrent().setServer(info.serverUrl);
			 }
		 PlayerAccount.getCurrent().setAllianceName(info.serverName);
		 if (info.altServerName != null && info.altServerName.length() > 0) {
			 PlayerAccount.getCurrent().setAllianceName(info.serverName + "(" + info.altServerName + ")");
			 }
	}
	 
	/**
	 * Each save writes one key and commits synchronously on the calling thread.
	 */
	public static void saveInt(String key, int value) { 
		if (prefsEditor == null) { 
			prefsEditor = getPrefs().edit(); 
		} 
		prefsEditor.putInt(key, value); 
		prefsEditor.commit(); 
	} 
	 
	/**
	 * A null value throws when unboxed for putBoolean.
	 */
	public static void saveBoolean(String key, Boolean value) { 
		if (prefsEditor == null) { 
			prefsEditor = getPrefs().edit(); 
		} 
		prefsEditor.putBoolean(key, value); 
		prefsEditor.commit(); 
	} 

	public static void saveString(String key, String value) {
		if (prefsEditor == null) { 
			prefsEditor = getPrefs().edit(); 
		} 
		prefsEditor.putString(key, value); 
		prefsEditor.commit(); 
	} 
	
	/**
	 * Only checks that '@' and '.' appear anywhere and the length exceeds 3: "a@b." passes, "a@b"
	 * fails. A null email throws.
	 */
	public static boolean isValidEmail(String email) {
		 return email.contains("@") && email.contains(".") && email.length() > 3;
	 }
	 
	 /**
	  * Reads the field as trimmed text; only "1" and "true" give true. A missing field (optString
	  * yields ""), "0", "false" and any other text such as "TRUE" or "yes" give false.
	  */
	 public static boolean optBoolean(JSONObject json, String name) 
	 {
		 String v = json.optString(name).trim();
		 if(v.length() == 0 || v.equals("0"))
		 {
		 return false;
		 }
		 else if(v.equals("1"))
		 {
		 return true;
		 }
		 else if(v.equals("true"))
		 {
		 return true;
		 }
		 else if(v.equals("false"))
		 {
		 return false;
		 }
		 return false;
	}
	
	

	/**
	 * Accepts only 16-, 24- or 32-byte keys and a null or 16-byte IV; any other key or IV, and any
	 * exception from the cipher, returns null instead of throwing. A present IV selects CBC, a
	 * null one ECB, both with PKCS7 padding.
	 */
	public static byte[] aesEncrypt(byte[] plainBytes, byte[] key, byte[] iv) {
		if (key != null && (key.length == 16 || key.length == 24 || key.length == 32) && (iv == null || iv.length == 16)) {
			try {
				SecretKeySpec aesKey;
				Cipher cipher;
				if (iv != null) {
					aesKey = new SecretKeySpec(key, "AES/CBC/PKCS7Padding");
					cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
					cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(iv));
				} else {
					aesKey = new SecretKeySpec(key, "AES/ECB/PKCS7Padding");
					cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
					cipher.init(Cipher.ENCRYPT_MODE, aesKey);
				}
	 
				// Padding always adds at least one byte, so 20 plain bytes give 32 and 16 also
				// give 32.
				byte[] result = cipher.doFinal(plainBytes);
				return result;
			} catch (Exception e) {
			}
		}
	 	return null;
	}
	
	 /**
	  * Delegates to the native helper's encrypt; decrypt below uses its decode counterpart.
	  */
	 public static String encrypt2(String content) {
		 return JNIOperater.getInstance().encrypt(content);
	}

	 /**
	  * One request outstanding and no responses, so allRequestsDone stays false until the counters
	  * meet again.
	  */
	 public static void resetCounters() {
		 requestCount = 1;
		 responseCount = 0;
	}
	 
	public static String decrypt(String Content) {
		 return JNIOperater.getInstance().decode(Content);
	 }
	

	/**
	 * Raises the side that allRequestsDone compares against responseCount.
	 */
	public static void incrementRequestCount() {
		requestCount++;
	}
	 /**
	  * Encodes the string's platform-default bytes; Base64.DEFAULT wraps long output and ends it
	  * with a newline, so the result may need trimming before comparison or embedding.
	  */
	 public static String base64Encode(String value) {
		 byte[] bytes = value.getBytes();
		 String result = Base64.encodeToString(bytes, Base64.DEFAULT);
		 return result;
	 }
	 
	/**
	 * Counts a response and, when the main game activity exists, posts empty message 2 to its
	 * handler with a 200 ms delay; with no instance nothing is posted.
	 */
	public static void onResponseReceived() {
		 responseCount++;
		 if(MainGameActivity.getInstance() != null){
			 MainGameActivity.getInstance().handler.sendEmptyMessageDelayed(2, 200);
		 }
	}

	/**
	 * Looks up a public field named resourceName on DrawableIds, reads it as a static int resource
	 * id and loads that drawable. An unknown name or unreadable field prints the stack trace and
	 * returns null.
	 */
	public static Drawable getDrawableByName(String resourceName){
		Drawable drawable = null;
		try {
			Field r = DrawableIds.class.getField(resourceName);
			if(r != null){
				drawable = currentActivity.getResources().getDrawable(r.getInt(null));
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			 e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} 
		return drawable;
	}
	

	public static void decrementRequestCount() {
		responseCount--;
	}

	/**
	 * Resolves a string the same way through fields of StringResources; passing an instance to
	 * getInt lets static and instance fields both be read. Listed reflection errors print a trace
	 * and any other Throwable is swallowed; both leave null.
	 */
	public static String getStringByName(String resourceName){
		String result = null;
		try {
			try {
				Field r = StringResources.class.getField(resourceName);
				result = currentActivity.getString(r.getInt(new StringResources()));
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
			// any other failure also yields null
		}
		return result;
	}
	/**
	 * Lowers both counters together, so their difference, and thus allRequestsDone, is unchanged.
	 */
	public static void completeRequest()
	{
		requestCount--;
		responseCount--;
	}

	/**
	 * The one-argument URLEncoder.encode uses the platform default charset and turns spaces into
	 * '+'.
	 */
	public static String urlEncode(String value) {
		return URLEncoder.encode(value);
	}

	public static boolean allRequestsDone() {
		return requestCount == responseCount;
	}

	/**
	 * Reads the ANDROID_ID secure setting through currentActivity's content resolver.
	 */
	public static String getAndroidId() {
		String ANDROID_ID = Settings.Secure.getString(currentActivity.getContentResolver(),Settings.Secure.ANDROID_ID);
		return ANDROID_ID;
	}
	
	/**
	 * Returns the digest as 32 uppercase hex characters, or an empty string when MD5 is
	 * unavailable.
	 */
	public static String md5(String in) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			return "";
		}
		// Each char is narrowed to its low 8 bits, so text is hashed as one byte per character and
		// characters above U+00FF lose their high byte.
		char[] chars = in.toCharArray();
		byte[] bytes = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			bytes[i] = (byte) chars[i];
		}
		byte[] md5 = digest.digest(bytes);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5.length; i++) {
			// Masking turns negative bytes such as -1 into 255, and the zero pad gives every byte
			// two digits: 0x0A becomes "0a" before uppercasing.
			int val = ((int) md5[i]) & 0xff;
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString().toUpperCase();
	}
	/**
	 * Returns AppInfo.token as the channel value.
	 */
	public static String getChannel() {
		return AppInfo.token;
		
	}

	
	/**
	 * Asks the Wi-Fi service for the current connection's MAC address.
	 */
	public static String getMacAddress() {
		WifiManager wifiManager = (WifiManager) currentActivity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		return info.getMacAddress();
	}
	

	/**
	 * Build.VERSION.SDK is the API level as a string; getSdkInt gives the same level as an int.
	 */
	public static String getSdkVersion(){ 
		return android.os.Build.VERSION.SDK; 
	} 
	public static int getSdkInt(){ 
		return android.os.Build.VERSION.SDK_INT; 
	} 
	
	/**
	 * Opens the private (mode 0) "ke_config" file once and caches it; the first call needs
	 * currentActivity set.
	 */
	public static SharedPreferences getPrefs() { 
		if (prefs == null) { 
			prefs = currentActivity.getSharedPreferences("ke_config", 0);
		} 
		return prefs; 
	}
	

	/**
	 * Collects tasks for completion notifications. Each of the four preference switches defaults
	 * to true when unset. With all four off the result is null, not an empty list; otherwise it
	 * holds every registry task whose type is enabled and whose finishDesc is non-empty, in
	 * registry order.
	 */
	public static ArrayList getNotifyItems() {
		SharedPreferences prefs = AppUtils.getPrefs();
		boolean notifyBuilding = prefs.getBoolean("building_upgrade_notify", true);
		boolean notifyTrain = prefs.getBoolean("military_training_notify", true);
		boolean notifyAttack = prefs.getBoolean("military_campaingn_notify", true);
		boolean notifySkill = prefs.getBoolean("skill_research_notify", true);
		ArrayList result = null;
		if (notifyBuilding || notifyTrain || notifyAttack || notifySkill) {
		List items = ItemRegistry.getInstance().getAllItems();
		result = new ArrayList();
		Object event;
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
	    // Every registry item is cast to Task, so a non-Task entry throws ClassCastException.
	    event = (Task)iterator.next();
	    if (notifyBuilding && ((Task)event).eventType == SkillCategory.building) {
	    if (((Task)event).finishDesc != null && ((Task)event).finishDesc.length() > 0) {
	    result.add(event);
	}
	// Once a task matches an enabled type, continue skips the remaining type checks whether or not
	// it was added.
	continue;
		}
	    if (notifyTrain && ((Task)event).eventType == SkillCategory.train) {
	    if (((Task)event).finishDesc != null && ((Task)event).finishDesc.length() > 0) {
	    result.add(event);
		}
	    continue;
		}
	    if (notifySkill && ((Task)event).eventType == SkillCategory.skill) {
		if (((Task)event).finishDesc != null && ((Task)event).finishDesc.length() > 0) {
		result.add(event);
		}
		continue;
		}

	    // The attack case folds the type and description tests into one condition because it is
	    // the last check.
	    if (notifyAttack && ((Task)event).eventType == SkillCategory.attack && ((Task)event).finishDesc != null && ((Task)event).finishDesc.length() > 0) {
	    result.add(event);
		}
		}
		}

		return result;
		}
	/**
	 * Builds the not-enough-gems prompt whose confirm button dismisses it and opens the store
	 * through StoreOpenListener; the item map shows gems with value "0".
	 */
	public static void showBuyGemsDialog(){
		CustomDialog dialog = CustomDialog.createPromptWithCancelDialog(AppUtils.currentActivity, currentActivity.getResources().getString(R.string.sorry), currentActivity.getResources().getString(R.string.you_do_not));						
		dialog.setConfirmText(currentActivity.getResources().getString(R.string.buy_confirm));
		dialog.setConfirmListener(new StoreOpenListener(dialog));
		Map itemMaps = new HashMap();
		itemMaps.put("gems", "0");
		dialog.showItemMap(itemMaps);							
		dialog.show();
	}
	/**
	 * Compares the current locale, formatted as language-country such as "en-US", with the value
	 * saved under "l_consistent". A match returns true; a mismatch stores the new value and
	 * returns false, so the next call returns true. An unsaved value reads as "xxx", so the first
	 * run also returns false.
	 */
	public static boolean checkAndUpdateLanguage() {
		Locale localCountry = Locale.getDefault();
		String language = String.format("%s-%s", localCountry.getLanguage(),
				localCountry.getCountry());
		SharedPreferences settings = currentActivity.getSharedPreferences(
				"language_consistent", 0);
		String saveLanguage = settings.getString("l_consistent", "xxx");
		boolean checkResult;
		if (language == null || saveLanguage == null || language.equals("")
				|| saveLanguage.equals("")) {
			checkResult = true;
		} else if (!language.equals(saveLanguage)) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("l_consistent", language);
			editor.commit();
			checkResult = false;
		} else {
			checkResult = true;
		}
		return checkResult;
	}

	/**
	 * Stores the current locale unconditionally, in the same format and key that
	 * checkAndUpdateLanguage compares.
	 */
	public static void saveLanguage() {
		SharedPreferences settings = currentActivity.getSharedPreferences(
				"language_consistent", 0);
		SharedPreferences.Editor editor = settings.edit();
		Locale localCountry = Locale.getDefault();
		String language = String.format("%s-%s", localCountry.getLanguage(),
				localCountry.getCountry());
		editor.putString("l_consistent", language);
		editor.commit();
	}

	/*
	 * Hex of the account's server id and token, joined by "k".
	 */
	public static String getSessionKey(){
		long serverId = PlayerAccount.getCurrent().getServerId();
		long token = Long.valueOf(PlayerAccount.getCurrent().getToken()).longValue();
		// Example: server id 255 and token 4096 give "ffk1000"; %x prints lowercase hex, and
		// negative values print as 64-bit two's complement.
		String strToken = String.format("%x", Long.valueOf(serverId)) + "k" +String.format("%x", Long.valueOf(token));
		return strToken;
	}
	
}
