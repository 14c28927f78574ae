/*
 * Exercises the chat screen as guest1, while a second device takes part as guest2 over plain HTTP
 * to the same shared server. Each test points the current account at that server and clears the
 * muted names. It then opens the chat as a player does, through the main screen's chat line, and
 * tears the chat down afterwards. Rows are compared as the text that GameHost.rows joins with
 * bars. Waits poll until the chat's own fetching brings the expected rows.
 */
package com.minelor.kings_empire.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.mails.MailSendActivity;
import com.minelor.kings_empire.chat.EmojiData;
import com.minelor.kings_empire.db.GameDatabase;
import com.rentevo.kingsempire.google.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 50-52 on the stand-in's chat: read, send, the sender popup (copy, report, mute, mail); as guest1, with guest2 talking. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@Rule
	public GameHost.TrialGame game = new GameHost.TrialGame();
	/**
	 * Kept so tearDown can pause, stop and destroy the chat; sendsAMessage does this itself and
	 * then sets it to null so it is not done twice.
	 */
	private ActivityController<ChatActivity> controller;
	private ChatActivity chat;
	private ListView list;

	@Before
	public void setUp() {
		// Each test starts on the shared server; the report step switches to the fixture and back.
		PlayerAccount.getCurrent().setServer(GameHost.server.getBaseUrl());
		// Clears muted names so an earlier mute cannot hide this test's rows.
		GameDatabase.getInstance().clearChatUsernames();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** Another player (guest2) says words in the world channel. */
	private static void otherSays(String words) throws IOException {
		// Joins as a second trial device first, then posts to channel 1; the words go unencoded
		// into the form body, so they must not hold & or =.
		post("android_trials", "device_token=other");
		post("chat_messages.json", "channel=1&words=" + words);
	}

	private static void post(String path, String body) throws IOException {
		// The Udid header matches the device token used when joining, so every post comes from
		// that second player.
		HttpURLConnection http = (HttpURLConnection) new URL(GameHost.server.getBaseUrl() + path).openConnection();
		http.setRequestProperty("Udid", "other");
		http.setDoOutput(true);
		http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		// A status other than 200 fails the test; the reply body is then read to its end.
		assertEquals(200, http.getResponseCode());
		http.getInputStream().readAllBytes();
	}

	/** Opens the chat as the player does: a tap on the chat line of the main screen's bottom bar. */
	private void openChat() {
		View line = MainGameActivity.instance.findViewById(R.id.chat_btn);
		// The chat line is driven with a raw press and release pair instead of a click.
		line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// The chat screen is built from the intent the main screen recorded and taken through
		// setup, because a recorded start is not run as a screen.
		controller = Robolectric.buildActivity(ChatActivity.class, GameHost.started(MainGameActivity.instance, ChatActivity.class)).setup();
		chat = controller.get();
		list = (ListView) chat.findViewById(R.id.chat_list);
	}

	private void waitForRows(String rows) {
		// The rows are polled for up to five seconds, since messages arrive through the chat's
		// fetching.
		GameHost.idleUntil(() -> GameHost.rows(list).equals(rows), 5000);
	}

	/** Taps the first row and then the popup button with the given id. */
	private void popup(int button) {
		// Builds row 0's view from the adapter and passes it in, so the list's item listener
		// receives a real view.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Dialog dialog = GameHost.dialog();
		assertTrue(dialog instanceof ChatPopupDialog && dialog.isShowing());
		dialog.findViewById(button).performClick();
	}

	@Test
	public void readsTheWorldChannel() throws IOException {
		otherSays("good morning");
		openChat();
		// Each row reads [name]:words, followed by the bar that rows adds.
		waitForRows("[guest2]:good morning|");
	}

	@Test
	public void sendsAMessage() {
		openChat();
		// Leading and trailing spaces are trimmed before sending, and the input is emptied after a
		// send.
		chat.chatInput.setText("  hello all  ");
		chat.findViewById(R.id.chat_send).performClick();
		waitForRows("[guest1]:hello all|");
		assertEquals("", chat.chatInput.getText().toString());
		assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_send).getVisibility());
		// Closing the chat sends the main screen's chat line the latest message, shown there
		// without the trailing bar.
		controller.pause().stop().destroy();
		controller = null;
		TextView line = (TextView) MainGameActivity.instance.findViewById(R.id.chat_tv);
		GameHost.idleUntil(() -> line.getText().toString().equals("[guest1]:hello all"), 5000);
	}

	@Test
	public void popupCopiesReportsMailsAndMutesTheSender() throws IOException {
		otherSays("buy gold: 10 here");
		openChat();
		waitForRows("[guest2]:buy gold: 10 here|");

		popup(R.id.chat_copy_bt);
		assertEquals("buy gold: 10 here", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		popup(R.id.chat_mail_bt);
		assertEquals("guest2", GameHost.started(chat, MailSendActivity.class).getStringExtra("user_name"));

		// the report goes to the fixture; a chat poll meanwhile sees the same message there
		game.server.answer("chat_messages.json", "{\"chat_messages\":[{\"message_id\":1,\"channel\":1,\"from_user_name\":\"guest2\",\"words\":\"buy gold: 10 here\"}]}");
		// Points the account at the fixture, which now also answers reports.json.
		PlayerAccount.getCurrent().setServer(game.server.answer("reports.json", "{}").url());
		popup(R.id.chat_report_bt);
		Dialog report = GameHost.dialog();
		assertEquals("guest2", ((TextView) report.findViewById(R.id.chat_report_username)).getText().toString());
		assertEquals("buy gold: 10 here", ((TextView) report.findViewById(R.id.chat_report_body)).getText().toString());
		report.findViewById(R.id.dialog_double_ok).performClick();
		GameHost.idleUntil(() -> !report.isShowing(), 5000);
		assertEquals("message_id=1", game.server.last("reports.json")[2]);
		// Restores the shared server so the mute step fetches from it again.
		PlayerAccount.getCurrent().setServer(GameHost.server.getBaseUrl());

		popup(R.id.chat_mute_bt);
		// Confirming the mute removes every row from guest2 and stores the name in the database.
		GameHost.dialog().findViewById(R.id.dialog_double_ok).performClick();
		waitForRows("");
		assertTrue(GameDatabase.getInstance().hasChatUsername("guest2"));
	}

	/** Blanks are not sent; the alliance tab asks for an alliance; one's own message cannot be muted. */
	@Test
	public void rules() {
		openChat();
		// A message of blanks is not sent, and the send button stays visible.
		chat.chatInput.setText("   ");
		chat.findViewById(R.id.chat_send).performClick();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_send).getVisibility());

		chat.findViewById(R.id.alliance_chat_btn).performClick();
		// Without an alliance, the alliance tab shows the need_alliance text inside the
		// no_alliance panel.
		assertEquals(chat.getString(R.string.need_alliance), ((TextView) chat.findViewById(R.id.no_tv)).getText().toString());
		assertEquals(View.VISIBLE, chat.findViewById(R.id.no_alliance).getVisibility());
		assertEquals(chat.findViewById(R.id.no_alliance), chat.findViewById(R.id.no_tv).getParent());

		chat.findViewById(R.id.world_chat_btn).performClick();
		chat.chatInput.setText("mine");
		chat.findViewById(R.id.chat_send).performClick();
		waitForRows("[guest1]:mine|");
		// For one's own message, the popup's mute button is disabled.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertFalse(GameHost.dialog().findViewById(R.id.chat_mute_bt).isEnabled());
	}

	/** An emoji picked from the panel goes out in the message, shows as an image and joins the recently used tab. */
	@Test
	public void sendsAnEmoji() {
		openChat();
		chat.findViewById(R.id.chat_emoji).performClick();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.emoji_input_bg).getVisibility());
		// Opens the second emoji tab, whose first page is the first child of scroll_layout2.
		chat.findViewById(R.id.emoji_bt02).performClick();
		GridView page = (GridView) ((ViewGroup) chat.findViewById(R.id.scroll_layout2)).getChildAt(0);
		page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
		chat.findViewById(R.id.chat_send).performClick();
		// The emoji goes out as [e]e001[/e] markup within the message text.
		waitForRows("[guest1]:[e]e001[/e]|");
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.chat_content);
		// The row shows that markup as exactly one image span.
		assertEquals(1, ((Spanned) row.getText()).getSpans(0, row.length(), ImageSpan.class).length);
		// The sent emoji is recorded among the recently used ones in the database.
		assertTrue(GameDatabase.getInstance().getChatEmojis().contains(EmojiData.tab2Emojis[0]));
	}
}
