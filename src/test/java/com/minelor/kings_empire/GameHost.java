package com.minelor.kings_empire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.MainLoginActivity;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.citymap.CityMapLayer;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.registry.ItemRegistry;
import com.minelor.kings_empire.utils.AppUtils;
import com.rentevo.kingsempire.google.R;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

/** Test support: the game server stand-in, the device id, the main looper, the way into the game, a fixture server. */
public final class GameHost {
	public static GameServer server;

	private GameHost() {
	}

	/** Starts the stand-in on 127.0.0.1, points ke.gateway at it and sets the device id. */
	public static GameServer startServer() throws IOException {
		stopServer();
		server = GameServer.start(0);
		System.setProperty("ke.gateway", server.getBaseUrl());
		setDeviceId("0123456789abcdef");
		return server;
	}

	public static void stopServer() {
		// a game left running keeps its refresh timer and engine thread on the shared city
		if (MainGameActivity.instance != null) {
			MainGameActivity.instance.finishGame();
		}
		finishRequests();
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Settings.Secure.ANDROID_ID, which Robolectric leaves unset; read when the login screen starts. */
	public static void setDeviceId(String id) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	/** Lets ms of main-looper time pass (in 50 ms steps, with a little real time for background threads). */
	public static void idle(long ms) {
		for (long t = 0; t < ms; t += 50) {
			step();
		}
	}

	/** Waits for the requests in flight and delivers their replies, so that none reaches the next test. */
	public static void finishRequests() {
		idleUntil(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0, 10000);
		step();
	}

	/** Runs the main looper until the condition holds; fails after timeoutMs of real time. */
	public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within " + timeoutMs + " ms");
			}
			step();
		}
	}

	private static void step() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** The game database opened afresh (Robolectric closes databases after each test; GameDatabase keeps its handle). */
	public static void openDatabase() {
		if (AppUtils.currentActivity == null) {
			AppUtils.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		}
		GameDatabase.closeDatabaseHelper();
		GameDatabase.release();
	}

	/** No saved accounts and no chosen server: the state of a first start. */
	public static void clearAccounts() {
		openDatabase();
		for (Account account : GameDatabase.getInstance().getAccounts()) {
			GameDatabase.getInstance().deleteAccount(account);
		}
		PlayerAccount.removeCurrent();
	}

	/** The login screen as the launcher opens it, once its Start button shows (call startServer first). */
	public static MainLoginActivity startLogin() {
		openDatabase();
		MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
		idleUntil(() -> login.findViewById(R.id.button_start).getVisibility() == View.VISIBLE, 10000);
		idle(1000);
		return login;
	}

	/** First start: Start, pick the first server of the list (a trial game), and the main game screen that follows. */
	public static MainGameActivity startTrialGame() {
		clearAccounts();
		MainLoginActivity login = startLogin();
		login.findViewById(R.id.button_start).performClick();
		ListView list = (ListView) login.findViewById(R.id.list_server);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
		list.performItemClick(null, 0, 0);
		return enterGame(login);
	}

	/** The main game screen that the given screen starts (fails if it starts none within 10 s). */
	public static MainGameActivity enterGame(Activity from) {
		idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(next);
		MainGameActivity game = Robolectric.buildActivity(MainGameActivity.class, next).setup().get();
		// as a player, tests go on once the city shows
		idleUntil(() -> CityMapLayer.getInstance() != null && CityMapLayer.getInstance().S, 10000);
		idle(1000);
		return game;
	}

	/** A player in a city without the login screen: token "tok", the server at a new fixture, the city from JSON. */
	public static Fixture session(String cityJson) throws Exception {
		Fixture fixture = new Fixture();
		openDatabase();
		PlayerAccount.getCurrent().setToken("tok");
		PlayerAccount.getCurrent().setServer(fixture.url());
		SessionState.getInstance().currentCity = new CityInfo(new JSONObject(cityJson));
		return fixture;
	}

	/** A trial game on a new stand-in (startServer, startTrialGame) whose later requests go to a new fixture. */
	public static Fixture trialGameAtFixture() throws IOException {
		startServer();
		startTrialGame();
		// the main screen's chat line asks for the latest world message now and then; an unanswered one shows an error dialog
		Fixture fixture = new Fixture().answer("chat_messages.json", "{\"chat_messages\":[]}");
		PlayerAccount.getCurrent().setServer(fixture.url());
		return fixture;
	}

	/** As a JUnit @Rule: a trial game before each test whose later requests go to a new fixture (server); both stop after it.
	 * The running events (ItemRegistry, a process-wide store) start and end empty, as in a new process. */
	public static final class TrialGame extends ExternalResource {
		public Fixture server;

		@Override
		protected void before() throws IOException {
			ItemRegistry.getInstance().items.clear();
			server = trialGameAtFixture();
		}

		@Override
		protected void after() {
			server.stop();
			stopServer();
			ItemRegistry.getInstance().items.clear();
		}
	}

	/** Merges city JSON into the session's current city, as a server reply does. */
	public static void mergeCity(String json) throws Exception {
		SessionState.getInstance().currentCity.loadFromJson(new JSONObject(json));
	}

	/** Starts the screen with the intent that the program gives it (e.g. the city map's "building_type"), settled. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// a device starts only screens that the manifest declares
		assertNotNull(type.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent.setClass(RuntimeEnvironment.getApplication(), type), 0));
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle(100);
		return activity;
	}

	/** The dialog shown last, or null. */
	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The texts that a view tree shows (a screen, a dialog's window), joined by "|". */
	public static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}

	/** The texts of a list's rows (its adapter's views, footers left out), each row's texts "|"-joined. */
	public static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			out.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return out.toString();
	}

	/** The view of a list's data row at the position (header rows left out). */
	public static View row(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter.getView(position, null, list);
	}

	/** Scrolls the list to its last row and lets it come to rest, as a fling to the bottom does. */
	public static void scrollToBottom(ListView list) {
		list.setSelection(list.getCount() - 1);
		idle(100);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The intent of the screen that the activity started last; fails unless it is the given screen. */
	public static Intent started(Activity activity, Class<? extends Activity> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen that the activity started last, with its intent (fails unless it is that screen). */
	public static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
		return open(screen, started(from, screen));
	}

	/** A fixture HTTP server on 127.0.0.1: answers path (no leading "/", no query) with JSON, records each request. */
	public static final class Fixture {
		/** One request: method, path with query, body; its headers at the same index in headers. */
		public final List<String[]> requests = new CopyOnWriteArrayList<>();
		public final List<Headers> headers = new CopyOnWriteArrayList<>();
		private final Map<String, Object[]> replies = new ConcurrentHashMap<>();
		private final HttpServer http;

		public Fixture() throws IOException {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			http.createContext("/", exchange -> {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				String path = exchange.getRequestURI().getPath().substring(1);
				String query = exchange.getRequestURI().getRawQuery();
				headers.add(exchange.getRequestHeaders());
				requests.add(new String[] {exchange.getRequestMethod(), query == null ? path : path + "?" + query, body});
				Object[] reply = replies.getOrDefault(path, new Object[] {404, "{\"title\":\"Fixture\",\"message\":\"no reply for " + path + "\"}"});
				byte[] bytes = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders((Integer) reply[0], bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			});
			http.start();
		}

		/** Answers GET/POST to path (e.g. "buildings/101.json") with status 200 and the JSON text. */
		public Fixture answer(String path, String json) {
			return answer(path, 200, json);
		}

		public Fixture answer(String path, int status, String json) {
			replies.put(path, new Object[] {status, json});
			return this;
		}

		/** "http://127.0.0.1:<port>/": what PlayerAccount.getCurrent().setServer(...) takes. */
		public String url() {
			return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		}

		/** The body of the last POST whose path starts with the prefix, once one has come (fails after 5 s). */
		public String posted(String pathPrefix) {
			idleUntil(() -> lastPost(pathPrefix) != null, 5000);
			return lastPost(pathPrefix)[2];
		}

		/** Taps OK on the confirm dialog shown last, once nothing has gone to the path before it; returns the body then posted there. */
		public String confirm(String pathPrefix) {
			Dialog confirm = dialog();
			idle(500);
			assertNull(last(pathPrefix));
			confirm.findViewById(R.id.dialog_double_ok).performClick();
			return posted(pathPrefix);
		}

		private String[] lastPost(String pathPrefix) {
			for (int i = requests.size() - 1; i >= 0; i--) {
				if (requests.get(i)[0].equals("POST") && requests.get(i)[1].startsWith(pathPrefix)) {
					return requests.get(i);
				}
			}
			return null;
		}

		/** "METHOD path?query body" of the last request whose path starts with the prefix, once one has come (fails after 5 s). */
		public String await(String pathPrefix) {
			idleUntil(() -> last(pathPrefix) != null, 5000);
			return String.join(" ", last(pathPrefix));
		}

		/** The last request whose path starts with the prefix, or null. */
		public String[] last(String pathPrefix) {
			for (int i = requests.size() - 1; i >= 0; i--) {
				if (requests.get(i)[1].startsWith(pathPrefix)) {
					return requests.get(i);
				}
			}
			return null;
		}

		public void stop() {
			finishRequests();
			http.stop(0);
		}
	}
}
