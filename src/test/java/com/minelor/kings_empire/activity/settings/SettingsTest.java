/*
 * Robolectric tests that reach each settings screen through the main screen's menu and act on it
 * the way a player would. settings opens the menu, and open clicks the row that leads to a given
 * screen. Each test scripts server answers through the trial rule's fixture, clicks through
 * screens and dialogs, then checks the recorded request forms, the stored preferences, the
 * accounts in the local database, the text of dialogs and screens, or the activities and services
 * started. Most screens are reopened after a change, to show that the new state is read back
 * rather than only drawn once.
 */
package com.minelor.kings_empire.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.MainLoginActivity;
import com.minelor.kings_empire.activity.service.NotificationService;
import com.minelor.kings_empire.b.StoreUrls;
import com.minelor.kings_empire.b.constant.SkillCategory;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.model.event.Task;
import com.minelor.kings_empire.registry.ItemRegistry;
import com.minelor.kings_empire.utils.AppUtils;
import com.rentevo.kingsempire.google.R;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 75: settings and account upkeep, each part through its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Rule
	public GameHost.TrialGame trial = new GameHost.TrialGame();
	private GameHost.Fixture fixture;
	private MainGameActivity game;

	@Before
	public void setUp() {
		fixture = trial.server;
		// The main activity is kept in a field because logsOut clears MainGameActivity.instance
		// and still needs to check whether this activity is finishing.
		game = MainGameActivity.instance;
	}

	/** The settings menu as the main screen's menu opens it. */
	private static SettingsActivity settings() {
		MainGameActivity.instance.findViewById(R.id.scrollSettingsBTN).performClick();
		return GameHost.openStarted(MainGameActivity.instance, SettingsActivity.class);
	}

	/** The screen that a row of the settings menu opens (account, options, help, else credits). */
	private static <T extends Activity> T open(Class<T> screen) {
		// Any class other than the first three falls through to the fourth row, which is how the
		// credits screen is reached.
		int row = screen == SettingAccountActivity.class ? R.id.relative_layout_setting1
				: screen == SettingOptionActivity.class ? R.id.relative_layout_setting2
				: screen == SettingHelpActivity.class ? R.id.relative_layout_setting3 : R.id.relative_layout_setting4;
		// Each call opens a new settings menu from the main screen, so open can be called several
		// times in one test.
		SettingsActivity settings = settings();
		settings.findViewById(row).performClick();
		return GameHost.openStarted(settings, screen);
	}

	private static String shown(Dialog dialog) {
		// The whole window of the dialog is read, so any text inside it can be matched.
		return GameHost.texts(dialog.getWindow().getDecorView());
	}

	private static String label(Activity screen, int id) {
		// The "|" separators are stripped so that the text of a single view compares directly with
		// a string resource.
		return GameHost.texts(screen.findViewById(id)).replace("|", "");
	}

	@Test
	public void optionsAreKept() {
		// The preference is set true first so the box starts checked and a click has something to
		// turn off.
		AppUtils.saveBoolean("building_upgrade_notify", true);
		CheckBox building = (CheckBox) open(SettingOptionActivity.class).findViewById(R.id.check_box_building);
		assertTrue(building.isChecked());
		building.performClick();
		// The default passed here is true, so false proves the click stored false rather than
		// leaving the key unset.
		assertFalse(AppUtils.getPrefs().getBoolean("building_upgrade_notify", true));
		// A newly opened options screen reads the stored value back.
		assertFalse(((CheckBox) open(SettingOptionActivity.class).findViewById(R.id.check_box_building)).isChecked());
	}

	@Test
	public void bindsAndUnbindsAnEmail() {
		// The unbind answer carries a result message that the test later expects to see shown.
		fixture.answer("users/bind_email", "{}").answer("users/unbind_email", "{\"result\":\"Unbound\"}");
		PlayerAccount.getCurrent().setLoggedIn(false); // a registered player (the flag marks a guest, account_level 0)
		SettingAccountActivity screen = open(SettingAccountActivity.class);
		// With no e-mail bound, the shared button offers binding.
		assertEquals(screen.getString(R.string.bind_email), label(screen, R.id.button_setting_bind_mails));
		screen.findViewById(R.id.button_setting_bind_mails).performClick();
		Dialog bind = GameHost.dialog();
		((EditText) bind.findViewById(R.id.edittext_enter_username)).setText("me@example.org");
		bind.findViewById(R.id.button_find).performClick();
		// The test waits until a different dialog has replaced the bind dialog, which marks that
		// the answer has come back.
		GameHost.idleUntil(() -> GameHost.dialog() != bind, 5000);
		// The at sign is form-encoded as %40.
		assertEquals("email=me%40example.org", fixture.last("users/bind_email")[2]);
		assertTrue(shown(GameHost.dialog()).contains(screen.getString(R.string.bind_email_explain)));

		// Setting the account's e-mail makes the reopened screen offer unbinding instead.
		PlayerAccount.getCurrent().setEmail("me@example.org");
		screen = open(SettingAccountActivity.class);
		assertEquals(screen.getString(R.string.unbind_email), label(screen, R.id.button_setting_bind_mails));
		screen.findViewById(R.id.button_setting_bind_mails).performClick();
		Dialog unbind = GameHost.dialog();
		// The unbind dialog shows the address currently bound.
		assertTrue(shown(unbind).contains("me@example.org"));
		unbind.findViewById(R.id.button_find).performClick();
		GameHost.idleUntil(() -> GameHost.dialog() != unbind, 5000);
		// Unbinding is checked only for its HTTP method, POST.
		assertEquals("POST", fixture.last("users/unbind_email")[0]);
		// The result text from the server's answer is shown to the player.
		assertTrue(shown(GameHost.dialog()).contains("Unbound"));
	}

	@Test
	public void changesThePassword() {
		fixture.answer("users/change_password", "{}");
		SettingAccountActivity screen = open(SettingAccountActivity.class);
		screen.findViewById(R.id.button_setting_change_passwad).performClick();
		Dialog dialog = GameHost.dialog();
		((EditText) dialog.findViewById(R.id.edit_old_password)).setText("old1");
		((EditText) dialog.findViewById(R.id.edit_new_password)).setText("new22");
		((EditText) dialog.findViewById(R.id.edit_comfire_password)).setText("new22");
		dialog.findViewById(R.id.dialog_double_ok).performClick();
		// The dialog closes only after the answer arrives, so the request is recorded by then.
		GameHost.idleUntil(() -> !dialog.isShowing(), 5000);
		// The form keeps the field order old, new, then confirmation.
		assertEquals("old_password=old1&new_password=new22&new_password_confirmation=new22", fixture.last("users/change_password")[2]);
		String name = PlayerAccount.getCurrent().getName();
		// The account saved locally under the current player's name now holds the new password;
		// get() throws if no such account exists.
		assertEquals("new22", GameDatabase.getInstance().getAccounts().stream().filter(a -> a.username.equals(name)).findFirst().get().password);
	}

	@Test
	public void registersTheGuestAccount() {
		// The current account is pointed at the test server's base URL before registering.
		PlayerAccount.getCurrent().setServer(GameHost.server.getBaseUrl());
		SettingAccountActivity screen = open(SettingAccountActivity.class);
		// For a guest, the same button reads register instead of bind.
		assertEquals(screen.getString(R.string.register), label(screen, R.id.button_setting_bind_mails));
		screen.findViewById(R.id.button_setting_bind_mails).performClick();
		// The button first shows a confirmation dialog, and its OK opens the registration dialog.
		GameHost.dialog().findViewById(R.id.dialog_double_ok).performClick();
		Dialog register = GameHost.dialog();
		assertTrue(register instanceof RegisterDialog);
		((EditText) register.findViewById(R.id.edit_text_username)).setText("Knight");
		((EditText) register.findViewById(R.id.edit_text_passawd)).setText("secret1");
		((EditText) register.findViewById(R.id.edit_text_confirm_passawd)).setText("secret1");
		// The agreement box must be checked, or OK stays disabled, as accountDialogRules shows.
		register.findViewById(R.id.check_box_dialog).performClick();
		register.findViewById(R.id.register_dialog_double_ok).performClick();
		GameHost.idleUntil(() -> !register.isShowing(), 5000);
		assertEquals("Knight", label(screen, R.id.text_view_setting_account_name));
		assertEquals(screen.getString(R.string.bind_email), label(screen, R.id.button_setting_bind_mails));
		// After registering, the guest flag is cleared and the screen shows the new name and the
		// bind option.
		assertFalse(PlayerAccount.getCurrent().isLoggedIn());
		assertEquals("secret1", GameDatabase.getInstance().getAccounts().stream().filter(a -> a.username.equals("Knight")).findFirst().get().password);
	}

	@Test
	public void clearsTheImageCache() throws Exception {
		// External storage is reported as mounted, so the cache directory below resolves to a real
		// folder in the test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File image = new File(Environment.getExternalStorageDirectory(), "minelor/kings_empire/castle.png");
		image.getParentFile().mkdirs();
		assertTrue(image.createNewFile());
		SettingAccountActivity screen = open(SettingAccountActivity.class);
		screen.findViewById(R.id.button_setting_clean_cache).performClick();
		// Nothing is deleted until the dialog is confirmed.
		assertTrue(image.exists());
		GameHost.dialog().findViewById(R.id.button_find).performClick();
		assertFalse(image.exists());
	}

	@Test
	public void logsOut() {
		SettingsActivity settings = settings();
		// The account screen is opened by hand here, so the test keeps the settings menu and can
		// check that it is finishing.
		settings.findViewById(R.id.relative_layout_setting1).performClick();
		SettingAccountActivity screen = GameHost.openStarted(settings, SettingAccountActivity.class);
		screen.findViewById(R.id.button_setting_logout).performClick();
		GameHost.started(screen, MainLoginActivity.class);
		// Logging out finishes the menu, the account screen and the main screen, and clears the
		// main screen's static instance.
		assertTrue(settings.isFinishing() && screen.isFinishing() && game.isFinishing());
		assertNull(MainGameActivity.instance);
	}

	@Test
	public void opensHelpContactCreditsAndTheStore() {
		fixture.answer("users/faq_html", "{\"faq\":\"<p>How to play</p>\"}");
		SettingHelpActivity help = open(SettingHelpActivity.class);
		// The help screen's logoutButton becoming visible is the signal that the FAQ answer has
		// been loaded.
		GameHost.idleUntil(() -> help.logoutButton.getVisibility() == View.VISIBLE, 5000);
		// The HTML from the answer is passed to the WebView unchanged.
		assertEquals("<p>How to play</p>", shadowOf((WebView) help.findViewById(R.id.web_view_setting_help)).getLastLoadDataWithBaseURL().data);
		// On the help screen, logoutButton opens the contact screen.
		help.logoutButton.performClick();
		// The support code ends with a colon followed by the app's channel.
		assertTrue(label(GameHost.openStarted(help, SettingContactUsActivity.class), R.id.gv_help_cs_code_tv).endsWith(":" + AppUtils.getChannel()));
		SettingDeveloperActivity credits = open(SettingDeveloperActivity.class);
		assertTrue(GameHost.texts(credits.getWindow().getDecorView()).contains(credits.getString(R.string.producer)));

		SettingsActivity settings = settings();
		// The fifth row asks for confirmation first, so no activity starts until OK is clicked;
		// after that a VIEW intent opens the store URL.
		settings.findViewById(R.id.relative_layout_setting5).performClick();
		assertNull(shadowOf(settings).getNextStartedActivity());
		GameHost.dialog().findViewById(R.id.dialog_double_ok).performClick();
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(StoreUrls.storeUrl, store.getDataString());
	}

	@Test
	public void notifiesOfEventsThatFinishWhileAway() throws Exception {
		// A task with duration 0 has nothing left to run, and finish_desc is the text the
		// notification is expected to carry.
		Task farm = new Task(new JSONObject("{\"id\":101,\"duration\":0,\"finish_desc\":\"The farm is done\"}"));
		farm.eventType = SkillCategory.building;
		// The registry is emptied first so that this task is the only item it holds; the finally
		// block removes the task again for later tests.
		ItemRegistry.getInstance().items.clear();
		ItemRegistry.getInstance().items.put("1.101", farm);
		try {
			// With the building notice turned off, stopping the main screen starts no service.
			AppUtils.saveBoolean("building_upgrade_notify", false);
			game.onStop();
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
			AppUtils.saveBoolean("building_upgrade_notify", true);
			game.onStop();
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals(NotificationService.class.getName(), intent.getComponent().getClassName());
			// The service is built from the captured intent and started once, with flags 0 and
			// start id 1.
			Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
			NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
			// The test waits for the notification posted under id 200, then checks its ticker
			// text.
			GameHost.idleUntil(() -> shadowOf(manager).getNotification(200) != null, 5000);
			assertEquals("The farm is done", shadowOf(manager).getNotification(200).tickerText.toString());
		} finally {
			ItemRegistry.getInstance().items.remove("1.101");
		}
	}

	/** Confirm waits for a valid-looking e-mail, all three password fields, and filled, agreed, matching register fields. */
	@Test
	public void accountDialogRules() {
		// Marking the player as registered makes the shared button open the bind-email dialog
		// rather than the registration path.
		PlayerAccount.getCurrent().setLoggedIn(false);
		SettingAccountActivity screen = open(SettingAccountActivity.class);
		screen.findViewById(R.id.button_setting_bind_mails).performClick();
		EditText email = (EditText) GameHost.dialog().findViewById(R.id.edittext_enter_username);
		// An address with no dot after the at sign keeps the bind button disabled.
		email.setText("me@example");
		assertFalse(GameHost.dialog().findViewById(R.id.button_find).isEnabled());
		email.setText("me@example.org");
		assertTrue(GameHost.dialog().findViewById(R.id.button_find).isEnabled());

		screen.findViewById(R.id.button_setting_change_passwad).performClick();
		Dialog change = GameHost.dialog();
		((EditText) change.findViewById(R.id.edit_old_password)).setText("old1");
		((EditText) change.findViewById(R.id.edit_new_password)).setText("new22");
		// Confirm stays off until the third password field is filled.
		assertFalse(change.findViewById(R.id.dialog_double_ok).isEnabled());
		((EditText) change.findViewById(R.id.edit_comfire_password)).setText("new22");
		assertTrue(change.findViewById(R.id.dialog_double_ok).isEnabled());

		// The registration dialog is created directly, so its fields can be reached without going
		// through the confirmation step.
		RegisterDialog register = RegisterDialog.create(screen);
		register.show();
		register.usernameInput.setText("Knight");
		register.passwordInput.setText("secret1");
		// Mismatched passwords do not disable OK; the mismatch is caught on click, which shows
		// password_diff and sends no android_user request.
		register.confirmInput.setText("secret2");
		assertFalse(register.okButton.isEnabled());
		register.agreeCheck.performClick();
		assertTrue(register.okButton.isEnabled());
		register.okButton.performClick();
		assertTrue(shown(GameHost.dialog()).contains(screen.getString(R.string.password_diff)));
		assertNull(fixture.last("android_user"));
		// Unchecking the agreement box turns OK off again.
		register.agreeCheck.performClick();
		assertFalse(register.okButton.isEnabled());
	}
}
