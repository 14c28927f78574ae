/*
 * Runs the game's login screen. It gathers a device profile, loads saved accounts from
 * GameDatabase, and lets the player either start with the first account or pick one of three
 * account slots, then log in, register, or register with an invite code and a chosen server.
 * Requests go out through ActionQueue with this activity as the callback. The replies arrive
 * through the listener methods, which branch on the shared pendingAction, trialMode and startMode
 * fields that the click handlers set beforehand. viewState records which panel is showing, so the
 * back key and the cancel methods can step back one level. The chosen account's server is written
 * into PlayerAccount.getCurrent() before any session request, and onLoggedIn or onRegistered opens
 * MainGameActivity and finishes this screen.
 */
package com.minelor.kings_empire.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.rentevo.lib.a_2;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.activity.account.ServerInfo;
import com.minelor.kings_empire.activity.login.InviteView;
import com.minelor.kings_empire.activity.login.LoginView;
import com.minelor.kings_empire.activity.login.RegisterView;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.b.Channel;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.BoolHideListener;
import com.minelor.kings_empire.bind.callback.InitListener;
import com.minelor.kings_empire.bind.callback.IntListener;
import com.minelor.kings_empire.bind.callback.ListAndCloseListener;
import com.minelor.kings_empire.bind.callback.MenuListener;
import com.minelor.kings_empire.push.MyGCMIntentService;
import com.minelor.kings_empire.push.PushPrefs;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.DeviceInfo;
import com.minelor.kings_empire.utils.DeviceProfileTable;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.AppInfo;
import com.minelor.kings_empire.utils.tuple.Triple;
import com.minelor.kings_empire.utils.widget.ButtonAutoFit;
import com.minelor.kings_empire.utils.widget.TextViewAutoFit;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class MainLoginActivity extends a_2 implements View.OnClickListener,
		AdapterView.OnItemClickListener, MenuListener, ListAndCloseListener,
		BoolHideListener, InitListener, IntListener{
	//启动游戏所需参数
	private boolean addingAccount = false;
	/**
	 * Set by showServerSelect and read by onItemClick and cancelSeView. When true, picking or
	 * leaving the server list returns to the register form instead of the main panel.
	 */
	boolean inServerSelect = false;// 是否在显示服务器列表
	/**
	 * Read by the register branches of onUserServerLoaded, onLoginFailed and
	 * onUserServerLoadFailed. It stays true unless selectLoginButton takes the invite path, and
	 * resetTrialMode sets it back to true.
	 */
	boolean trialMode = true; // 是否以试玩方式添加新帐号
	private boolean serverSelected = false;// 是否选择了服务器列表中的某一个服务器
	/**
	 * Holds either an account slot index (0 to 2) set by onAccountButtonClick, or one of
	 * LOGIN_ACTION, REGISTER_ACTION or FORGET_PASSWORD_ACTION. The reply callbacks choose their
	 * branch from it, so it must be set before the matching request is queued.
	 */
	int pendingAction = 0;
	ArrayList<Account> accounts = new ArrayList<Account>();
	ArrayList servers = new ArrayList();
	public CustomDialog dialog;
	String trialCode = null;
	String userName;
	private String userPassword, registerPhone, inviteCode;
	/**
	 * These values sit above the slot indexes 0 to 2, so the callbacks can tell a named action
	 * from a slot number stored in the same field.
	 */
	private static final int LOGIN_ACTION = 100;
	private static final int REGISTER_ACTION = 101;
	private static final int FORGET_PASSWORD_ACTION = 102;
	static final int VIEW_MAIN = 0;
	static final int VIEW_ACCOUNT = 1;
	static final int VIEW_ACCOUNT_ADD = 2;
	/**
	 * onKeyDown switches on this value. VIEW_REGISTER_SEL_SRV is entered from VIEW_REGISTER and
	 * returns to it.
	 */
	int viewState = VIEW_MAIN;
	static final int VIEW_LOGIN = 21;
	static final int VIEW_REGISTER = 22;
	static final int VIEW_INVITE = 23;
	static final int VIEW_REGISTER_SEL_SRV = 221;

	//屏幕参数
	float screenDensity;

	//启动游戏所需控件
	RelativeLayout serverLayout, accountLayout;
	ButtonAutoFit startButton, accountButton, accountButton1, accountButton2,
			accountButton3, selectServicesButton;
	private ButtonAutoFit backButton, serverReturnButton;
	ImageButton deleteButton1, deleteButton2, deleteButton3;
	TextView titleText;
	private TextViewAutoFit versionText, passwordText;
	ImageView logoImage, privacyButton;
	private ListView serverList;
	LoadingView loadingView, serverLoadingView;
	private LoadingView inviteLoadingView;
	Animation buttonStartInAnim, buttonAccountInAnim, guideNpcAnim, logoAnim;
	private Animation buttonStartOutAnim, buttonAccountOutAnim, guideNpcExitAnim;
	Typeface gameTypeface;
	private LoginView loginView;
	private RegisterView registerView;
	private InviteView smsLoginView;
	private ServerListAdapter serverAdapter;
	private Button inviteFindButton;
	private Handler uiHandler;
	Runnable preloadCityMaps01To03Task = new PreloadCityMaps01To03Task(this);
	Runnable preloadCityMaps04To06Task = new PreloadCityMaps04To06Task(this);
	Runnable preloadCityMaps07To09Task = new PreloadCityMaps07To09Task(this);
	Runnable preloadCityMaps10To12Task = new PreloadCityMaps10To12Task(this);

	/**
	 * Static so that code holding only the activity reference can make the next register request a
	 * trial one again.
	 */
	static void resetTrialMode(MainLoginActivity activity) {
		activity.trialMode = true;
	}

	/**
	 * Adds 0.2 to the diagonal computed from the width and height in inches, then sets AppInfo.dpi
	 * to 560 at 6 or more and to 280 below that. For 3 and 4 inches: sqrt(9 + 16) = 5, plus 0.2 =
	 * 5.2, so dpi is 280 and the result is "5.2". For 3.6 and 4.8: 6.0 + 0.2 = 6.2, so dpi is 560.
	 * A zero or negative side returns "" and leaves AppInfo.dpi unchanged.
	 */
	private static String diagonalInches(float inchesX, float inchesY) {
		String dInchesStr = "";

		if (inchesX <= 0 || inchesY <= 0) {
			return dInchesStr;
		}
		float dInches = (float) Math.sqrt(inchesX * inchesX + inchesY * inchesY) + (float)0.2;

		if (dInches >= 6) {
			 AppInfo.dpi = 560;
		} else {
			AppInfo.dpi = 280;
		}

		// NumberFormat.getInstance() follows the default locale, so the decimal separator can be a
		// comma and long values can carry grouping.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		dInchesStr = nf.format(dInches);

		return dInchesStr;
	}

	/**
	 * Restores the add-account menu after a login, register or invite form closes. Passing null
	 * only resets the buttons and title.
	 */
	private void resetAccountView(View view) {
		viewState = VIEW_ACCOUNT_ADD;
		titleText.setText(getResources().getString(R.string.add_new_account));
		titleText.setTypeface(gameTypeface);
		accountButton1.setVisibility(View.VISIBLE);
		accountButton3.setVisibility(View.VISIBLE);
		accountButton2.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		passwordText.setVisibility(View.VISIBLE);
		if (view != null) {
			accountLayout.removeView(view);
		}
	}

	/**
	 * Looks for Build.MODEL in DeviceProfileTable. On a match, the table's screen size, clock and
	 * memory replace the values that onStart measured, and the diagonal is computed again from
	 * them with the current screenDensity. It returns false, and changes nothing, when no entry
	 * matches.
	 */
	boolean applyServerConfig(String model) {
		DeviceProfileTable profiles = new DeviceProfileTable();
		for (DeviceInfo device : (ArrayList<DeviceInfo>) profiles.profiles) {
			if (model.equals(device.model)) {
				AppInfo.state = device.screenWidth;
				AppInfo.flags = device.screenHeight;
				AppInfo.startTime = device.cpuClock;
				AppInfo.endTime = device.totalMemory;
				// screenDensity must already be set by onStart, or both quotients are non-finite
				// or zero and diagonalInches can return an empty string.
				AppInfo.userId = diagonalInches(
						AppInfo.flags / screenDensity,
						AppInfo.state / screenDensity);
				return true;
			}
		}
		return false;
	}

	/**
	 * Has three modes. A filled slot outside add mode logs into that account. In add mode, slots
	 * 0, 1 and 2 open the login, register and invite forms. Any other tap, such as an empty slot,
	 * switches the panel into add mode.
	 */
	private void onAccountButtonClick(int index) {
		if (accounts.size() > index && !addingAccount) {
			pendingAction = index;
			PlayerAccount.getCurrent().setServer(
					((Account) accounts.get(index)).serverUrl);
			PlayerAccount.getCurrent().setServerId(
					((Account) accounts.get(index)).serverId);
			PlayerAccount.getCurrent().setAllianceName(
					((Account) accounts.get(index)).serverName);
			// setAllianceName receives the stored serverName here, and the level is reset to 0
			// before the session request.
			PlayerAccount.getCurrent().setLevel(0);
			if (PlayerAccount.getCurrent().getServer() != null
					&& PlayerAccount.getCurrent().getServer().length() > 0) {
				// With a server URL already saved, a session is requested right away. Otherwise
				// the user's server is fetched first, and onUserServerLoaded with LOGIN_ACTION
				// then sends the sessions request.
				requestSession(index);
			} else {
				pendingAction = LOGIN_ACTION;
				userName = ((Account) accounts.get(index)).username;
				userPassword = ((Account) accounts.get(index)).password;
				ActionQueue.getInstance().add("users/get_user_server", "",
						this, userName, pendingAction);
			}
			// Runs in both branches, so the panel leaves while the request is still pending.
			animateAccountPanel(true);
		} else if (addingAccount) {
			switch (index) {
			case 0:
				titleText.setText(getResources().getString(
						R.string.add_new_account_login));
				titleText.setTypeface(gameTypeface);
				hideAccountButtons();
				loginView = new LoginView(this);
				accountLayout.addView(loginView);
				viewState = VIEW_LOGIN;
				break;
			case 1:
				titleText.setText(getResources().getString(
						R.string.add_new_account_regrist));
				titleText.setTypeface(gameTypeface);
				hideAccountButtons();
				registerView = new RegisterView(this);
				accountLayout.addView(registerView);
				viewState = VIEW_REGISTER;
				break;
			case 2:
				titleText.setText(getResources().getString(
						R.string.add_new_account_regrist));
				titleText.setTypeface(gameTypeface);
				hideAccountButtons();
				smsLoginView = new InviteView(this);
				accountLayout.addView(smsLoginView);
				viewState = VIEW_INVITE;
				break;
			}
		} else {
			// Every slot turns yellow and loses its delete button, so none of them reads as an
			// existing account while add mode is on.
			addingAccount = true;
			accountButton1.setBackgroundResource(R.drawable.yellow_button);
			accountButton2.setBackgroundResource(R.drawable.yellow_button);
			accountButton3.setBackgroundResource(R.drawable.yellow_button);
			deleteButton1.setVisibility(View.GONE);
			deleteButton2.setVisibility(View.GONE);
			deleteButton3.setVisibility(View.GONE);
			titleText.setTypeface(gameTypeface);
			titleText.setText(getResources().getString(R.string.add_new_account));
			accountButton1.setText(getResources().getString(
					R.string.add_new_account_login));
			accountButton2.setText(getResources().getString(
					R.string.add_new_account_regrist));
			accountButton3.setTextAutoFit(getResources().getString(
					R.string.add_new_account_use_code), ScreenAdapter.toDp(26));
			viewState = VIEW_ACCOUNT_ADD;
		}
	}

	/**
	 * The "normal" argument is passed through unchanged. Replies come back through onRegistered or
	 * onRegisterFailed on this activity.
	 */
	private void registerAccount(String name, String password, String phone,
			String inviteCode) {
		ActionQueue.getInstance().add("android_user", name, password, phone,
				inviteCode, "normal", this);
	}

	/**
	 * toGame true only plays the exit animation, because a login is underway. False also brings
	 * back the Start and Account buttons, and the privacy button when short_language resolves to
	 * "" and the platform matches the checked channel.
	 */
	private void animateAccountPanel(boolean toGame) {
		// Account slots stay unclickable until something calls enableAccountButtons.
		setAccountButtonsClickable(false);
		if (!toGame) {
			loadingView.hide();
		}
		guideNpcExitAnim
				.setAnimationListener(new HideAnimationListener(this, toGame));
		accountLayout.startAnimation(guideNpcExitAnim);
		if (!toGame) {
			accountButton.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.VISIBLE);
			accountButton.startAnimation(buttonAccountInAnim);
			startButton.startAnimation(buttonStartInAnim);
			if (getString(R.string.short_language).equals("")){
				if (AppInfo.platform == Channel.Rentevo_GooglePlay){
					privacyButton.setVisibility(View.VISIBLE);
					privacyButton.startAnimation(buttonAccountInAnim);
				}
			}
		}
		// This runs in both modes, so the Start and Account buttons become clickable again even
		// while a login proceeds.
		setStartButtonsClickable(true);
	}

	/**
	 * Accounts with accountLevel 1 log in with their saved username and password. Every other
	 * account, or a null entry, gets an "android_trials" request with empty fields.
	 */
	private void requestSession(int index) {
		if (accounts.get(index) != null && ((Account) accounts.get(index)).accountLevel == 1){
			ActionQueue.getInstance().add("sessions",
					((Account) accounts.get(index)).username,
					((Account) accounts.get(index)).password, "", this, true);
		} else {
			ActionQueue.getInstance().add("android_trials", "", "", "", this, true);
		}
	}

	private void setAccountButtonsClickable(boolean clickable) {
		accountButton1.setClickable(clickable);
		accountButton2.setClickable(clickable);
		accountButton3.setClickable(clickable);
	}

	/**
	 * The back button always gets the opposite value, so the main buttons and the account panel's
	 * back button are never clickable at the same time.
	 */
	private void setStartButtonsClickable(boolean clickable) {
		startButton.setClickable(clickable);
		accountButton.setClickable(clickable);
		backButton.setClickable(!clickable);
		
		if (getString(R.string.short_language).equals("")){
			if (AppInfo.platform == Channel.Rentevo_GooglePlay){
				privacyButton.setClickable(clickable);
			}
		}
	}

	/**
	 * Sends AppUtils.unregisterAction to MyGCMIntentService through its runIntentInService helper.
	 */
	static void sendPushIntent(MainLoginActivity activity) {
		Intent intent = new Intent();
		intent.setAction(AppUtils.unregisterAction);
		MyGCMIntentService.runIntentInService(activity, intent);
	}

	/**
	 * In debug mode the lower_city_rsc copies are used instead of city_rsc. Either way, the bare
	 * file name is passed as the second argument.
	 */
	static void preloadCityMaps04To06() {
		if (AppInfo.debugMode) {
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_04.jpg", "city_map_04.jpg");
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_05.jpg", "city_map_05.jpg");
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_06.jpg", "city_map_06.jpg");
		} else {
			org.cocos2d.e.n.a().a("city_rsc/city_map_04.jpg", "city_map_04.jpg");
			org.cocos2d.e.n.a().a("city_rsc/city_map_05.jpg", "city_map_05.jpg");
			org.cocos2d.e.n.a().a("city_rsc/city_map_06.jpg", "city_map_06.jpg");
		}
	}

	static void preloadCityMaps07To09() {
		if (AppInfo.debugMode) {
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_07.jpg", "city_map_07.jpg");
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_08.jpg", "city_map_08.jpg");
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_09.jpg", "city_map_09.jpg");
		} else {
			org.cocos2d.e.n.a().a("city_rsc/city_map_07.jpg", "city_map_07.jpg");
			org.cocos2d.e.n.a().a("city_rsc/city_map_08.jpg", "city_map_08.jpg");
			org.cocos2d.e.n.a().a("city_rsc/city_map_09.jpg", "city_map_09.jpg");
		}
	}

	static void enableAccountButtons(MainLoginActivity activity) {
		activity.setAccountButtonsClickable(true);
	}

	static void preloadCityMaps10To12() {
		if (AppInfo.debugMode) {
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_10.jpg", "city_map_10.jpg");
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_11.jpg", "city_map_11.jpg");
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_12.jpg", "city_map_12.jpg");
		} else {
			org.cocos2d.e.n.a().a("city_rsc/city_map_10.jpg", "city_map_10.jpg");
			org.cocos2d.e.n.a().a("city_rsc/city_map_11.jpg", "city_map_11.jpg");
			org.cocos2d.e.n.a().a("city_rsc/city_map_12.jpg", "city_map_12.jpg");
		}
	}

	/**
	 * 获取手机总内存，单位为KB
	 */
	private static long readTotalMemory() {
		long freeSize = 0;
		try {
			FileReader localFileReader = new FileReader("/proc/meminfo");
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 2048);
			String lineString = localBufferedReader.readLine();
			lineString = lineString.substring(lineString.indexOf(":") + 1);
			lineString = lineString.trim();
			// 取得总内存
			freeSize = Long.valueOf(lineString.substring(0,
					lineString.indexOf(" ")));
			localBufferedReader.close();
		} catch (IOException e) {
			freeSize = 0;
		}
		return freeSize;
	}
	/**
	 * 获取CPU的最大频率
	 */
	private static long readCpuMaxFreq() {
		String cpuString = "";

		try {
			String[] args = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			ProcessBuilder cmd = new ProcessBuilder(args);

			java.lang.Process process = cmd.start();
			InputStream inputStream = process.getInputStream();
			byte[] re = new byte[24];
			// Every read turns the whole 24-byte buffer into text, including bytes past the count
			// that was read. For "1500000\n", the trim below removes both the newline and the zero
			// bytes, because it strips all chars up to U+0020.
			while (inputStream.read(re) != -1) {
				cpuString += new String(re);
			}
			inputStream.close();
		} catch (IOException ex) {
			cpuString = "";
		}

		if (cpuString.equals("")) {
			return 0;
		} else {
			try {
				cpuString = cpuString.trim();
				return Long.valueOf(cpuString);
			} catch (Exception e) {
				return 0;
			}
		}
	}

	/**
	 * Reloads the accounts and makes the first one's server current. With no accounts, a default
	 * ServerInfo is applied instead. cancelRegisterView and onLoginFailed rely on this to undo a
	 * server chosen in the register flow.
	 */
	private void autoSelectAccount() {
		loadAccountList();
		if (accounts.size() > 0) {
			PlayerAccount.getCurrent().setServer(
					((Account) accounts.get(0)).serverUrl);
			PlayerAccount.getCurrent().setServerId(
					((Account) accounts.get(0)).serverId);
			PlayerAccount.getCurrent().setAllianceName(
					((Account) accounts.get(0)).serverName);
		} else {
			AppUtils.applyServerInfo(new ServerInfo());
		}
	}

	/**
	 * Any exception from the database leaves an empty list, so callers see size 0 rather than an
	 * error.
	 */
	private void loadAccountList() {
		try {
			accounts = GameDatabase.getInstance().getAccounts();
		} catch (Exception e) {
			accounts = new ArrayList();
		}
	}

	/**
	 * Fills the three slots in order. Slots backed by a saved account show its username on green
	 * with a delete button. The remaining slots show the add-new label on yellow with no delete
	 * button. The list is read from the database again on each call.
	 */
	final void showAccountList() {
		accountButton1.setVisibility(View.VISIBLE);
		accountButton3.setVisibility(View.VISIBLE);
		accountButton2.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		passwordText.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.account));
		titleText.setTypeface(gameTypeface);
		loadAccountList();
		if (accounts.size() > 0) {
			switch (accounts.size()) {
			case 1:
				accountButton1.setText(((Account) accounts.get(0)).username);
				accountButton1.setBackgroundResource(R.drawable.button_green);
				deleteButton1.setVisibility(View.VISIBLE);
				accountButton2.setText(getResources().getString(R.string.add_new_account));
				accountButton2.setBackgroundResource(R.drawable.yellow_button);
				deleteButton2.setVisibility(View.GONE);
				// Slot 3 uses setTextAutoFit with a 26dp size, unlike the other two slots.
				accountButton3.setTextAutoFit(getResources().getString(
						R.string.add_new_account), ScreenAdapter.toDp(26));
				accountButton3.setBackgroundResource(R.drawable.yellow_button);
				deleteButton3.setVisibility(View.GONE);
				break;
			case 2:
				accountButton1.setText(((Account) accounts.get(0)).username);
				accountButton1.setBackgroundResource(R.drawable.button_green);
				deleteButton1.setVisibility(View.VISIBLE);
				accountButton2.setText(((Account) accounts.get(1)).username);
				accountButton2.setBackgroundResource(R.drawable.button_green);
				deleteButton2.setVisibility(View.VISIBLE);
				accountButton3.setTextAutoFit(getResources().getString(
						R.string.add_new_account), ScreenAdapter.toDp(26));
				accountButton3.setBackgroundResource(R.drawable.yellow_button);
				deleteButton3.setVisibility(View.GONE);
				break;
			case 3:
				accountButton1.setText(((Account) accounts.get(0)).username);
				accountButton1.setBackgroundResource(R.drawable.button_green);
				deleteButton1.setVisibility(View.VISIBLE);
				accountButton2.setText(((Account) accounts.get(1)).username);
				accountButton2.setBackgroundResource(R.drawable.button_green);
				deleteButton2.setVisibility(View.VISIBLE);
				accountButton3.setTextAutoFit(((Account) accounts.get(2)).username,
						ScreenAdapter.toDp(26));
				accountButton3.setBackgroundResource(R.drawable.button_green);
				deleteButton3.setVisibility(View.VISIBLE);
				break;
			}
		} else {
			accountButton1.setText(getResources().getString(R.string.add_new_account));
			accountButton1.setBackgroundResource(R.drawable.yellow_button);
			deleteButton1.setVisibility(View.GONE);
			accountButton2.setText(getResources().getString(R.string.add_new_account));
			accountButton2.setBackgroundResource(R.drawable.yellow_button);
			deleteButton2.setVisibility(View.GONE);
			accountButton3.setTextAutoFit(getResources().getString(
					R.string.add_new_account), ScreenAdapter.toDp(26));
			accountButton3.setBackgroundResource(R.drawable.yellow_button);
			deleteButton3.setVisibility(View.GONE);
		}
	}

	/**
	 * Static so that code holding only the activity can end server-select mode, which changes
	 * where onItemClick and cancelSeView return.
	 */
	static void leaveServerSelect(MainLoginActivity activity) {
		activity.inServerSelect = false;
	}

	final void hideAccountButtons() {
		accountButton1.setVisibility(View.GONE);
		accountButton3.setVisibility(View.GONE);
		accountButton2.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
		passwordText.setVisibility(View.GONE);
	}

	// 切换帐号后清除推送注册信息
	private void clearRegId() {
		// Only a flow that went through the add, login, register, invite or server screens clears
		// the push state. Logging in from the main or account panel keeps the saved regId.
		if (viewState != VIEW_MAIN && viewState != VIEW_ACCOUNT) {
			PushPrefs.setRegistered(false);
			AppUtils.getPrefs().edit().putString("regId", "").commit();
		}
	}

	static void preloadCityMaps01To03() {
		if (AppInfo.debugMode) {
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_01.jpg", "city_map_01.jpg");
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_02.jpg", "city_map_02.jpg");
			org.cocos2d.e.n.a().a("lower_city_rsc/city_map_03.jpg", "city_map_03.jpg");
		} else {
			org.cocos2d.e.n.a().a("city_rsc/city_map_01.jpg", "city_map_01.jpg");
			org.cocos2d.e.n.a().a("city_rsc/city_map_02.jpg", "city_map_02.jpg");
			org.cocos2d.e.n.a().a("city_rsc/city_map_03.jpg", "city_map_03.jpg");
		}
	}

	/**
	 * Called once the user's server is known, and continues whichever request pendingAction names.
	 * For a slot index, id is passed on to requestSession as the account index.
	 */
	@Override
	public void onUserServerLoaded(int id) {
		if (pendingAction == LOGIN_ACTION) {
			ActionQueue.getInstance().add("sessions", userName, userPassword,
					"", this, false);
		} else if (pendingAction == REGISTER_ACTION) {
			// Trial registration sends the stored trialCode. Invite registration uses the
			// credentials stored earlier by setCredentials.
			if (trialMode) {
				ActionQueue.getInstance().add("android_trials", "", "", trialCode, this, false);
			} else {
				registerAccount(userName, userPassword, registerPhone,
						inviteCode);
			}
		} else if (pendingAction == FORGET_PASSWORD_ACTION) {
			ActionQueue.getInstance().add("users/forget_password", this,
					userName);
		} else {
			requestSession(id);
		}
	}
	/**
	 * A null field is ignored. Otherwise the keyboard attached to that field's window is hidden.
	 */
	public final void hideKeyboard(EditText editText){
        if(editText!=null){
            InputMethodManager imm=(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
	}
	/**
	 * The order is username, password, phone, invite code. These are the values read later by
	 * onUserServerLoaded and selectLoginButton.
	 */
	public final void setCredentials(String str1, String str2, String str3, String str4){
		this.userName = str1;
		this.userPassword = str2;
		this.registerPhone = str3;
		this.inviteCode = str4;
	}

	@Override
	public final void onList(ArrayList ids) {
		this.serverAdapter = new ServerListAdapter(this);
		this.serverLoadingView.hide();
		this.servers = ids;
		this.serverAdapter.setItems(this.servers);
		this.serverList.setAdapter(this.serverAdapter);
	}
	@Override
	public final void onLoginFailed(boolean rememberLogin) {
		if (pendingAction == REGISTER_ACTION) {
			if (trialMode) {
				if (inviteLoadingView != null){
					inviteLoadingView.hide();
				}
				if (inviteFindButton != null){
					inviteFindButton.setVisibility(View.VISIBLE);
				}
			} else {
				smsLoginView.showLoading();
			}
		} else {
			if (loginView != null)
				loginView.showLoading();
			else
				animateAccountPanel(false);
		}
		if (!rememberLogin) {
			autoSelectAccount();
		}
	}
	@Override
	public final void b() {
		super.b();
		AppUtils.currentActivity = this;
	}
	/**
	 * Clearing the field matters because onLoginFailed checks loginView for null to decide whether
	 * to close the panel.
	 */
	public void cancelLoginView() {
		resetAccountView(loginView);
		loginView = null;
	}
	/**
	 * Clears both the adapter and the list, then replaces the list. Leaving from the register flow
	 * returns to the form. Otherwise it goes back to the main panel.
	 */
	public void cancelSeView(View view) {
		if (serverAdapter != null) serverAdapter.clear();
		if (servers != null) servers.clear();
		servers = new ArrayList();
		serverLoadingView.hide();
		serverLayout.setVisibility(View.GONE);
		if (!inServerSelect) {
			viewState = VIEW_MAIN;
			titleText.setText(getResources().getString(R.string.account));
			titleText.setTypeface(gameTypeface);
			animateAccountPanel(false);
		} else {
			viewState = VIEW_REGISTER;
			registerView.layoutLogin.setVisibility(View.VISIBLE);
			titleText.setText(getResources().getString(R.string.add_new_account_regrist));
			titleText.setTypeface(gameTypeface);
		}
	}
	/**
	 * The delete button's id picks the confirm listener for slot one, two or three. An id outside
	 * these three leaves the dialog shown with no listener set here.
	 */
	public void deleteAccount(View v) {
		dialog = CustomDialog.createPromptWithCancelDialog(this,
				getResources().getString(R.string.delete_account),
				getResources().getString(R.string.delete_account_content));
		dialog.setConfirmText(getResources().getString(R.string.ok));
		dialog.show();
		switch (v.getId()) {
		case R.id.button_delete1:
			dialog.setConfirmListener(new AccountSlotOneClickListener(this));
			dialog.show();
			break;
		case R.id.button_delete2:
			dialog.setConfirmListener(new AccountSlotTwoClickListener(this));
			dialog.show();
			break;
		case R.id.button_delete3:
			dialog.setConfirmListener(new AccountSlotThreeClickListener(this));
			dialog.show();
			break;
		}
	}
	/**
	 * serverLoadingView stays shown until onList or onClose hides it. The register form and the
	 * server-select button are hidden while the list is up.
	 */
	public final void showServerSelect() {
		viewState = VIEW_REGISTER_SEL_SRV;
		inServerSelect = true;
		titleText.setText(getResources().getString(
				R.string.add_new_account_select_service));
		titleText.setTypeface(gameTypeface);
		serverLayout.setVisibility(View.VISIBLE);
		serverLoadingView.show();
		registerView.layoutLogin.setVisibility(View.GONE);
		selectServicesButton.setVisibility(View.GONE);
		// The server list is requested with only this activity as callback.
		ActionQueue.getInstance().add(this);
	}
	public final void cancelSmsLogin() {
		resetAccountView(smsLoginView);
		smsLoginView = null;
	}
	/**
	 * The server picked during registration is dropped by reselecting the first saved account's
	 * server, and serverSelected is cleared.
	 */
	public final void cancelRegisterView() {
		autoSelectAccount();
		serverSelected = false;
		resetAccountView(registerView);
		registerView = null;
	}
	@Override
	public final void onLoggedIn() {
		clearRegId();
		Intent intent = new Intent(MainLoginActivity.this,
				MainGameActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(0, 0);
		AppUtils.saveInt("k_current_user_index", 0);
	}
	@Override
	public final void onRegistered() {
		clearRegId();
		Intent intent = new Intent(MainLoginActivity.this,
				MainGameActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(0, 0);
		AppUtils.saveInt("k_current_user_index", 0);
	}
	@Override
	public final void onRegisterFailed(){
		if (registerView != null) registerView.showLoading();
		if (smsLoginView != null) smsLoginView.showLoading();
	}
	@Override
	public final void onClose(){
		serverLoadingView.hide();
	}
	@Override
	public final void onUserServerLoadFailed() {
		if (pendingAction == LOGIN_ACTION) {
			if (loginView != null) loginView.showLoading();
		} else if (pendingAction == REGISTER_ACTION) {
			if (trialMode) {
				if (inviteLoadingView != null){
					inviteLoadingView.hide();
				}
				if (inviteFindButton != null){
					inviteFindButton.setVisibility(View.VISIBLE);
				}
			} else {
				smsLoginView.showLoading();
			}
		} else if (pendingAction == FORGET_PASSWORD_ACTION) {
			if (inviteLoadingView != null){
				inviteLoadingView.hide();
			}
			if (inviteFindButton != null){
				inviteFindButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (startMode) {
				loadingView.hide();
				accountButton.setVisibility(View.VISIBLE);
				startButton.setVisibility(View.VISIBLE);
				accountButton.startAnimation(buttonAccountInAnim);
				startButton.startAnimation(buttonStartInAnim);
				if (getString(R.string.short_language).equals("")){
					if (AppInfo.platform == Channel.Rentevo_GooglePlay){
						privacyButton.startAnimation(buttonAccountInAnim);
					}
				}
				setStartButtonsClickable(true);
			} else {
				animateAccountPanel(false);
			}
		}
	}
	/**
	 * Both outcomes close the forgot-password dialog stored in the dialog field.
	 */
	@Override
	public final void onUsernameSent() {
		dialog.dismiss();
	}
	@Override
	public final void onUsernameSendFailed() {
		dialog.dismiss();
	}

	@Override
	public void onBackPressed() {
		CustomDialog dialog = CustomDialog
				.createPromptWithCancelDialog(
						this,
						getResources().getString(R.string.tips),
						getResources().getString(
								R.string.exit_game_warnning));
		dialog.setConfirmListener(new ExitClickListener(this));
		dialog.show();
	}
	/**
	 * Set by the Start and Account buttons. onUserServerLoadFailed reads it to decide how to
	 * restore the screen.
	 */
	private boolean startMode;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Start logs into account slot 0 only when a server URL is current. Without one, only the
		// exit animations and the listener run here.
		case R.id.button_start:
			startMode = true;
			buttonStartOutAnim
					.setAnimationListener(new LoginAccountSelectListener(this));
			startButton.startAnimation(buttonStartOutAnim);
			accountButton.startAnimation(buttonAccountOutAnim);
			if (getString(R.string.short_language).equals("")){
				if (AppInfo.platform == Channel.Rentevo_GooglePlay){
					privacyButton.startAnimation(buttonAccountOutAnim);
				}
			}
			setStartButtonsClickable(false);
			if (PlayerAccount.getCurrent().getServer() != null
					&& PlayerAccount.getCurrent().getServer().length() > 0) {
				if (PlayerAccount.getCurrent().getServer() != null
						&& PlayerAccount.getCurrent().getServer().length() > 0) {
					requestSession(0);
				} else {
					pendingAction = LOGIN_ACTION;
					userName = ((Account) accounts.get(0)).username;
					userPassword = ((Account) accounts.get(0)).password;
					ActionQueue.getInstance().add("users/get_user_server", "",
							this, userName, pendingAction);
				}
			}
			break;
		case R.id.button_account:
			// The slots are filled before the fade-out, so the panel has its contents when
			// LoginFadeOutListener shows it.
			startMode = false;
			showAccountList();
			buttonStartOutAnim
					.setAnimationListener(new LoginFadeOutListener(this));
			startButton.startAnimation(buttonStartOutAnim);
			accountButton.startAnimation(buttonAccountOutAnim);
			if (getString(R.string.short_language).equals("")){
				if (AppInfo.platform == Channel.Rentevo_GooglePlay){
					privacyButton.startAnimation(buttonAccountOutAnim);
				}
			}
			setStartButtonsClickable(false);
			break;
		case R.id.privacy:
			Uri uri = Uri.parse("http://us.publisher.example/news.php?m=policy");  
			try {
				// Any failure to open a viewer, such as no browser, is swallowed.
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception e) {
			}
			break;
		case R.id.button_account_back:
			// From add mode, back returns to the account list. From the list, it closes the panel.
			if (addingAccount) {
				addingAccount = false;
				showAccountList();
				viewState = VIEW_ACCOUNT;
			} else {
				animateAccountPanel(false);
			}
			break;
		case R.id.button_account_add3:
			onAccountButtonClick(2);
			break;
		case R.id.button_account_add2:
			onAccountButtonClick(1);
			break;
		case R.id.button_account_add1:
			onAccountButtonClick(0);
			break;
		// The loading view and Find button are kept so the failure callbacks can hide the spinner
		// and show the button again.
		case R.id.text_view_password:
			Resources resources = getResources();
			dialog = CustomDialog
					.createForgetPasswordDialog(
							this,
							resources
									.getString(R.string.enter_your_username),
							resources
									.getString(R.string.add_new_account_user_name),
							false);
			dialog.setConfirmText(resources.getString(R.string.find));
			inviteLoadingView = (LoadingView) dialog.getLoadingView();
			inviteFindButton = (Button) dialog.getConfirmButton();
			dialog.setConfirmListener(new UserServerFetchClickListener(this));
			dialog.show();
			break;
		case R.id.text_version_deviceID:
			// The string concatenation turns a null token into the text "null" instead of
			// throwing.
			final String deviceId = AppInfo.token+ "";
			CustomDialog.createPromptDialog(this,
					getString(R.string.tips), deviceId).show();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.currentActivity = this;
		setContentView(R.layout.login_activity);

		//启动音频播放
		SharedPreferences prefs = AppUtils.getPrefs();
		// Music defaults to on when the music_on preference has never been saved.
		if (prefs.getBoolean("music_on", true)) {
			org.cocos2d.g.a.a().a(R.raw.city);
			org.cocos2d.g.a.a().a(this, R.raw.menu);
		}
		//获取控件
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));//控件适配

		passwordText = ((TextViewAutoFit) findViewById(R.id.text_view_password));
		titleText = ((TextView) findViewById(R.id.text_title_info));
		passwordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		startButton = ((ButtonAutoFit) findViewById(R.id.button_start));
		accountButton = ((ButtonAutoFit) findViewById(R.id.button_account));
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		// The loading view is set to GONE, shown, and then hidden again further down, so it is not
		// visible once onCreate returns.
		loadingView.setVisibility(View.GONE);
		loadingView.show();
		accountLayout = ((RelativeLayout) findViewById(R.id.relative_layout_account_bg));
		accountButton1 = ((ButtonAutoFit) findViewById(R.id.button_account_add1));
		accountButton2 = ((ButtonAutoFit) findViewById(R.id.button_account_add2));
		accountButton3 = ((ButtonAutoFit) findViewById(R.id.button_account_add3));
		deleteButton1 = (ImageButton) findViewById(R.id.button_delete1);
		deleteButton2 = (ImageButton) findViewById(R.id.button_delete2);
		deleteButton3 = (ImageButton) findViewById(R.id.button_delete3);
		backButton = ((ButtonAutoFit) findViewById(R.id.button_account_back));
		selectServicesButton = ((ButtonAutoFit) findViewById(R.id.button_select_services_register));
		logoImage = ((ImageView) findViewById(R.id.image_view_ke_logo));
		versionText = ((TextViewAutoFit) findViewById(R.id.text_version_deviceID));
		versionText.setText(AppInfo.clientVersion+"");
		serverLayout = (RelativeLayout) findViewById(R.id.layout_server);
		serverReturnButton = ((ButtonAutoFit) findViewById(R.id.button_server_return));
		serverList = (ListView) findViewById(R.id.list_server);
		serverLoadingView = (LoadingView) findViewById(R.id.loadingView_server);
		
		privacyButton = ((ImageView) findViewById(R.id.privacy));

		TextView versionText2 = (TextView) findViewById(R.id.text_rentevo_inc);
		versionText2.setVisibility(View.VISIBLE);
		versionText2.setText("Copyright©"+" 2013 "+"Northwind Games"+"&"+"Bluepeak Studio");
		Typeface calibri = ScreenAdapter.loadFont("TypographerRotunda.ttf");
		startButton.setTypeface(calibri);
		accountButton.setTypeface(calibri);
		
		accountButton1.setTypeface(gameTypeface);
		accountButton2.setTypeface(gameTypeface);
		accountButton3.setTypeface(gameTypeface);
		backButton.setTypeface(gameTypeface);
		passwordText.setTypeface(gameTypeface);
		selectServicesButton.setTypeface(gameTypeface);
		titleText.setTypeface(gameTypeface);
		serverReturnButton.setTypeface(gameTypeface);
		versionText.setTypeface(gameTypeface);
		versionText2.setTypeface(gameTypeface);
		startButton.setOnClickListener(this);
		accountButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		accountButton1.setOnClickListener(this);
		accountButton2.setOnClickListener(this);
		accountButton3.setOnClickListener(this);
		serverList.setOnItemClickListener(this);
		versionText.setOnClickListener(this);
		passwordText.setOnClickListener(this);
		privacyButton.setOnClickListener(this);

		// Enables Start and Account and disables the panel's back button, even though both main
		// buttons are hidden later in this method.
		setStartButtonsClickable(true);
		buttonStartInAnim = AnimationUtils.loadAnimation(this,
				R.anim.button_start_in);
		buttonAccountInAnim = AnimationUtils.loadAnimation(this,
				R.anim.button_account_in);
		buttonStartOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.button_start_out);
		buttonAccountOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.button_account_out);
		guideNpcAnim = AnimationUtils.loadAnimation(this,
				R.anim.guide_npc_anim);
		guideNpcExitAnim = AnimationUtils.loadAnimation(this,
				R.anim.guide_npc_exit_anim);
		logoAnim = AnimationUtils.loadAnimation(this,
				R.anim.kings_empire_logo_anim);
		
		loadingView.hide();
		logoImage.setVisibility(View.GONE);
		// Loads the accounts so Start can use slot 0 without waiting for the account list.
		autoSelectAccount();
		uiHandler = new Handler();
		startButton.setVisibility(View.GONE);
		accountButton.setVisibility(View.GONE);
		
		AppUtils.currentActivity = this;
		{
			final com.rentevo.lib.e.am authManager = com.rentevo.lib.e.am.a();
			a_2 activity = b_3;
			authManager.b = new com.rentevo.lib.e.an(authManager, activity);
			com.rentevo.lib.e.i loginButton = new com.rentevo.lib.e.i(activity);
			loginButton.setId(1);
			authManager.b.addView(loginButton, loginButton.getLayoutParams());
			com.rentevo.lib.e.am authManager2 = com.rentevo.lib.e.am.a();
			ViewGroup layout = (ViewGroup) findViewById(R.id.mainLayout);
			layout.addView(authManager2.b, authManager2.b.getLayoutParams());
		}
		// These three ids feed the news calls below and the two delayed tasks, which receive the
		// same Triple.
		final Triple ids = new Triple(1782, 1781, 1783);
		com.rentevo.lib.news.h.a(b_3, ((Integer) ids.second).intValue(), 1, -1);
		com.rentevo.lib.news.h.a(b_3, ((Integer) ids.third).intValue(), 1, -1);
		com.rentevo.lib.news.h.a(b_3, ((Integer) ids.first).intValue(), 2, 0);
		com.rentevo.lib.news.h.a(this, "", "", "", g + "|" + c_3 + "|" + d_3);
		com.rentevo.lib.news.h.a(((Integer) ids.second).intValue());
		// Maps 01 to 03 load straight away. Maps 04 to 06 follow at 1 s, a news update at 2 s,
		// maps 10 to 12 at 3 s, and a news show at 4 s, all on uiHandler on the main thread.
		preloadCityMaps01To03();
		uiHandler.postDelayed(new PreloadCityMaps04To06DelayedTask(this), 1000);
		uiHandler.postDelayed(new NewsUpdateTask(this, ids), 2000);
		uiHandler.postDelayed(new PreloadCityMaps10To12DelayedTask(this), 3000);
		uiHandler.postDelayed(new NewsShowTask(this, ids), 4000);
		gameTypeface = ScreenAdapter.loadFont("Georgia Bold.ttf");

		com.c.a.a.a(this, "login_activity", "oncreate");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		com.rentevo.lib.news.h.b();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// The tapped server is applied before either branch, so it becomes current even in the
		// trial path.
		AppUtils.applyServerInfo((ServerInfo) servers.get(position));
		// In the register flow, choosing a server returns to the form with its name filled in.
		// serverSelected is set and the register button state is refreshed.
		if (inServerSelect) {
			viewState = VIEW_REGISTER;
			serverAdapter.clear();
			serverLoadingView.hide();
			serverLayout.setVisibility(View.GONE);
			registerView.layoutLogin.setVisibility(View.VISIBLE);
			serverSelected = true;
			titleText.setText(getResources().getString(R.string.add_new_account_regrist));
			registerView.setServerName((((ServerInfo) servers.get(position)).serverName));
			registerView.updateRegisterButtonState();
		} else {
			// Outside the register flow, a trial session is queued, and the panel leaves with the
			// spinner shown while it runs.
			ActionQueue.getInstance().add("android_trials", "", "", "", this, false);
			accountLayout.startAnimation(guideNpcExitAnim);
			guideNpcExitAnim.setAnimationListener(new LoginHideListener(this));
			loadingView.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key press is handled, so a held key does not step back more than
		// once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			switch (viewState) {
			// State -1 clears the server list and returns to the main panel.
			case -1:
				viewState = VIEW_MAIN;
				servers = new ArrayList();
				if (serverAdapter != null) serverAdapter.clear();
				serverLoadingView.hide();
				serverLayout.setVisibility(View.GONE);
				titleText.setText(getResources().getString(R.string.account));
				titleText.setTypeface(gameTypeface);
				animateAccountPanel(false);
				break;
			case VIEW_LOGIN:
				cancelLoginView();
				break;
			case VIEW_REGISTER:
				cancelRegisterView();
				break;
			case VIEW_INVITE:
				cancelSmsLogin();
				break;
			case VIEW_ACCOUNT:
				animateAccountPanel(false);
				break;
			// Only the main panel passes back to the default handling, which reaches
			// onBackPressed. Every other state, including ones not listed, returns true here.
			case VIEW_MAIN:
				return super.onKeyDown(keyCode, event);
			case VIEW_ACCOUNT_ADD:
				viewState = VIEW_ACCOUNT;
				addingAccount = false;
				showAccountList();
				break;
			case VIEW_REGISTER_SEL_SRV:
				viewState = VIEW_REGISTER;
				servers.clear();
				if (serverAdapter != null) serverAdapter.clear();
				serverLayout.setVisibility(View.GONE);
				registerView.layoutLogin.setVisibility(View.VISIBLE);
				titleText.setText(getResources().getString(R.string.add_new_account_regrist));
				titleText.setTypeface(gameTypeface);
				break;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		org.cocos2d.g.a.a().b();
	}

	@Override
	public void onResume() {
		AppUtils.currentActivity = this;
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The device profile is collected only while no token of at least 5 characters exists, so
		// later starts skip this block.
		if (AppInfo.token == null || AppInfo.token.length()<5) {
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();

			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			// densityDpi serves as pixels per inch, so width / screenDensity gives inches. For
			// 1080 px at 480 dpi that is 2.25.
			screenDensity = metric.densityDpi;
			
			long totalMemory = readTotalMemory();
			long sCpuFreq = readCpuMaxFreq();
			ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			MemoryInfo mi = new MemoryInfo();
			mActivityManager.getMemoryInfo(mi);
			
			// Width goes to AppInfo.flags and height to AppInfo.state. applyServerConfig may
			// overwrite all four values for a known model.
			AppInfo.flags = width;
			AppInfo.state = height;
			AppInfo.startTime = sCpuFreq;
			AppInfo.endTime = totalMemory;
			AppInfo.userId = diagonalInches(width / screenDensity,
					height / screenDensity);
			
			AppInfo.userName = AppUtils.getSdkVersion();
			AppInfo.serverId = Build.MODEL;
			AppInfo.serverName = Locale.getDefault().getLanguage();
			
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			AppInfo.sessionKey = telephonyManager.getLine1Number();
			
			String deviceId = telephonyManager.getDeviceId();
			String androidId = Settings.Secure.getString(
					this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// With both ids present, the token is a UUID built from the two hash codes. With only
			// the Android ID, the token is that ID. Without an Android ID, the telephony device id
			// is kept, and it can be null.
			if (androidId != null) {
				if (deviceId == null) {
					deviceId = androidId;
				} else {
					deviceId = new UUID(androidId.hashCode(), deviceId.hashCode()).toString();
				}
			}
			AppInfo.token = deviceId;
			// This must run after screenDensity is set, because applyServerConfig divides by it.
			applyServerConfig(AppInfo.serverId);
		}
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		return super.onTouchEvent(event);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The music_on check runs only when focus is gained. Losing focus changes nothing here.
		if (hasFocus) {
			SharedPreferences sp = AppUtils.getPrefs();
			if (sp.getBoolean("music_on", true)) {
				org.cocos2d.g.a.a().c();
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}
	/**
	 * Each branch depends on setCredentials having stored the form's values. Login sets
	 * LOGIN_ACTION and looks up the user's server. Register sends the stored name, password and
	 * phone with an empty invite code. Invite registration clears trialMode, so onUserServerLoaded
	 * later calls registerAccount with the stored invite code.
	 */
	public void selectLoginButton(View v) {
		switch (v.getId()) {
		case R.id.button_login:
			pendingAction = LOGIN_ACTION;
			ActionQueue.getInstance().add("users/get_user_server", "", this, userName, pendingAction);
			break;
		case R.id.button_register:
			registerAccount(userName, userPassword, registerPhone, "");
			break;
		case R.id.button_register_invite:
			trialMode = false;
			pendingAction = REGISTER_ACTION;
			ActionQueue.getInstance().add("servers", inviteCode, this, "", pendingAction);
			break;
		}
	}
	/**
	 * The Find button and loading view are kept so the register failure callbacks can restore them
	 * for this dialog.
	 */
	public void useInviteCode(View view) {
		Resources resources = getResources();
		String confirmText = resources.getString(R.string.ok);
		String cancelText = resources.getString(R.string.close);
		dialog = CustomDialog.createInviteCodeDialog(this, confirmText);
		// The confirm action runs ServerListClickListener.
		dialog.setConfirmListener(new ServerListClickListener(this));
		inviteFindButton = (Button) dialog.getConfirmButton();
		inviteLoadingView = (LoadingView) dialog.getLoadingView();
		dialog.show();
	}
}
