/*
 * Runs the mail compose screen. It fills the receiver and subject from the starting intent and
 * wires the form widgets to listener objects that take this activity as owner. It also hosts six
 * emoji tabs whose grid pages are built on first visit, and because the tabs share one indicator
 * row, each switch rebuilds the dots. On creation it queues a speaker request through ActionQueue
 * with itself as callback target. The list callbacks record whether items came back and start an
 * icon download that reaches messageHandler as message 402. The two-argument onList hides the
 * loading view and may take one personal speaker from the city's stock.
 */
package com.minelor.kings_empire.activity.mails;

import android.app.TabActivity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.chat.EmojiGridAdapter;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.chat.EmojiData;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListFlagListener;
import com.minelor.kings_empire.bind.callback.ListOptionalListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.ScrollLayout;

import java.util.ArrayList;

/**
 * Implements the radio-group, list and download listener interfaces so that tab changes, queued
 * request results and icon downloads all arrive at this activity.
 */
public class MailSendActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener, ListOptionalListener, ListFlagListener, DownloadListener {
	
	/**
	 * The flag indicates whether the user is entering Emoji or not.
	 */
	boolean inEmojiPanel = false;
	
	/**
	 * The flag indicates whether an alliance message is being sent or not.
	 */
	boolean isAlliance = false;
	
	boolean defaultFlag = true;
	
	/** Reference to back button */
	private Button backButton;
	
	/** Reference to TextView of labeled 'To:' */
	private TextView toLabel;
	
	/** Reference to EditText for receiver */
	EditText receiverEdit;
	
	/** Reference to TextView of labeled 'Subject:' */
	private TextView subjectLabel;
	
	/** Reference to EditText for mail subject */
	EditText subjectEdit;
	
	/** Reference to EditText for mail content */
	EditText contentEdit;
	
	/** Reference to TextView of labeled 'Push:' */
	private TextView pushLabel;
	
	/** Reference to CheckBox for 'Push' */
	CheckBox pushCheckBox;
	
	/** Reference to emoji button for showing emoji tabs */
	Button faceButton;
	
	/** Reference to button for sending a message or a mail */
	Button sendButton;
	
	/** Reference to TextView of title */
	private TextView titleView;
	
	/** Reference to internal mail */
	private Mail mail;
	
	/** Name of the receiver */
	private String userName;
	
	/** Set when mailing all alliance members */
	String allMember;
	
	/** Reference to TabHost */
	private TabHost tabHost;
	
	/** Reference to the first emoji tab page */
	private ScrollLayout scrollLayout1;
	
	/** Reference to the second emoji tab page */
	private ScrollLayout scrollLayout2;
	
	/** Reference to the third emoji tab page */
	private ScrollLayout scrollLayout3;
	
	/** Reference to the fourth emoji tab page */
	private ScrollLayout scrollLayout4;
	
	/** Reference to the fifth emoji tab page */
	private ScrollLayout scrollLayout5;
	
	/** Reference to the sixth emoji tab page */
	private ScrollLayout scrollLayout6;
	
	/** Reference to emoji view group */
	private ViewGroup indicatorContainer;
	
	/** Reference to the input method manager */
	InputMethodManager inputMethodManager;
	
	/** Dynamic layout used to control the emoji view position */
	RelativeLayout emojiInputLayout;
	
	/** Loading indicator shown while sending */
	LoadingView loadingView;
	
	private boolean sentFlag = false;
	/**
	 * Becomes true once onList receives a non-empty list or an icon download delivers an image.
	 * While it is false, a checked push box on non-alliance mail costs one personal speaker when
	 * the two-argument onList runs.
	 */
	private boolean hasRecipients = false;
	
	/** Reference to the image indicating sending a mail with push */
	ImageView pushImage;
	
	/**
	 * Scratch reference to the indicator being built. It is static, so every instance of this
	 * activity shares it.
	 */
	private static ImageView currentIndicator;
	
	/**
	 * Holds one dot per emoji page of the tab most recently loaded or shown, with index 0 starting
	 * focused. loadEmojiPage and showPageIndicators replace it wholesale.
	 */
	static ImageView [] pageIndicators;
	
	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * activity. didFinishedDownImage sends it message 402 carrying the downloaded Drawable.
	 */
	public Handler messageHandler = new MailSendHandler(this);
	
	/**
	 * Fills the given ScrollLayout with grid pages of emoji, 21 per page, and builds the page indicators.
	 * 
	 * @param imageUrlArray	Emoji entries to show
	 * @param scrollLayout	Layout receiving the pages
	 */
	private void loadEmojiPage(String []imageUrlArray, ScrollLayout scrollLayout) {
		// A missing or empty array leaves both the tab's pages and the indicator row untouched.
		if (imageUrlArray==null || imageUrlArray.length==0) {
			return;
		}
		// All tabs share one indicator container, so the previous tab's dots are cleared first.
		indicatorContainer.removeAllViews();
		
		/** Total page number */
		int pages = 0;
		
		// Integer division makes Math.ceil have no effect, so the remainder test adds the partial
		// page instead. For 45 entries, 45 % 21 = 3, so pages = 45 / 21 + 1 = 3. For 42 entries,
		// pages = 2.
		if (imageUrlArray.length%21 == 0) {
			pages = (int) Math.ceil(imageUrlArray.length/21);
		} else {
			pages = (int) Math.ceil(imageUrlArray.length/21+1);
		}
		pageIndicators = new ImageView[pages];
		for (int er=0; er<pages; er++) {
			currentIndicator = new ImageView(this);
			// Dots use fixed 30 by 10 pixel layout params, which ScreenAdapter does not scale.
			currentIndicator.setLayoutParams(new ViewGroup.LayoutParams(30, 10));
			pageIndicators[er] = currentIndicator;
			
			GridView appPage = new GridView(this);

			// Each page's adapter receives the whole array together with its page index er.
			appPage.setAdapter(new EmojiGridAdapter(this, imageUrlArray, er));
			// With seven columns, a full page of 21 entries fills three rows.
			appPage.setNumColumns(7);
			appPage.setSelector(android.R.color.transparent);
			// Pages are appended to the ScrollLayout, which is why onCheckedChanged treats a
			// non-empty layout as already loaded.
			scrollLayout.addView(appPage);
			appPage.setOnItemClickListener(this.emojiClickListener);
			if (er==0) {
				pageIndicators[er].setImageResource(R.drawable.page_indicator_focused);
			} else {
				pageIndicators[er].setImageResource(R.drawable.page_indicator);
			}
			indicatorContainer.addView(pageIndicators[er]);
		}
	}
	
	/**
	 * Loads data from the starting intent and fills the UI widgets.
	 */
	private void loadIntentData() {
		// Extras are checked in a fixed order: a replied-to mail, then user_name, then all_member,
		// then a non-empty player_city_name, then a non-empty friend_name. Only the first one
		// present fills the receiver.
		mail = (Mail) getIntent().getSerializableExtra("mail");
		/* Receiver's name */
		userName = getIntent().getStringExtra("user_name");
		/* Set when the mail goes to all alliance members */
		allMember = getIntent().getStringExtra("all_member");
		String playerCityName = getIntent().getStringExtra("player_city_name");
		String friendName = getIntent().getStringExtra("friend_name");
		
		if (mail!=null) {
			// For a reply, the subject becomes the mail_send_prefix_re string followed by the
			// original subject, the receiver becomes the original sender, and focus moves to the
			// body.
			subjectEdit.setText(new StringBuilder().append(getString(R.string.mail_send_prefix_re)).append(mail.getSubject()).toString());
			receiverEdit.setText(mail.getFromName());
	        contentEdit.setFocusable(true);
	        contentEdit.setFocusableInTouchMode(true);
	        contentEdit.requestFocus();
		} else if (userName != null) {
			receiverEdit.setText(userName);
			subjectEdit.setFocusable(true);
			subjectEdit.setFocusableInTouchMode(true);
			subjectEdit.requestFocus();
		} else if (allMember!=null) {
			// The field shows the all_alliance_member string instead of a name, while allMember
			// keeps the raw extra.
			receiverEdit.setText(R.string.all_alliance_member);
			subjectEdit.setFocusable(true);
			subjectEdit.setFocusableInTouchMode(true);
			subjectEdit.requestFocus();
		} else if (playerCityName!=null && !playerCityName.equals("")) {
			receiverEdit.setText(playerCityName);
		} else if (friendName!=null && !friendName.equals("")) {
			receiverEdit.setText(friendName);
		}
		// showEmojiPanel uses this manager, so this method has to run before the panel can be
		// opened.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inEmojiPanel = false;
	}
	
	/**
	 * Listener for clicks on emoji in the grid pages
	 */
	private AdapterView.OnItemClickListener emojiClickListener = new EmojiPickerItemClickListener(this);
	
	/**
	 * Hides emoji view after input
	 */
	final void hideEmojiPanel() {
		emojiInputLayout.setVisibility(View.INVISIBLE);
		// The collapsed panel is a 480 by 20 base-size strip at the parent's bottom, scaled by
		// ScreenAdapter and truncated to int. With scaleY 1.5, its height is 30 pixels.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(480.0*ScreenAdapter.getScaleX()), (int)(20.0*ScreenAdapter.getScaleY()));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		emojiInputLayout.setLayoutParams(layoutParams);
		inEmojiPanel = false;
	}
	
	/**
	 * Hides the soft keyboard and shows the emoji view
	 */
	final void showEmojiPanel() {
		subjectEdit.clearFocus();
		inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		emojiInputLayout.setVisibility(View.VISIBLE);
		// The expanded height is 242 base units, compared with 20 when collapsed. With scaleY 2.0,
		// that is 484 pixels.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(480.0*ScreenAdapter.getScaleX()), (int)(242.0*ScreenAdapter.getScaleY()));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		emojiInputLayout.setLayoutParams(layoutParams);
		// With this flag set, the next Back press only collapses the panel.
		inEmojiPanel = true;
	}
	
	@Override
	public final void onFailed() {
		
	}

	@Override
	public final void onList(ArrayList arrayList) {
		// Only the first Item's imageUrl is downloaded, and an empty list clears hasRecipients.
		if (arrayList.size()>0) {
			ImageDownloader imageDownloader = new ImageDownloader(((Item) arrayList.get(0)).imageUrl, this);
			imageDownloader.start();
			hasRecipients = true;
		} else {
			hasRecipients = false;
		}
	}

	@Override
	public final void onList(final ArrayList arrayList, final boolean alliance) {
		// Shows the send button again and hides the loading view before
		// ScreenAdapter.finishWithPushUp is called.
		sendButton.setVisibility(View.VISIBLE);
		loadingView.hide();
		ScreenAdapter.finishWithPushUp(this);
		Item speaker = SessionState.getInstance().currentCity.getItem("personal_speaker");
		// The isAlliance field decides here, not the alliance argument. A personal speaker count
		// of 3 drops to 2 only when push is checked, the mail is not for the alliance, and
		// hasRecipients is still false.
		if (pushCheckBox.isChecked() && !isAlliance && !hasRecipients) {
			long currentPushNum = speaker.count;
			currentPushNum -= 1;
			speaker.count = currentPushNum;
		}
		runOnUiThread(new MailSendEnableRunnable(this));
	}

	@Override
	public final void onDone() {
		// Unlike the two-argument onList, this path does not call finishWithPushUp. It posts
		// MailSendRetryEnabler to the UI thread and restores the send button.
		runOnUiThread(new MailSendRetryEnabler(this));
		sendButton.setVisibility(View.VISIBLE);
		loadingView.hide();
	}

	@Override
	public void didFailedDownImage(final int errorCode) {
		
	}


	@Override
	public void didFinishedDownImage(final String imageUrl, final Drawable image) {
		// A null image is ignored and leaves hasRecipients unchanged. Otherwise the Drawable
		// travels as message 402 to messageHandler and is handled on that handler's looper thread.
		if (image!=null) {
			Message message = new Message();
			message.obj = image;
			message.what = 402;
			messageHandler.sendMessage(message);
			hasRecipients = true;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first collapses an open emoji panel. Only a Back press with the panel closed calls
		// finishWithPushUp and the default handling.
		if (inEmojiPanel) {
			hideEmojiPanel();
		} else {
			ScreenAdapter.finishWithPushUp(this);
			super.onBackPressed();
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Tabs 2 to 6 build their pages on the first visit, when their ScrollLayout is empty, and
		// afterwards only rebuild the shared dot row from the tab's emoji count. emoji_bt01 only
		// switches tabs, and unknown ids do nothing.
		switch (checkedId) {
			case R.id.emoji_bt01:
				tabHost.setCurrentTabByTag("emoji_bt01");
				break;
			case R.id.emoji_bt02:
				tabHost.setCurrentTabByTag("emoji_bt02");
				if (scrollLayout2.getChildCount()<=0) {
					loadEmojiPage(EmojiData.tab2Emojis, scrollLayout2);
				} else {
					showPageIndicators(EmojiData.tab2Emojis.length);
				}
				break;
			case R.id.emoji_bt03:
				tabHost.setCurrentTabByTag("emoji_bt03");
				if (scrollLayout3.getChildCount()<=0) {
					loadEmojiPage(EmojiData.tab3Emojis, scrollLayout3);
				} else {
					showPageIndicators(EmojiData.tab3Emojis.length);
				}
				break;
			case R.id.emoji_bt04:
				tabHost.setCurrentTabByTag("emoji_bt04");
				if (scrollLayout4.getChildCount()<=0) {
					loadEmojiPage(EmojiData.tab4Emojis, scrollLayout4);
				} else {
					showPageIndicators(EmojiData.tab4Emojis.length);
				}
				break;
			case R.id.emoji_bt05:
				tabHost.setCurrentTabByTag("emoji_bt05");
				if (scrollLayout5.getChildCount()<=0) {
					loadEmojiPage(EmojiData.tab5Emojis, scrollLayout5);
				} else {
					showPageIndicators(EmojiData.tab5Emojis.length);
				}
				break;
			case R.id.emoji_bt06:
				tabHost.setCurrentTabByTag("emoji_bt06");
				if (scrollLayout6.getChildCount()<=0) {
					loadEmojiPage(EmojiData.tab6Emojis, scrollLayout6);
				} else {
					showPageIndicators(EmojiData.tab6Emojis.length);
				}
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.building_embassy_mail_activity);
		// isAlliance is read first because both the push count text and the queued command depend
		// on it.
		isAlliance = getIntent().getBooleanExtra("alliance", false);
		overridePendingTransition(R.anim.push_up_in, 0);
		ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.mainLayout));
		findViewById(R.id.contentBannerImg).setVisibility(View.GONE);
		findViewById(R.id.common_view_help_btn).setVisibility(View.GONE);
		backButton = (Button) findViewById(R.id.common_view_back_btn);
		toLabel = (TextView) findViewById(R.id.email_to_tview);
		receiverEdit = (EditText) findViewById(R.id.email_receiver_tview);
		subjectLabel = (TextView) findViewById(R.id.email_subject_tview);
		subjectEdit = (EditText) findViewById(R.id.email_subject_edit);
		contentEdit = (EditText) findViewById(R.id.email_content_edit);
		pushLabel = (TextView) findViewById(R.id.email_push_tview);
		pushCheckBox = (CheckBox) findViewById(R.id.email_check_box);
		pushCheckBox.setEnabled(true);
		faceButton = (Button) findViewById(R.id.email_face_btn);
		sendButton = (Button) findViewById(R.id.email_send_btn);
		// Send starts disabled, and so does faceButton below; this method enables neither.
		sendButton.setEnabled(false);
		titleView = (TextView) findViewById(R.id.common_view_tile_textview);
		titleView.setText(getResources().getString(R.string.compose));
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		
		TextView pushCount = (TextView) findViewById(R.id.email_push_count);
		if (isAlliance) {
			// Shows the alliance member count minus one, so 20 members display as "X 19".
			pushCount.setText("X "+(SessionState.getInstance().globalState.alliance.memberCount-1));
		}
        
        /* Used to show the image indicating sending a mail with push here */
        pushImage = (ImageView) findViewById(R.id.email_push_image);
        
        emojiInputLayout = (RelativeLayout) findViewById(R.id.emoji_input_bg);
		scrollLayout1 = (ScrollLayout) findViewById(R.id.scroll_layout1);
		scrollLayout2 = (ScrollLayout) findViewById(R.id.scroll_layout2);
		scrollLayout3 = (ScrollLayout) findViewById(R.id.scroll_layout3);
		scrollLayout4 = (ScrollLayout) findViewById(R.id.scroll_layout4);
		scrollLayout5 = (ScrollLayout) findViewById(R.id.scroll_layout5);
		scrollLayout6 = (ScrollLayout) findViewById(R.id.scroll_layout6);
		indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);
		faceButton.setEnabled(false);
		Typeface font = ScreenAdapter.loadFont("Georgia Bold.ttf");
		pushCount.setTypeface(font);
		toLabel.setTypeface(font);
		receiverEdit.setTypeface(font);
		subjectLabel.setTypeface(font);
		subjectEdit.setTypeface(font);
		contentEdit.setTypeface(font);
		pushLabel.setTypeface(font);
		sendButton.setTypeface(font);
		titleView.setTypeface(font);
		faceButton.setOnClickListener(new MailSendToggleListener(this));
		sendButton.setOnClickListener(new MailSendButtonListener(this));
		backButton.setOnClickListener(new MailSendKeyboardListener(this));
		pushCheckBox.setOnCheckedChangeListener(new MailSendCheckListener(this));
		
		
		receiverEdit.addTextChangedListener(new MailReceiverTextWatcher(this));
		receiverEdit.setOnTouchListener(new MailSendTouchDisabler(this));
		subjectEdit.setOnTouchListener(new MailSendFocusDisabler(this));
		subjectEdit.addTextChangedListener(new MailSendTextWatcher(this));
		contentEdit.setOnTouchListener(new MailSendTouchEnabler(this));
		// loadIntentData runs here and again after hideEmojiPanel below. Each run re-reads the
		// extras and resets inEmojiPanel to false.
		loadIntentData();
        tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("emoji_bt01").setIndicator("").setContent(R.id.scroll_layout1));
        tabHost.addTab(tabHost.newTabSpec("emoji_bt02").setIndicator("").setContent(R.id.scroll_layout2));
        tabHost.addTab(tabHost.newTabSpec("emoji_bt03").setIndicator("").setContent(R.id.scroll_layout3));
        tabHost.addTab(tabHost.newTabSpec("emoji_bt04").setIndicator("").setContent(R.id.scroll_layout4));
        tabHost.addTab(tabHost.newTabSpec("emoji_bt05").setIndicator("").setContent(R.id.scroll_layout5));
        tabHost.addTab(tabHost.newTabSpec("emoji_bt06").setIndicator("").setContent(R.id.scroll_layout6));
        // Tab 2 is the starting tab. check() runs before the change listener is attached, so it
        // never reaches onCheckedChanged, and tab 2's pages are therefore loaded directly below.
        tabHost.setCurrentTabByTag("emoji_bt02");
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.emojiRgp);
        radioGroup.check(R.id.emoji_bt02);
        radioGroup = (RadioGroup) findViewById(R.id.emojiRgp);
        radioGroup.setOnCheckedChangeListener(this);
        if (scrollLayout2.getChildCount()<=0) {
			loadEmojiPage(EmojiData.tab2Emojis, scrollLayout2);
		} else {
			showPageIndicators(EmojiData.tab2Emojis.length);
		}
		// Starts with the emoji panel collapsed to its 20-unit strip.
		hideEmojiPanel();
		loadIntentData();
		// The command is alliance_speaker for alliance mail and personal_speaker otherwise,
		// matching the personal_speaker item that onList adjusts.
		String command = "alliance_speaker";
		if (!isAlliance) {
			command = "personal_speaker";
		}
        // Passes this activity, which implements the list and failure callbacks above, as the
        // callback target of the queued request.
        ActionQueue.getInstance().add(null, 0, command, this, false);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // regionMenu may be null, so buttons are re-enabled only when it exists.
        if (MainGameActivity.getInstance().regionMenu!=null) {
        	MainGameActivity.getInstance().regionMenu.setButtonEnabled(true);
        }
    }
	
	@Override
	protected void onResume() {
		// Sets AppUtils.currentActivity on every resume, so it points back here when the user
		// returns from another screen.
		AppUtils.currentActivity = this;
		super.onResume();
	}
	
	/**
	 * Rebuilds the page indicators for a tab holding the given number of emoji.
	 * @param emojiCount
	 */
	private void showPageIndicators(int emojiCount) {
		// Uses the same page arithmetic as loadEmojiPage: 63 emoji give 63 / 21 = 3 pages, and 64
		// give 3 + 1 = 4.
		int pageNum;
		if (emojiCount%21 == 0) {
			pageNum = (int) Math.ceil(emojiCount/21);
		} else {
			pageNum = (int) Math.ceil(emojiCount/21+1);
		}
		// Only the dots are rebuilt here; the tab's grid pages already exist.
		indicatorContainer.removeAllViews();
		pageIndicators = new ImageView[pageNum];
		for (int i=0; i<pageNum; i++) {
			currentIndicator = new ImageView(this);
			currentIndicator.setLayoutParams(new ViewGroup.LayoutParams(30, 10));
			pageIndicators[i] = currentIndicator;
			if (i == 0) {
				pageIndicators[i].setImageResource(R.drawable.page_indicator_focused);
			} else {
				pageIndicators[i].setImageResource(R.drawable.page_indicator);
			}
			indicatorContainer.addView(pageIndicators[i]);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent receives only touches that no view consumed, so tapping empty
		// space hides the soft keyboard.
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		return super.onTouchEvent(event);
	}
	
	
}
