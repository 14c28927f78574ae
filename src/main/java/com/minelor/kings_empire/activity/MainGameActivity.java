package com.minelor.kings_empire.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.activity.events.EventsLayout;
import com.minelor.kings_empire.activity.service.NotificationService;
import com.minelor.kings_empire.activity.settings.SettingsActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.MenuOpenListener;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.model.event.Task;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import org.cocos2d.e.c;

import java.util.ArrayList;
import java.util.Timer;

/**
 * The main game screen: the engine view with the city, region or world map, the top bar with the
 * city's stocks, the bottom bar with the menus and the area switch, and the city's events list.
 * Other screens reach it through the static instance.
 */
public class MainGameActivity extends BaseActivity implements MenuOpenListener {

	public static MainGameActivity instance;

	/** Messages from the maps and the bars, see MessageHandler. */
	public Handler handler = new MessageHandler(this);
	/** Holds the region tile menu while it is shown. */
	public ViewGroup container;
	public RegionTileMenuView regionMenu;
	public MainGameTopBar topBar;
	public MainGameBottomBar bottomBar;
	/** The full-screen loading frame shown while a map loads. */
	public View loadingView;
	/** The city's own panel (its events list), shown in the city area. */
	public View cityPanel;
	public EventsLayout eventsLayout;
	/** The new-player welcome is shown once per game start. */
	public boolean showWelcome = true;
	public TextView accountText;
	public Dialog loginDialog;
	/** The saved account of the player. */
	public Account account;
	private LoadingView progressView;
	private Timer refreshTimer;
	private ConnectivityReceiver connectivityReceiver;
	private long lastCityReload;

	public static MainGameActivity getInstance() {
		return instance;
	}

	public static Activity getActivity() {
		return instance;
	}

	/** The city panel belongs to the city area only. */
	public static void refreshScene() {
		if (instance != null) {
			instance.cityPanel.setVisibility(instance.bottomBar.areaMode == 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.main_game_activity);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		container = (ViewGroup) findViewById(R.id.regionTopBarFrame);
		topBar = (MainGameTopBar) findViewById(R.id.main_game_topbar);
		bottomBar = (MainGameBottomBar) findViewById(R.id.main_game_bottombar);
		loadingView = findViewById(R.id.enter_loading_frame);
		progressView = (LoadingView) findViewById(R.id.loadingView);
		cityPanel = findViewById(R.id.city_panel);
		eventsLayout = new EventsLayout(this);
		((ViewGroup) cityPanel).addView(eventsLayout);
		regionMenu = new RegionTileMenuView(this);
		refreshAccountList();

		// The city is the first scene.
		c.f().d().a(new BottomBarUpdater(bottomBar));
		refreshTimer = new Timer();
		refreshTimer.schedule(new RefreshTask(this), 1000, 1000);
		connectivityReceiver = new ConnectivityReceiver(this);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** Back in the game: the notifications of the time away are not needed. */
	@Override
	protected void onStart() {
		super.onStart();
		stopService(new Intent(this, NotificationService.class));
	}

	/** While the game is away, a notification tells of each event that finishes. */
	@Override
	public void onStop() {
		ArrayList items = AppUtils.getNotifyItems();
		if (items != null && items.size() > 0) {
			String[] contents = new String[items.size()];
			long[] times = new long[items.size()];
			for (int i = 0; i < items.size(); i++) {
				Task task = (Task) items.get(i);
				contents[i] = task.finishDesc;
				times[i] = System.currentTimeMillis() + task.duration * 1000L;
			}
			startService(new Intent(this, NotificationService.class)
					.putExtra("notification_content", contents).putExtra("notification_time", times));
		}
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		runOnUiThread(new EngineRunnable(this));
	}

	@Override
	public void onPause() {
		c.f().pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		stopGame();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/** Any screen came to the front; back on this one, the city takes input again. */
	public final void onActivityResumed() {
		if (AppUtils.currentActivity == this) {
			c.f().d().a(new ScheduleRunnable(this));
		}
	}

	/** Reloads the current city from the server, at most once in five seconds. */
	public final void refreshConnection() {
		if (SessionState.getInstance().currentCity != null && System.currentTimeMillis() - lastCityReload > 5000) {
			lastCityReload = System.currentTimeMillis();
			ActionQueue.getInstance().add("", null, SessionState.getInstance().currentCity.cityId, false, this);
		}
	}

	/** Each second: the city's finished events are reported (message 18). */
	public final void refreshData() {
		if (SessionState.getInstance().currentCity != null) {
			SessionState.getInstance().currentCity.notifyFinishedEvents();
		}
	}

	public final void refreshLayout() {
		topBar.refreshTextSizes();
		bottomBar.updateDisplayMetrics();
	}

	/** An event finished: shows the message, if any, and reloads the city. */
	public final void showMessage(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (message != null && message.length() > 0) {
					Toast.makeText(MainGameActivity.this, message, Toast.LENGTH_SHORT).show();
				}
				refreshConnection();
			}
		});
	}

	/** Takes the region tile menu off the screen. */
	public final void clearTileMenu() {
		regionMenu.clearAnimation();
		container.removeView(regionMenu);
	}

	public final void openMenu() {
		startActivity(new Intent(this, SettingsActivity.class));
	}

	public final void clearAccountState() {
		loginDialog = null;
		account = null;
	}

	/** Takes the player's saved account from the database. */
	public final void refreshAccountList() {
		for (Account saved : GameDatabase.getInstance().getAccounts()) {
			if (saved.username != null && saved.username.equals(PlayerAccount.getCurrent().getName())) {
				account = saved;
			}
		}
	}

	/** The bottom bar takes no touch while the map is busy. */
	public final void showProgress() {
		progressView.show();
		bottomBar.setInterceptChildTouch(true);
	}

	public final void hideProgress() {
		progressView.hide();
		bottomBar.setInterceptChildTouch(false);
	}

	/** The region map asks for tiles; their arrival calls hideProgress. */
	public final void showLoading() {
		showProgress();
	}

	public final void refreshStatus() {
		refreshResources();
	}

	/** The top bar follows the current city's stocks. */
	public final void refreshResources() {
		topBar.bindCity(SessionState.getInstance().currentCity);
	}

	/** The views follow the current area and city. */
	public final void refreshView() {
		refreshScene();
		bottomBar.requestChatMessages();
	}

	/** Back to the city area. */
	public final void showCityView() {
		runOnUiThread(new Runnable() {
			public void run() {
				bottomBar.showCityArea();
			}
		});
	}

	public final void logout() {
		finishGame();
	}

	/** Stops the engine and the refreshes and closes the screen. */
	public final void finishGame() {
		stopGame();
		finish();
	}

	private void stopGame() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
		if (eventsLayout != null) {
			// The events list is bound to the city; without one (the session is gone) it holds nothing.
			if (SessionState.getInstance().currentCity != null) {
				eventsLayout.release();
			}
			eventsLayout = null;
			topBar.unbindCity();
			bottomBar.unregisterListeners();
			c.f().end();
		}
	}

	/** The city reload arrived. */
	@Override
	public final void onCityLoaded() {
		runOnUiThread(new Runnable() {
			public void run() {
				refreshResources();
				refreshView();
			}
		});
	}

	@Override
	public final void onCityLoadFailed() {
	}
}
