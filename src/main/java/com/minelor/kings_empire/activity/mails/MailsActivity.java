/*
 * Mailbox screen with personal, system and saved tabs. The personal and system tabs fetch pages
 * from the server through ActionQueue, which calls back onList with results or onDone; onList
 * merges the results into the static personalMails and systemMails lists, dropping repeated ids,
 * and showMails binds the active list to a new adapter. The saved tab reads mail kept in
 * GameDatabase instead. The static mailType, both lists and mailAdapter are shared with
 * MailsDetailActivity, while the unread badges follow the current city's counters through onEvent.
 */
package com.minelor.kings_empire.activity.mails;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListFlagListener;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.util.ArrayList;

public class MailsActivity extends BaseActivity implements
		View.OnClickListener, ListFlagListener, EventListener {
	private Button backButton;
	private Button helpButton;
	private TextView titleView;
	private Button personalButton;
	private Button systemButton;
	private Button savedButton;
	private Button composeButton;
	private Button markAsReadButton;
	private RelativeLayout noMailView;
	private Button systemBadge;
	private Button personalBadge;

	ListView mailListView;
	ViewGroup footerView;

	private ArrayList mailList;
	/**
	 * Shared with MailsDetailActivity, which removes a deleted mail from whichever list its type
	 * selects. Both lists are created in onCreate and emptied whenever a server tab is chosen.
	 */
	public static ArrayList personalMails;
	public static ArrayList systemMails;
	private ArrayList savedMails;
	/**
	 * Rebuilt by every showMails call; MailsDetailActivity calls notifyDataSetChanged on it after
	 * deleting a mail.
	 */
	public static MailListAdapter mailAdapter;
	private LoadingView loadingView;
	/**
	 * City whose message-count keys this activity listens to, kept so the listeners can be removed
	 * again in onCreate and onDestroy.
	 */
	private CityInfo messageObserver;
	private CustomDialog confirmDialog;
	int loadedPage;
	int totalPages;
	int itemCount;
	/**
	 * Current tab: 1 personal, 2 system, 3 saved. MailsDetailActivity reads it to pick which
	 * unread counter to lower and which buttons to show.
	 */
	public static int mailType = 1;
	int pageNumber = 0;
	/**
	 * Set just before the mark-all-read request so onList can recognise that reply; a mark-all
	 * reply that arrives while this is false is ignored.
	 */
	private boolean markingAllRead = false;
	private boolean awaitingFirstLoad = true;
	private int pageCursor = 0;
	/**
	 * Set while a system or personal page request is pending so that repeated taps on that tab are
	 * ignored. onList clears the flag for the tab it shows, and onDone clears both.
	 */
	private boolean systemLoading = false;
	private boolean personalLoading = false;

	private AdapterView.OnItemClickListener itemClickListener = new MailsItemClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_view_back_btn:
			ScreenAdapter.finishWithPushUp(this);
			break;
		case R.id.common_view_help_btn:
			Intent intent = new Intent();
			intent.putExtra("bottom_string", "bottom_bar_mail");
			intent.setClass(this, GameHelpActivity.class);
			startActivity(intent);
			break;
		case R.id.mail_personal_btn:
			// Switching tabs empties both cached lists and asks for page 1 again. The last
			// argument names the box whose results come back through onList.
			if (!personalLoading) {
				mailType = 1;
				loadingView.show();
				mailListView.setVisibility(View.GONE);
				personalMails.clear();
				systemMails.clear();
				noMailView.setVisibility(View.GONE);
				pageNumber = 1;
				personalLoading = true;
				ActionQueue.getInstance().add("messages.json", "genius",
						PlayerAccount.getCurrent().getName(), "personal",
						pageNumber, "personal", this);
				markAsReadButton.setVisibility(View.VISIBLE);
				// Only the chosen tab is left focusable in touch mode; the other two tabs are made
				// non-focusable.
				personalButton.setFocusable(true);
				personalButton.setFocusableInTouchMode(true);
				personalButton.requestFocus();
				systemButton.setFocusable(false);
				systemButton.setFocusableInTouchMode(false);
				systemButton.requestFocus();
				savedButton.setFocusable(false);
				savedButton.setFocusableInTouchMode(false);
				savedButton.requestFocus();
			}
			break;
		case R.id.mail_system_btn:
			if (!systemLoading) {
				mailType = 2;
				loadingView.show();
				mailListView.setVisibility(View.GONE);
				personalMails.clear();
				systemMails.clear();
				noMailView.setVisibility(View.GONE);
				pageNumber = 1;
				systemLoading = true;
				// The final argument "system" selects the system box for this request.
				ActionQueue.getInstance().add("messages.json", "genius",
						PlayerAccount.getCurrent().getName(), "personal",
						pageNumber, "system", this);
				markAsReadButton.setVisibility(View.VISIBLE);
				systemButton.setFocusable(true);
				systemButton.setFocusableInTouchMode(true);
				systemButton.requestFocus();
				savedButton.setFocusable(false);
				savedButton.setFocusableInTouchMode(false);
				savedButton.requestFocus();
				personalButton.setFocusable(false);
				personalButton.setFocusableInTouchMode(false);
				personalButton.requestFocus();
			}
			break;
		case R.id.mail_saved_btn:
			// Saved mail comes from the local database without any request, so both loading flags
			// are cleared to let either server tab be fetched again.
			mailType = 3;
			personalLoading = false;
			systemLoading = false;
			savedMails = GameDatabase.getInstance().getMailsForUser(
					PlayerAccount.getCurrent().getName());
			showMails(savedMails);
			// Mark-all-read is hidden here because it only names a box for tabs 1 and 2.
			markAsReadButton.setVisibility(View.INVISIBLE);
			savedButton.setFocusable(true);
			savedButton.setFocusableInTouchMode(true);
			savedButton.requestFocus();
			systemButton.setFocusable(false);
			systemButton.setFocusableInTouchMode(false);
			systemButton.requestFocus();
			personalButton.setFocusable(false);
			personalButton.setFocusableInTouchMode(false);
			personalButton.requestFocus();
			break;
		case R.id.mail_conpose_btn:
			Intent composeIntent = new Intent();
			composeIntent.setClass(this, MailSendActivity.class);
			composeIntent.putExtra("alliance", false);
			startActivity(composeIntent);
			break;
		case R.id.mail_mark_as_read_btn:
			confirmDialog = CustomDialog
					.createPromptWithCancelDialog(
							this,
							getString(R.string.mark_all_as_read),
							getString(R.string.mark_all_description));
			confirmDialog.setConfirmListener(this);
			confirmDialog.show();
			break;
		// Reached through the confirm dialog, since this activity is set as the dialog's confirm
		// listener.
		case R.id.dialog_double_ok:
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}
			// For the saved tab mailsType would stay null, but the mark-all button is hidden on
			// that tab.
			String mailsType = null;
			if (mailType == 1)
				mailsType = "personal";
			else if (mailType == 2)
				mailsType = "system";
			markingAllRead = true;
			ActionQueue.getInstance().add(
					"messages/mark_all_as_read.json",
					null,
					String.valueOf(PlayerAccount.getCurrent().getName()),
					null, -1, mailsType, this);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_activity);

		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));

		backButton = (Button) findViewById(R.id.common_view_back_btn);

		helpButton = (Button) findViewById(R.id.common_view_help_btn);
		titleView = (TextView) findViewById(R.id.common_view_tile_textview);
		titleView.setText(getResources().getString(R.string.bottom_bar_mail));
		personalButton = (Button) findViewById(R.id.mail_personal_btn);
		systemButton = (Button) findViewById(R.id.mail_system_btn);
		savedButton = (Button) findViewById(R.id.mail_saved_btn);
		composeButton = (Button) findViewById(R.id.mail_conpose_btn);
		markAsReadButton = (Button) findViewById(R.id.mail_mark_as_read_btn);
		mailListView = (ListView) findViewById(R.id.list_view_mail);
		mailListView.setVisibility(View.INVISIBLE);
		// The footer carries its own spinner and starts hidden. It is added before any adapter is
		// set, which older ListView versions require for footers.
		footerView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.list_loadingview, null);
		ScreenAdapter.scaleGroup(footerView);
		LoadingView lv = (LoadingView) footerView
				.findViewById(R.id.loadingViewCommon);
		lv.show();
		footerView.setVisibility(View.GONE);
		mailListView.addFooterView(footerView);
		loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
		loadingView.show();
		noMailView = (RelativeLayout) findViewById(R.id.no_mail);
		noMailView.setVisibility(View.GONE);
		systemBadge = (Button) findViewById(R.id.system_sign);
		personalBadge = (Button) findViewById(R.id.personal_sign);
		TextView noMailTV = (TextView) findViewById(R.id.no_mail_tv);
		Typeface face = ScreenAdapter.loadFont("Georgia Bold.ttf");
		systemBadge.setTypeface(face);
		personalButton.setTypeface(face);
		systemButton.setTypeface(face);
		savedButton.setTypeface(face);
		composeButton.setTypeface(face);
		markAsReadButton.setTypeface(face);
		systemBadge.setTypeface(face);
		personalBadge.setTypeface(face);
		noMailTV.setTypeface(face);
		// Badges start from the city's unread counts and are kept current by onEvent.
		if (SessionState.getInstance().getCurrentCity().newSystemMessages > 0) {
			systemBadge.setVisibility(View.VISIBLE);
			systemBadge.setText(String.valueOf(SessionState.getInstance()
					.getCurrentCity().newSystemMessages));
		} else {
			systemBadge.setVisibility(View.GONE);
		}

		if (SessionState.getInstance().getCurrentCity().newPersonalMessages > 0) {
			personalBadge.setVisibility(View.VISIBLE);
			personalBadge.setText(String.valueOf(SessionState.getInstance()
					.getCurrentCity().newPersonalMessages));
		} else {
			personalBadge.setVisibility(View.GONE);
		}

		backButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		personalButton.setOnClickListener(this);
		personalButton.setFocusable(true);
		personalButton.setFocusableInTouchMode(true);
		personalButton.requestFocus();
		systemButton.setOnClickListener(this);
		savedButton.setOnClickListener(this);
		composeButton.setOnClickListener(this);
		markAsReadButton.setOnClickListener(this);
		mailListView.setOnItemClickListener(itemClickListener);
		mailListView.setOnScrollListener(new MailsScrollListener(this));

		mailList = new ArrayList();
		personalMails = new ArrayList();
		systemMails = new ArrayList();
		savedMails = new ArrayList();
		markingAllRead = false;
		mailType = 1;
		pageNumber = 1;
		personalLoading = false;
		// Removes listeners from an earlier city before registering on the current one; on a fresh
		// instance the field is still null and this is skipped.
		if (messageObserver != null) {
			messageObserver.removeKey(this, "new_system_message_count");
			messageObserver.removeKey(this, "new_personal_message_count");
			messageObserver = null;
		}
		messageObserver = SessionState.getInstance().getCurrentCity();
		messageObserver.addListener(this, "new_system_message_count");
		messageObserver.addListener(this, "new_personal_message_count");

		// The first page of personal mail is requested at startup, matching the mailType 1 and
		// pageNumber 1 set above.
		ActionQueue.getInstance().add("messages.json",
				"genius",
				PlayerAccount.getCurrent().getName(),
				"personal",
				pageNumber, "personal", this);

	}

	@Override
	protected void onDestroy() {
		// Unregisters from the city so count changes no longer reach this destroyed activity.
		if (messageObserver != null) {
			messageObserver.removeKey(this, "new_system_message_count");
			messageObserver.removeKey(this, "new_personal_message_count");
			messageObserver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onList(ArrayList mails, boolean markAllRead) {
		if (!markAllRead) {
			mailList = mails;
			int personalStart = personalMails.size();
			int systemStart = systemMails.size();
			// Sort the received mails into the personal or system list, skipping ids already present
			for (Object forMailObject : mailList) {
				Mail mail = (Mail) forMailObject;
				// Each incoming id is compared with every stored one, so a page of n mails against
				// m stored mails costs n times m comparisons.
				if (mail.getType() == 1 || mail.getType() == 2) {
					boolean found = false;
					for (Object insideMail : personalMails) {
						if (mail.getId() == ((Mail) insideMail).getId()) {
							found = true;
						}
					}
					if (!found) {
						personalMails.add(mail);
					}
				} else {
					boolean found = false;
					for (Object insideMail : systemMails) {
						if (mail.getId() == ((Mail) insideMail).getId()) {
							found = true;
						}
					}
					if (!found) {
						systemMails.add(mail);
					}
				}
			}
			// Selection jumps to the first newly added mail. For example, with 20 personal mails
			// already stored and 20 new ones, personalStart is 20, so row 20 is brought into view.
			if (mailType == 1) {
				showMails(personalMails);
				// On page 1 the list was empty before, so the list starts at the top.
				mailListView.setSelection(personalStart);
				personalLoading = false;
			} else if (mailType == 2) {
				showMails(systemMails);
				mailListView.setSelection(systemStart);
				systemLoading = false;
			}
			loadingView.hide();
		} else if (markingAllRead) {
			// Marks every loaded copy in the active list as read and takes that tab's unread count
			// out of the total. For example, with newMessages 7 and newPersonalMessages 3,
			// newMessages becomes 4 and the personal count becomes 0.
			markingAllRead = false;
			int count = 0;
			if (mailType == 1) {
				for (int i = 0; i < personalMails.size(); ++i) {
					((Mail) personalMails.get(i)).setRead(true);
				}
				count = SessionState.getInstance().getCurrentCity().newMessages
						- SessionState.getInstance().getCurrentCity().newPersonalMessages;
				SessionState.getInstance().getCurrentCity()
						.setNewMessages(count);
				SessionState.getInstance().getCurrentCity()
						.setNewPersonalMessages(0);
				showMails(personalMails);
			} else if (mailType == 2) {
				for (int i = 0; i < systemMails.size(); ++i) {
					((Mail) systemMails.get(i)).setRead(true);
				}
				count = SessionState.getInstance().getCurrentCity().newMessages
						- SessionState.getInstance().getCurrentCity().newSystemMessages;
				SessionState.getInstance().getCurrentCity()
						.setNewMessages(count);
				SessionState.getInstance().getCurrentCity()
						.setNewSystemMessages(0);
				showMails(systemMails);
			}
		}
	}

	private void showMails(ArrayList mails) {
		// An empty list shows the no-mail panel, but the list view is still made visible.
		if (mails.size() == 0) {
			noMailView.setVisibility(View.VISIBLE);
		} else {
			noMailView.setVisibility(View.GONE);
		}
		mailListView.setVisibility(View.VISIBLE);
		// A fresh adapter is made on each call and stored in the static field that
		// MailsDetailActivity uses. itemCount is taken from mailAdapter rather than from the list
		// view.
		mailAdapter = new MailListAdapter(this, mails);
		mailAdapter.notifyDataSetChanged();
		mailListView.setAdapter(mailAdapter);
		itemCount = mailAdapter.getCount();
		footerView.setVisibility(View.GONE);
		awaitingFirstLoad = false;
	}

	@Override
	public void onDone() {
		personalLoading = false;
		systemLoading = false;
		loadingView.hide();
	}
	
	@Override
	public void onResume() {
		// Only the saved tab is reloaded on return, so saves or unsaves made in
		// MailsDetailActivity show up; the server tabs keep their cached lists.
		if (mailType != 1 && mailType != 2) {
			savedMails = GameDatabase.getInstance().getMailsForUser(
					PlayerAccount.getCurrent().getName());
			showMails(savedMails);
		}
		super.onResume();
	}

	@Override
	public final void onEvent(String key) {
		if (key.equals("new_system_message_count")) {
			if (SessionState.getInstance().getCurrentCity().newSystemMessages > 0) {
				systemBadge.setVisibility(View.VISIBLE);
				systemBadge.setText(String.valueOf(SessionState.getInstance()
						.getCurrentCity().newSystemMessages));
			} else {
				systemBadge.setVisibility(View.GONE);
			}
		} else if (key.equals("new_personal_message_count")) {
			if (SessionState.getInstance().getCurrentCity().newPersonalMessages > 0) {
				personalBadge.setVisibility(View.VISIBLE);
				personalBadge.setText(String.valueOf(SessionState
						.getInstance().getCurrentCity().newPersonalMessages));
			} else {
				personalBadge.setVisibility(View.GONE);
			}
		}
	}
}
