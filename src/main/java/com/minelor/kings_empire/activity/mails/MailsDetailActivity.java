/*
 * Shows one mail passed in the "detail_mail" extra, rendering its body as HTML in a WebView with
 * JavaScript off, and offers save, delete and reply. Save toggles the mail's presence in
 * GameDatabase. Delete asks for confirmation, removes the mail from MailsActivity's static lists,
 * refreshes the shared adapter and queues a server delete; the reply to that request arrives
 * through onList and closes the screen. Reply opens MailSendActivity with the mail. Opening an
 * unread mail lowers the city's total unread count and, on the personal or system tab given by
 * MailsActivity.mailType, that tab's count too.
 */
package com.minelor.kings_empire.activity.mails;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListFlagListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.system.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class MailsDetailActivity extends BaseActivity implements
		View.OnClickListener, ListFlagListener {
	private Button backButton;
	private Button helpButton;
	private TextView titleView;
	private ImageView bannerImage;
	private Button saveButton;
	private Button deleteButton;
	private Button replyButton;
	private TextView fromView;
	private TextView subjectView;
	private TextView timeView;
	private WebView contentWebView;
	private Mail mail;
	private CustomDialog confirmDialog;
	/**
	 * Set from the "isHideDelete" extra; when true, delete and reply are hidden whatever tab is
	 * active.
	 */
	private boolean hideDelete = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_view_back_btn:
			ScreenAdapter.finishWithSlide(this);
			break;
		case R.id.dialog_double_ok:
			if (confirmDialog != null) {
				confirmDialog.dismiss();
			}
			// Picks the list the same way MailsActivity.onList filed the mail: types 1 and 2 are
			// personal, and any other type is system.
			if (mail.getType() == 1 || mail.getType() == 2) {
				// onList keeps ids unique within each list, so at most one entry matches.
				for (int i = 0; i < MailsActivity.personalMails.size(); i++) {
					if (mail.getId() == ((Mail) MailsActivity.personalMails
							.get(i)).getId()) {
						MailsActivity.personalMails.remove(i);
					}
				}
			} else {
				for (int i = 0; i < MailsActivity.systemMails.size(); i++) {
					if (mail.getId() == ((Mail) MailsActivity.systemMails
							.get(i)).getId()) {
						MailsActivity.systemMails.remove(i);
					}
				}
			}
			// The shared adapter is notified so the list behind this screen drops the removed row.
			MailsActivity.mailAdapter.notifyDataSetChanged();
			// Queues a delete for the path messages/<id>, for example messages/42; the reply
			// arrives in onList.
			ActionQueue.getInstance().add(
					String.format("messages/%d", mail.getId()), null,
					null, "delete", -1, null, this);
			break;
		case R.id.reply:
			Intent replyIntent = new Intent();
			replyIntent.putExtra("mail", mail);
			replyIntent.putExtra("alliance", false);
			replyIntent.setClass(MailsDetailActivity.this, MailSendActivity.class);
			startActivity(replyIntent);
			break;
		case R.id.mail_save_button:
			// Toggles the saved state: a mail not yet in the database is inserted and gets the
			// saved icon, otherwise it is deleted and gets the unsaved icon. MailsActivity reloads
			// the saved tab in onResume.
			if (!GameDatabase.getInstance().hasMail(mail.getId())) {
				GameDatabase.getInstance().insertMail(mail);
				saveButton.setBackgroundResource(R.drawable.mail_saved);
			} else {
				GameDatabase.getInstance().deleteMail(mail.getId());
				saveButton.setBackgroundResource(R.drawable.mail_unsaved);
			}
			break;
		case R.id.mails_delete_button:
			confirmDialog = CustomDialog.createPromptWithCancelDialog(
					MailsDetailActivity.this, getString(R.string.delete_mail),
					getString(R.string.delete_mail_description));
			confirmDialog.setConfirmListener(MailsDetailActivity.this);
			confirmDialog.show();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mails_detail_layout);
		mail = (Mail) getIntent().getSerializableExtra("detail_mail");
		hideDelete = getIntent().getBooleanExtra("isHideDelete", false);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		backButton = (Button) findViewById(R.id.common_view_back_btn);

		helpButton = (Button) findViewById(R.id.common_view_help_btn);
		helpButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.common_view_tile_textview);
		titleView.setText(getResources().getString(R.string.bottom_bar_mail));
		bannerImage = (ImageView) findViewById(R.id.contentBannerImg);
		
		bannerImage.setVisibility(View.GONE);

		saveButton = (Button) findViewById(R.id.mail_save_button);
		deleteButton = (Button) findViewById(R.id.mails_delete_button);
		replyButton = (Button) findViewById(R.id.reply);
		fromView = (TextView) findViewById(R.id.come_from_tv);
		subjectView = (TextView) findViewById(R.id.mail_subject_tv);
		timeView = (TextView) findViewById(R.id.mail_time_tv);
		contentWebView = (WebView) findViewById(R.id.mail_webview);
		// setLayerType exists from API level 11, so it is looked up by reflection and a missing
		// method is ignored. On those versions the WebView draws in a software layer, with minimum
		// font sizes of 20.
		if (AppUtils.getSdkInt() >= 11) {
			// Set the background color to transparent
			contentWebView.setBackgroundColor(0);
			contentWebView.getSettings().setMinimumLogicalFontSize(20);
			contentWebView.getSettings().setMinimumFontSize(20);
			try {
				// Call setLayerType reflectively to use a software layer
				Method method = contentWebView.getClass().getMethod(
						"setLayerType", int.class, Paint.class);
				method.invoke(contentWebView, View.LAYER_TYPE_SOFTWARE, null);
			} catch (NoSuchMethodException e) {
				// method not found
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			contentWebView.setBackgroundColor(0);
		}
		// Scripts in the mail body do not run, and setting a plain WebViewClient keeps followed
		// links inside this WebView.
		contentWebView.getSettings().setJavaScriptEnabled(false);
		contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
		contentWebView.setWebViewClient(new WebViewClient());
		contentWebView.setVisibility(View.INVISIBLE);
		Typeface face = ScreenAdapter.loadFont("Georgia Bold.ttf");
		fromView.setTypeface(face);
		subjectView.setTypeface(face);
		timeView.setTypeface(face);
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		replyButton.setOnClickListener(this);

		subjectView.setText(getString(R.string.subject) + mail.getSubject());
		timeView.setText(AppUtils.formatDateTime(mail.getTime()));
		String bodyContent = mail.getContent();
		contentWebView.setVisibility(View.VISIBLE);
		// The body is rendered as UTF-8 HTML with no base URL.
		contentWebView.loadDataWithBaseURL(null, bodyContent, "text/html",
				"utf-8", null);

		// Types 1, 2 and 9 show the sender's name, 3 and 4 show fixed system and battle labels,
		// and any other type leaves the sender text as the layout has it.
		switch (mail.getType()) {
		case 2:
			fromView.setText(getString(R.string.from)
					+ mail.getFromName());
			break;
		case 1:
			fromView.setText(getString(R.string.from)
					+ mail.getFromName());
			break;
		case 3:
			fromView.setText(getString(R.string.from)
					+ getString(R.string.system));
			break;
		case 4:
			fromView.setText(getString(R.string.from)
					+ getString(R.string.battle));
			break;
		case 9:
			fromView.setText(getString(R.string.from)
					+ mail.getFromName());
			break;
		}
		// Opening an unread mail lowers the total by one and, on tab 1 or 2, that tab's counter as
		// well; on the saved tab only the total changes.
		if (!mail.isRead()) {
			int count = SessionState.getInstance().getCurrentCity().newMessages;
			SessionState.getInstance().getCurrentCity().setNewMessages(count - 1);
			switch (MailsActivity.mailType) {
			case 1:
				count = SessionState.getInstance().getCurrentCity().newPersonalMessages;
				SessionState.getInstance().getCurrentCity()
						.setNewPersonalMessages(count - 1);
				break;
			case 2:
				count = SessionState.getInstance().getCurrentCity().newSystemMessages;
				SessionState.getInstance().getCurrentCity()
						.setNewSystemMessages(count - 1);
				break;
			default:
				break;
			}
		}
		// The tab decides the buttons: personal shows all three, system hides reply, and saved
		// hides delete and shows reply only for type 1 mail.
		switch (MailsActivity.mailType) {
		case 1:
			saveButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			replyButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			saveButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			replyButton.setVisibility(View.GONE);
			break;
		case 3:
			saveButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
			if (mail.getType() == 1) {
				replyButton.setVisibility(View.VISIBLE);
			} else {
				replyButton.setVisibility(View.GONE);
			}
			break;
		}
		if (hideDelete) {
			deleteButton.setVisibility(View.GONE);
			replyButton.setVisibility(View.GONE);
		}
		// The save icon reflects whether this mail is already in the local database.
		if (GameDatabase.getInstance().hasMail(mail.getId())) {
			saveButton.setBackgroundResource(R.drawable.mail_saved);
		} else {
			saveButton.setBackgroundResource(R.drawable.mail_unsaved);
		}
	}

	@Override
	public void onList(ArrayList list, boolean newList) {
		if (newList) {
			ScreenAdapter.finishWithSlide(this);
		} 
	}

	@Override
	public void onDone() {
	}
}
