/*
 * Drives the logo launcher, the login activity, the notification entry activity and the help
 * screen under Robolectric, checking each start and account path against a local game server that
 * setUp starts and tearDown stops around every test. Most tests reach a screen through GameHost
 * (startLogin, startTrialGame, enterGame), act on its views through the private tap, type and find
 * helpers, and then assert on shown text, dialogs, started intents or the accounts kept in
 * GameDatabase. Tests that need saved accounts call clearAccounts and saveAccount before
 * startLogin builds the login screen.
 */
package com.minelor.kings_empire.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.account.Account;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.utils.system.AppInfo;
import com.rentevo.kingsempire.google.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The start and account jobs (notes/jobs.md jobs 1-11) and the start chain, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() throws Exception {
		// Each test gets its own server, so accounts added with addAccount in one test do not
		// carry into the next.
		GameHost.startServer();
	}

	@After
	public void tearDown() {
		// Stops the server even when the test failed, so the next setUp can start a new one.
		GameHost.stopServer();
	}

	/**
	 * Clicks, then idles 1000 ms, so the assertions that follow see the dialogs, started
	 * activities and view changes that the click leads to.
	 */
	private static void tap(Object screen, int id) {
		find(screen, id).performClick();
		GameHost.idle(1000);
	}

	/**
	 * Unlike tap, this does not idle: tests check a button's enabled state right after typing, so
	 * that state must follow the text at once.
	 */
	private static void type(Object screen, int id, String text) {
		((TextView) find(screen, id)).setText(text);
	}

	/**
	 * Only an Activity or a Dialog works here; any other object fails the cast with a
	 * ClassCastException.
	 */
	private static View find(Object screen, int id) {
		return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
	}

	/** The city name that the main screen's top bar shows. */
	private static String cityShown(MainGameActivity game) {
		return ((TextView) game.findViewById(R.id.guest_top_tview)).getText().toString();
	}

	/** A saved account (the account slots), registered on the stand-in. */
	private static void saveAccount(String name, String password) {
		// The account is registered on the server first and then saved locally with that server's
		// URL, server id 1 and level 1, so a slot that holds it can log in.
		GameHost.server.addAccount(name, password);
		Account account = new Account();
		account.username = name;
		account.password = password;
		account.serverUrl = GameHost.server.getBaseUrl();
		account.serverId = 1;
		account.accountLevel = 1;
		GameDatabase.getInstance().saveAccount(account, false);
	}

	/** No saved account: Account, then the empty first slot, which offers Login / Register / Use code. */
	private static MainLoginActivity addAccountChoice() {
		// Clearing the saved accounts leaves add1 as an empty slot; tapping it shows the choice,
		// and the tests then tap add1 for Login, add2 for Register or add3 for Use code.
		GameHost.clearAccounts();
		MainLoginActivity login = GameHost.startLogin();
		tap(login, R.id.button_account);
		tap(login, R.id.button_account_add1);
		return login;
	}

	@Test
	public void launcherOpensTheLoginScreen() {
		// The logo screen starts the login screen by itself and finishes; the 3000 ms idle lets
		// that happen before the intent is read.
		KingEmpireLogoAnimActivity logo = Robolectric.buildActivity(KingEmpireLogoAnimActivity.class).setup().get();
		GameHost.idle(3000);
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void trialGameReachesTheCity() {
		// A trial game runs as the account guest1, and the city starts with 1000 wood.
		MainGameActivity game = GameHost.startTrialGame();
		assertSame(game, MainGameActivity.getInstance());
		assertEquals("guest1", cityShown(game));
		assertEquals("1000", ((TextView) game.findViewById(R.id.icon_wood_textview)).getText().toString());
		assertEquals(View.VISIBLE, game.cityPanel.getVisibility());
	}

	@Test
	public void startContinuesWithTheLastAccount() {
		GameHost.clearAccounts();
		saveAccount("bob", "pw-bob");
		MainLoginActivity login = GameHost.startLogin();
		// With a saved account, the register form's server choice stays GONE on the start screen.
		assertEquals(View.GONE, login.findViewById(R.id.button_select_services_register).getVisibility());
		tap(login, R.id.button_account);
		// With one saved account only slot 1 is filled, so slot 2 shows no delete button.
		assertFalse(login.findViewById(R.id.button_delete2).isShown()); // an empty slot has nothing to delete
		tap(login, R.id.button_account_back); // the account list's Back brings Start and Account back
		assertEquals(View.VISIBLE, login.findViewById(R.id.button_start).getVisibility());
		tap(login, R.id.button_start);
		assertEquals("bob", cityShown(GameHost.enterGame(login)));
	}

	@Test
	public void logInWithUsernameAndPassword() {
		// Alice exists only on the server; addAccountChoice clears the local slots, so the saved
		// list checked at the end holds just this login.
		GameHost.server.addAccount("alice", "s3cret");
		MainLoginActivity login = addAccountChoice();
		tap(login, R.id.button_account_add1);
		View button = login.findViewById(R.id.button_login);
		// Login is enabled only when both username and password are non-empty; emptying the
		// username again disables it.
		assertFalse(button.isEnabled());
		type(login, R.id.edit_accout, "alice");
		assertFalse(button.isEnabled());
		type(login, R.id.edit_password, "s3cret");
		assertTrue(button.isEnabled());
		type(login, R.id.edit_accout, "");
		assertFalse(button.isEnabled());
		type(login, R.id.edit_accout, "alice");
		button.performClick();
		assertEquals("alice", cityShown(GameHost.enterGame(login)));
		// The login is saved for the account slots, password included.
		List<Account> saved = GameDatabase.getInstance().getAccounts();
		assertEquals(1, saved.size());
		assertEquals("alice", saved.get(0).username);
		assertEquals("s3cret", saved.get(0).password);
		assertEquals(1, saved.get(0).accountLevel);
	}

	@Test
	public void wrongPasswordIsRefusedAndShown() {
		GameHost.server.addAccount("alice", "s3cret");
		MainLoginActivity login = addAccountChoice();
		tap(login, R.id.button_account_add1);
		type(login, R.id.edit_accout, "alice");
		type(login, R.id.edit_password, "wrong");
		tap(login, R.id.button_login);
		// The error comes as a dialog after the server answers, so this waits up to 5000 ms for
		// it.
		GameHost.idleUntil(() -> GameHost.dialog() != null && GameHost.dialog().isShowing(), 5000);
		assertTrue(GameHost.texts(GameHost.dialog().getWindow().getDecorView()).contains("The username or password is wrong."));
		// A refused login starts no activity, leaves the Login button showing and saves nothing.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(View.VISIBLE, login.findViewById(R.id.button_login).getVisibility());
		assertTrue(GameDatabase.getInstance().getAccounts().isEmpty());
	}

	@Test
	public void registerAnAccount() {
		MainLoginActivity login = addAccountChoice();
		tap(login, R.id.button_account_add2);
		View button = login.findViewById(R.id.button_register);
		type(login, R.id.edit_accout_register, "dora");
		type(login, R.id.edit_password_register, "pw1");
		type(login, R.id.edit_password_comfir_register, "pw1");
		assertFalse(button.isEnabled());
		// text_read toggles the terms box: the taps here turn it on, then off at 176, and on again
		// at 178.
		tap(login, R.id.text_read);
		assertFalse(button.isEnabled()); // no server chosen yet
		tap(login, R.id.button_select_services_register);
		ListView list = (ListView) login.findViewById(R.id.list_server);
		// The server list fills asynchronously; its first entry is picked only once the adapter
		// has rows.
		GameHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000);
		// Choosing a server is the last condition: with fields filled and terms on, Register
		// becomes enabled.
		list.performItemClick(null, 0, 0);
		assertTrue(button.isEnabled());
		tap(login, R.id.text_read);
		assertFalse(button.isEnabled()); // terms box off
		tap(login, R.id.text_read);
		button.performClick();
		assertEquals("dora", cityShown(GameHost.enterGame(login)));
	}

	/** Back while the server list is still on its way, from Start and from the register form's server choice. */
	@Test
	public void backLeavesAServerListThatHasNotArrived() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		GameHost.clearAccounts();
		MainLoginActivity login = GameHost.startLogin();
		// performClick rather than tap, so Back is sent while the server list is still loading.
		login.findViewById(R.id.button_start).performClick();
		// dispatchKeyEvent returning true means the screen took the Back itself.
		assertTrue(login.dispatchKeyEvent(back));
		View start = login.findViewById(R.id.button_start);
		GameHost.idleUntil(start::isShown, 5000);

		login = addAccountChoice();
		tap(login, R.id.button_account_add2);
		login.findViewById(R.id.button_select_services_register).performClick();
		// Same case from the register form: Back drops the pending server choice and the form's
		// Register button shows again.
		assertTrue(login.dispatchKeyEvent(back));
		GameHost.idle(1000);
		assertTrue(login.findViewById(R.id.button_register).isShown());
	}

	@Test
	public void registerWithAnInviteCode() {
		// The invite code is "1k" and the hex of the id addAccount returns; an id of 26, for
		// example, gives "1k1a".
		long code = GameHost.server.addAccount("erin", "pw");
		MainLoginActivity login = addAccountChoice();
		tap(login, R.id.button_account_add3);
		View button = login.findViewById(R.id.button_register_invite);
		type(login, R.id.edit_accout_register, "fred");
		type(login, R.id.edit_password_invite, "pw2");
		type(login, R.id.edit_password_comfir_invite, "pw2");
		tap(login, R.id.text_read);
		// Every other field is filled and the terms are on, so the missing invite code alone keeps
		// the button off.
		assertFalse(button.isEnabled()); // no invite code
		type(login, R.id.edit_accout_invite, "1k" + Long.toHexString(code));
		assertTrue(button.isEnabled());
		button.performClick();
		assertEquals("fred", cityShown(GameHost.enterGame(login)));
	}

	@Test
	public void trialStartWithAFriendsInviteCode() {
		long friend = GameHost.server.addAccount("hank", "pw");
		GameHost.clearAccounts();
		MainLoginActivity login = GameHost.startLogin();
		tap(login, R.id.button_start);
		// No account is saved, so the first slot has no delete button.
		assertFalse(login.findViewById(R.id.button_delete1).isShown());
		tap(login, R.id.button_server_return); // Return leaves Start and Account alone
		assertFalse(login.findViewById(R.id.button_select_services_register).isShown());
		tap(login, R.id.button_start);
		tap(login, R.id.button_use_code);
		Dialog code = GameHost.dialog();
		type(code, R.id.edittext_enter_username, "1k999");
		tap(code, R.id.button_find);
		// A second dialog replaces the code dialog with the error, so this waits until
		// GameHost.dialog() is another dialog.
		GameHost.idleUntil(() -> GameHost.dialog() != code, 5000);
		assertTrue(GameHost.texts(GameHost.dialog().getWindow().getDecorView()).contains("No player has the invite code 1k999."));
		GameHost.dialog().dismiss();
		// The code dialog is still usable after the error is dismissed, and a valid friend's code
		// then starts the trial game as guest2.
		type(code, R.id.edittext_enter_username, "1k" + Long.toHexString(friend));
		tap(code, R.id.button_find);
		assertEquals("guest2", cityShown(GameHost.enterGame(login)));
	}

	@Test
	public void deviceIdPrivacyPolicyAndTermsCanBeRead() {
		MainLoginActivity login = addAccountChoice();
		tap(login, R.id.text_version_deviceID);
		// The device id dialog shows AppInfo.token followed by "|".
		assertTrue(GameHost.texts(GameHost.dialog().getWindow().getDecorView()).contains(AppInfo.token + "|"));
		GameHost.dialog().dismiss();
		tap(login, R.id.privacy);
		// Privacy opens a VIEW intent whose URL contains "policy" instead of an in-app screen.
		Intent web = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().contains("policy"));
		tap(login, R.id.button_account_add2);
		tap(login, R.id.textview_terms_of_service_regrister);
		Dialog terms = GameHost.dialog();
		assertTrue(terms.isShowing());
		// The terms dialog loads the English agreement from the app's assets into its WebView.
		assertEquals("file:///android_asset/user_agreement_en.html", shadowOf((WebView) terms.findViewById(R.id.contentWV)).getLastLoadedUrl());
		tap(terms, R.id.agreeBTN);
		// Agree in the terms dialog ticks the register form's checkbox and closes the dialog.
		assertTrue(((CheckBox) login.findViewById(R.id.checkbox_agree_register)).isChecked());
		assertFalse(terms.isShowing());
	}

	@Test
	public void recoverAForgottenPassword() {
		GameHost.server.addAccount("gina", "pw");
		MainLoginActivity login = GameHost.startLogin();
		tap(login, R.id.button_account);
		tap(login, R.id.text_view_password);
		Dialog forgot = GameHost.dialog();
		type(forgot, R.id.edittext_enter_username, "nobody");
		tap(forgot, R.id.button_find);
		GameHost.idleUntil(() -> GameHost.dialog() != forgot, 5000);
		// An unknown name gets an error dialog while the forgot dialog stays open for another try.
		assertTrue(GameHost.texts(GameHost.dialog().getWindow().getDecorView()).contains("There is no account named nobody."));
		GameHost.dialog().dismiss();
		type(forgot, R.id.edittext_enter_username, "gina");
		tap(forgot, R.id.button_find);
		// For a known name the forgot dialog closes, and the answer for an account with no e-mail
		// is shown in a new dialog.
		GameHost.idleUntil(() -> !forgot.isShowing(), 5000);
		assertTrue(GameHost.texts(GameHost.dialog().getWindow().getDecorView())
				.contains("gina has no e-mail bound, so the password cannot be sent; bind one in Settings, Account."));
	}

	@Test
	public void switchBetweenSavedAccounts() {
		GameHost.clearAccounts();
		saveAccount("bob", "pw-bob");
		saveAccount("carol", "pw-carol");
		MainLoginActivity login = GameHost.startLogin();
		tap(login, R.id.button_account);
		// Slots fill in the order the accounts were saved; the first free slot offers to add a new
		// account.
		assertEquals("bob", ((TextView) login.findViewById(R.id.button_account_add1)).getText().toString());
		assertEquals("carol", ((TextView) login.findViewById(R.id.button_account_add2)).getText().toString());
		assertEquals(login.getString(R.string.add_new_account), ((TextView) login.findViewById(R.id.button_account_add3)).getText().toString());
		// Tapping a filled slot logs in at once with its saved password; there is no extra form.
		tap(login, R.id.button_account_add2);
		assertEquals("carol", cityShown(GameHost.enterGame(login)));
	}

	@Test
	public void deleteASavedAccountAfterConfirming() {
		GameHost.clearAccounts();
		saveAccount("bob", "pw-bob");
		saveAccount("carol", "pw-carol");
		MainLoginActivity login = GameHost.startLogin();
		tap(login, R.id.button_account);
		tap(login, R.id.button_delete2);
		Dialog confirm = GameHost.dialog();
		assertTrue(GameHost.texts(confirm.getWindow().getDecorView()).contains(login.getString(R.string.delete_account_content)));
		// The account is removed only after the confirm dialog's OK, so both remain while it
		// shows.
		assertEquals(2, GameDatabase.getInstance().getAccounts().size());
		tap(confirm, R.id.dialog_double_ok);
		List<Account> saved = GameDatabase.getInstance().getAccounts();
		assertEquals(1, saved.size());
		assertEquals("bob", saved.get(0).username);
		// After deletion the emptied slot offers a new account and its delete button is GONE.
		assertEquals(login.getString(R.string.add_new_account), ((TextView) login.findViewById(R.id.button_account_add2)).getText().toString());
		assertEquals(View.GONE, login.findViewById(R.id.button_delete2).getVisibility());
	}

	@Test
	public void quitAsksForConfirmation() {
		MainLoginActivity login = GameHost.startLogin();
		// Back on the login screen asks before quitting; Cancel neither finishes the activity nor
		// kills the process.
		login.onBackPressed();
		Dialog confirm = GameHost.dialog();
		assertTrue(GameHost.texts(confirm.getWindow().getDecorView()).contains(login.getString(R.string.exit_game_warnning)));
		tap(confirm, R.id.dialog_double_cancel);
		assertFalse(login.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		login.onBackPressed();
		tap(GameHost.dialog(), R.id.dialog_double_ok);
		assertTrue(login.isFinishing());
		// OK both finishes the activity and kills the app's own process, which ShadowProcess
		// records.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void notificationOpensTheRunningGameOrTheStart() {
		// CheckActivity routes on MainGameActivity.instance: null sends it to the logo screen, a
		// running game brings the game back with CLEAR_TOP.
		MainGameActivity.instance = null;
		CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
		assertEquals(KingEmpireLogoAnimActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
		assertTrue(check.isFinishing());
		// The game activity is only built, not set up, so its lifecycle does not run; it just
		// needs to exist as the instance.
		MainGameActivity.instance = Robolectric.buildActivity(MainGameActivity.class).get();
		check = Robolectric.buildActivity(CheckActivity.class).setup().get();
		Intent next = shadowOf(check).getNextStartedActivity();
		// Reset before the assertions, so a failing assertion cannot leave a game instance set for
		// later tests.
		MainGameActivity.instance = null;
		assertEquals(MainGameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void helpShowsTheGuideOfTheBuildingAndATapClosesIt() {
		Set<String> texts = new HashSet<>();
		for (BuildingType type : BuildingType.values()) {
			// Only types with a value of 15 or less, except the rally point, are checked.
			if (type.getValue() > 15 || type == BuildingType.RALLY_POINT) {
				continue; // no building screen opens help for these
			}
			Intent intent = new Intent().putExtra("building_type", type);
			GameHelpActivity help = Robolectric.buildActivity(GameHelpActivity.class, intent).setup().get();
			String text = ((TextView) help.findViewById(R.id.guide_text)).getText().toString();
			// texts.add returns false for a text seen before, so each checked type must have its
			// own non-empty guide.
			assertTrue(type.name(), !text.isEmpty() && texts.add(text));
		}
		Intent intent = new Intent().putExtra("building_type", BuildingType.CITY_WALLS);
		GameHelpActivity help = Robolectric.buildActivity(GameHelpActivity.class, intent).setup().get();
		assertEquals(help.getString(R.string.guide_message_wall), ((TextView) help.findViewById(R.id.guide_text)).getText().toString());
		// The help screen gets 3000 ms before the tap and 3000 ms after it, and the tap on the
		// main layout then finishes it.
		GameHost.idle(3000);
		help.findViewById(R.id.mainLayout).performClick();
		GameHost.idle(3000);
		assertTrue(help.isFinishing());
	}
}
