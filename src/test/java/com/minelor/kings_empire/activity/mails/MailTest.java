/*
 * Robolectric tests that drive the in-game mail screens from the main screen's menu against a
 * scripted server. They check the request forms the server records, the city's new-mail counters,
 * the local mail store and the text of the list rows. setUp scripts the answers and clears mail 7
 * from the local store. openMails then waits for the list to fill, and compose opens the send
 * screen from that list with a receiver already typed. sent and loads search the recorded
 * requests, whose entries the tests read as method, path and form at indexes 0, 1 and 2.
 */
package com.minelor.kings_empire.activity.mails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.minelor.kings_empire.GameHost;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.db.GameDatabase;
import com.rentevo.kingsempire.google.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 53-55: read mail and mark all read; open, save, reply to and delete a mail; write and send one. */
@RunWith(RobolectricTestRunner.class)
public class MailTest {
	/**
	 * Two personal mails: id 7 is unread and id 8 is already read, so only one mail counts as
	 * unread in the personal box.
	 */
	private static final String MAILS = "{\"messages\":["
			+ "{\"id\":7,\"subject\":\"Truce?\",\"body\":\"<b>Peace</b>\",\"from\":\"Bob\",\"to\":\"guest1\",\"msg_type\":1,\"is_read\":false,\"created_at\":1700000000,\"urgent\":0},"
			+ "{\"id\":8,\"subject\":\"Old news\",\"body\":\"x\",\"from\":\"Ann\",\"to\":\"guest1\",\"msg_type\":1,\"is_read\":true,\"created_at\":1600000000,\"urgent\":0}]}";
	private static final String DONE = "{\"result\":\"ok\"}";
	@Rule
	public GameHost.TrialGame game = new GameHost.TrialGame();
	private GameHost.Fixture fixture;

	@Before
	public void setUp() {
		// The answers cover the list GET, the POST that sends a mail, the per-mail requests for id
		// 7 (both the PUT and the delete use this path) and the mark-all request.
		fixture = game.server.answer("messages.json", MAILS).answer("messages", DONE).answer("messages/7", DONE)
				.answer("messages/mark_all_as_read.json", DONE);
		// Mail 7 is removed from the local store before each test, so a save made by an earlier
		// test cannot make the saved tab pass on its own.
		GameDatabase.getInstance().deleteMail(7);
	}

	/** Opens the mail screen from the main screen's menu, with its first page shown. */
	private MailsActivity openMails() {
		MainGameActivity.instance.findViewById(R.id.scrollMailBTN).performClick();
		MailsActivity mails = GameHost.openStarted(MainGameActivity.instance, MailsActivity.class);
		// Rows come back as one string with cells joined by "|", so this waits until the first row
		// is the unread mail.
		GameHost.idleUntil(() -> GameHost.rows(list(mails)).startsWith("Truce?|"), 5000);
		return mails;
	}

	private static ListView list(MailsActivity mails) {
		return (ListView) mails.findViewById(R.id.list_view_mail);
	}

	/** The compose screen of the mail screen, with the receiver typed in. */
	private MailSendActivity compose(String receiver) {
		MailsActivity mails = openMails();
		mails.findViewById(R.id.mail_conpose_btn).performClick();
		MailSendActivity send = GameHost.openStarted(mails, MailSendActivity.class);
		send.receiverEdit.setText(receiver);
		return send;
	}

	@Test
	public void readsMailAndMarksAllRead() {
		CityInfo city = SessionState.getInstance().currentCity;
		city.setNewMessages(3);
		city.setNewPersonalMessages(1);
		MailsActivity mails = openMails();
		// The second mail's subject, framed by separators, proves the read mail is listed as well.
		assertTrue(GameHost.rows(list(mails)), GameHost.rows(list(mails)).contains("|Old news|"));
		assertEquals(View.VISIBLE, mails.findViewById(R.id.personal_sign).getVisibility());

		mails.findViewById(R.id.mail_mark_as_read_btn).performClick();
		// Clicking the button only asks for confirmation, so no mark-all request has been sent
		// yet.
		assertNull(fixture.last("messages/mark_all_as_read.json"));
		GameHost.dialog().findViewById(R.id.dialog_double_ok).performClick();
		GameHost.idleUntil(() -> city.newPersonalMessages == 0, 5000);
		// Only the personal box is marked, which is why newMessages falls from 3 to 2 (3 minus the
		// 1 personal) rather than to 0.
		assertTrue(fixture.last("messages/mark_all_as_read.json")[2].contains("msg_type=personal"));
		assertEquals(2, city.newMessages);
		assertEquals(View.GONE, mails.findViewById(R.id.personal_sign).getVisibility());
		// The unread mail, listed first, is also flagged read in the list kept by the activity.
		assertTrue(((Mail) MailsActivity.personalMails.get(0)).isRead());
	}

	@Test
	public void opensSavesRepliesToAndDeletesAMail() {
		MailsActivity mails = openMails();
		list(mails).performItemClick(list(mails).getAdapter().getView(0, null, list(mails)), 0, 0);
		Intent open = GameHost.started(mails, MailsDetailActivity.class);
		// Opening the unread mail sends a PUT for it, which appears as _method=put in the form.
		GameHost.idleUntil(() -> fixture.last("messages/7") != null, 5000);
		assertTrue(fixture.last("messages/7")[2].contains("_method=put"));

		MailsDetailActivity detail = GameHost.open(MailsDetailActivity.class, open);
		// The subject view's texts are the label resource followed by the subject and a trailing
		// "|" separator.
		assertEquals(detail.getString(R.string.subject) + "Truce?|", GameHost.texts(detail.findViewById(R.id.mail_subject_tv)));
		detail.findViewById(R.id.mail_save_button).performClick();
		assertTrue(GameDatabase.getInstance().hasMail(7));
		detail.findViewById(R.id.reply).performClick();
		// Reply hands the whole mail to the send screen as the serializable "mail" extra.
		assertEquals("Truce?", ((Mail) GameHost.started(detail, MailSendActivity.class).getSerializableExtra("mail")).getSubject());

		detail.findViewById(R.id.mails_delete_button).performClick();
		// Until the dialog is confirmed, the last request for mail 7 is still the earlier PUT, not
		// a delete.
		assertTrue(fixture.last("messages/7")[2].contains("_method=put"));
		GameHost.dialog().findViewById(R.id.dialog_double_ok).performClick();
		GameHost.idleUntil(detail::isFinishing, 5000);
		assertTrue(fixture.last("messages/7")[2].contains("_method=delete"));
		// The deleted mail leaves the activity's list, so it shrinks from 2 to 1.
		assertEquals(1, MailsActivity.personalMails.size());

		// The saved tab lists the copy saved locally earlier in this test, even though the server
		// copy is gone, and it holds only that one mail.
		mails.findViewById(R.id.mail_saved_btn).performClick();
		assertTrue(GameHost.rows(list(mails)), GameHost.rows(list(mails)).startsWith("Truce?|"));
		assertEquals(1, MailsActivity.mailAdapter.getCount());
	}

	@Test
	public void writesAndSendsAMail() {
		MailSendActivity send = compose("Bob");
		send.subjectEdit.setText("Truce");
		send.contentEdit.setText("Let us talk");
		send.sendButton.performClick();
		GameHost.idleUntil(send::isFinishing, 5000);
		String body = sent();
		// Only the start of the body is checked, so the test does not depend on how the space in
		// the body is encoded in the form.
		assertTrue(body, body.contains("to=Bob") && body.contains("subject=Truce") && body.contains("type=1") && body.contains("body=Let"));
	}

	/** Send is on only while receiver and subject hold more than blanks. */
	@Test
	public void sendNeedsReceiverAndSubject() {
		MailSendActivity send = compose("Bob");
		assertFalse(send.sendButton.isEnabled());
		send.subjectEdit.setText("   ");
		assertFalse(send.sendButton.isEnabled());
		send.subjectEdit.setText("Hi");
		assertTrue(send.sendButton.isEnabled());
		// A receiver made only of blanks turns Send off again, even though the subject is valid.
		send.receiverEdit.setText(" ");
		assertFalse(send.sendButton.isEnabled());
	}

	/** A personal push needs a speaker item and uses one up; without one the box will not stay checked. */
	@Test
	public void pushNeedsASpeaker() throws Exception {
		MailSendActivity send = compose("Bob");
		send.pushCheckBox.performClick();
		// With no speaker item, a click leaves the box both unchecked and disabled.
		assertFalse(send.pushCheckBox.isChecked() || send.pushCheckBox.isEnabled());

		// One personal_speaker item is merged into the city, and a new compose screen is opened
		// after it is added.
		GameHost.mergeCity("{\"items\":[{\"key\":\"personal_speaker\",\"count\":1}]}");
		MailSendActivity push = compose("Bob");
		push.pushCheckBox.performClick();
		assertTrue(push.pushCheckBox.isChecked());
		push.subjectEdit.setText("Now");
		push.sendButton.performClick();
		GameHost.idleUntil(push::isFinishing, 5000);
		assertTrue(sent().contains("urgent=1"));
		// Sending the push uses up the single item, so its count goes from 1 to 0.
		assertEquals(0, SessionState.getInstance().currentCity.getItem("personal_speaker").count);
	}

	/** A read battle report (type 9, as the Senate's history sends it) is labelled as a battle. */
	@Test
	public void labelsAReadBattleReport() {
		// Only the read mail has msg_type 1 followed by is_read true, so this replacement turns
		// only that mail into a type 9 report.
		fixture.answer("messages.json", MAILS.replace("\"msg_type\":1,\"is_read\":true", "\"msg_type\":9,\"is_read\":true"));
		MailsActivity mails = openMails();
		// The report is listed under the system tab, so the test switches there and waits for its
		// row.
		mails.findViewById(R.id.mail_system_btn).performClick();
		GameHost.idleUntil(() -> GameHost.rows(list(mails)).startsWith("Old news|"), 5000);
		// The second cell of the row holds the battle label.
		assertTrue(GameHost.rows(list(mails)), GameHost.rows(list(mails)).startsWith("Old news|" + mails.getString(R.string.battle) + "|"));
	}

	/** Each tap on a mailbox tab loads it again, also after its last load has come back. */
	@Test
	public void tabsReloadOnEachTap() {
		MailsActivity mails = openMails();
		for (String box : new String[] {"system", "system", "personal", "personal"}) {
			// Loads are counted before each tap, so a tap passes only if it adds a new list
			// request for that box.
			long before = loads(box);
			mails.findViewById(box.equals("system") ? R.id.mail_system_btn : R.id.mail_personal_btn).performClick();
			GameHost.idleUntil(() -> loads(box) > before, 5000);
			// The short idle lets the load that just came back settle, so the repeated tap on the
			// same tab happens after it.
			GameHost.idle(200);
		}
	}

	/** The form of the last mail sent (POST messages). */
	private String sent() {
		// Takes the last POST to "messages" by keeping the later element of each pair; get()
		// throws if no mail was sent.
		return fixture.requests.stream().filter(r -> r[1].equals("messages")).reduce((a, b) -> b).get()[2];
	}

	private long loads(String box) {
		// Counts list GETs whose query names the box, for example msg_type=system.
		return fixture.requests.stream().filter(r -> r[1].startsWith("messages.json") && r[1].contains("msg_type=" + box)).count();
	}
}
