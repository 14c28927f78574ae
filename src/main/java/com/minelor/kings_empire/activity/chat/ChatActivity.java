/*
 * Runs the chat screen: three channels (world 1, alliance 2, system 3) picked by buttons, a
 * message list, an input bar and a six-tab emoji picker held in the activity's TabHost. Picking a
 * channel sets the static chatType and asks ActionQueue for messages with this activity as
 * listener. Results return through onItemsLoaded, which replaces chatMessages or puts the new
 * batch in front of them, then redraws the list through refreshChatList. A Timer started in
 * onCreate runs a ChatRefreshTask each second, and onRefreshTick re-polls the channel on every
 * fifth tick; onDestroy cancels that Timer. Sends go through ActionQueue, and onCommit or
 * onRollback bring the send button back. Tapping a message opens a popup whose copy, report, mute
 * and mail buttons come back into onClick, which reads the sender out of the message text.
 */
package com.minelor.kings_empire.activity.chat;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.GameHelpActivity;
import com.minelor.kings_empire.activity.MainGameActivity;
import com.minelor.kings_empire.activity.mails.MailSendActivity;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.chat.EmojiData;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.CommitRollbackListener;
import com.minelor.kings_empire.bind.callback.ListStateListener;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.ScrollLayout;

import java.util.ArrayList;
import java.util.Timer;

public class ChatActivity extends TabActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, ListStateListener,
		CommitRollbackListener {
	/**
	 * Static, so the dots of the last emoji tab built or shown are shared by every instance; each
	 * rebuild replaces the array.
	 */
	static ImageView[] pageIndicators;
	private static ImageView currentIndicator = null;
	/**
	 * Current channel: 1 world, 2 alliance, 3 system, as set by the channel buttons. It is static
	 * and public, so other code reads the same value, and onCreate resets it to 1.
	 */
	public static int chatType = 1;
	private ChatItemView selectedItem;
	private ClipboardManager clipboardManager;
	private ChatPopupDialog popupMenu;
	private CustomDialog muteDialog;
	private TabHost emojiTabHost;
	private ArrayList commonEmojis;
	private ScrollLayout emojiPage1;
	private ScrollLayout emojiPage2;
	private ScrollLayout emojiPage3;
	private ScrollLayout emojiPage4;
	private ScrollLayout emojiPage5;
	private ScrollLayout emojiPage6;
	private ViewGroup indicatorContainer;
	ChatListAdapter chatAdapter;
	int savedFirstPosition;
	int savedFirstTop;
	int firstVisibleItem;
	int visibleEnd;
	ListView chatList;
	private Button worldChatButton;
	private Button allianceChatButton;
	private Button systemChatButton;
	private Button emojiButton;
	private Button sendButton;
	EditText chatInput;
	private Button backButton;
	private Button helpButton;
	private TextView titleView;
	LoadingView loadingView;
	private LoadingView sendLoadingView;
	private InputMethodManager inputMethodManager;
	private RelativeLayout chatInputLayout;
	private RelativeLayout noAllianceLayout;
	private RelativeLayout emojiInputLayout;
	private RelativeLayout mainLayout;
	private TextView noNewsText;
	ArrayList chatMessages;
	private ChatMessage lastMessage;
	ChatMessage firstMessage;
	ArrayList loadedMessages;
	private Timer refreshTimer;
	private int tickCount = 0;
	/**
	 * Count of coming ticks that post message 1 to uiHandler instead of message 2; -1 and 0 both
	 * mean none are pending.
	 */
	int pendingRefreshTicks = -1;
	private String selectedMessageText = "";
	private long selectedMessageId = -1;
	private boolean emojiPanelVisible = false;
	/**
	 * Row position of the last tapped message, set in onItemClick; -1 until a message is tapped.
	 */
	public int selectedPosition = -1;
	/**
	 * True while a batch is being put in front of the shown list; it is cleared once
	 * refreshChatList has shown that batch.
	 */
	boolean appendingMessages = false;
	/**
	 * When false, the fifth-tick poll in onRefreshTick returns early, and so does the uiHandler
	 * post for that tick.
	 */
	boolean autoRefresh = true;
	boolean refreshAfterLoad = false;
	public Handler uiHandler = new ChatHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new EmojiItemClickListener(
			this);

	/**
	 * Only sets the flag; refreshChatList clears it again once an appended batch has been shown.
	 */
	static void loadMoreMessages(ChatActivity activity) {
		activity.refreshAfterLoad = true;
	}

	/**
	 * Builds a new adapter for each redraw. Example: 20 older messages put in front of 40 gives 60
	 * rows, and setSelection(20) lands on the row that was first before the load, so the view
	 * stays put. When the list was replaced instead, loadedMessages is the same list, so the
	 * selection goes to its end. An empty list shows the placeholder panel in place of the list.
	 */
	private void refreshChatList() {
		chatList.setVisibility(View.VISIBLE);
		chatAdapter = new ChatListAdapter(this, this.chatMessages);
		chatList.setAdapter(this.chatAdapter);
		if (this.chatMessages.size() > 0) {
			chatList.setSelection(this.loadedMessages.size());
			noAllianceLayout.setVisibility(View.GONE);
		} else {
			noAllianceLayout.setVisibility(View.VISIBLE);
			chatList.setVisibility(View.GONE);
		}
		if (this.appendingMessages) {
			this.appendingMessages = false;
			this.refreshAfterLoad = false;
		}
	}

	private void dismissPopup() {
		if (popupMenu != null) {
			popupMenu.dismiss();
		}
	}

	/**
	 * Also used on creation. The list stays hidden until onItemsLoaded calls refreshChatList.
	 */
	private void showWorldChat() {
		chatType = 1;
		ActionQueue.getInstance().requestChatMessages(-1L, 20, chatType, 5, this);
		loadingView.show();
		noNewsText.setText(R.string.no_news);
		// Each unselected button is made non-focusable first. Only the selected button can then
		// keep the focus from the last requestFocus, so it alone shows its focused state.
		systemChatButton.setFocusable(false);
		systemChatButton.setFocusableInTouchMode(false);
		systemChatButton.requestFocus();
		allianceChatButton.setFocusable(false);
		allianceChatButton.setFocusableInTouchMode(false);
		allianceChatButton.requestFocus();
		worldChatButton.setFocusable(true);
		worldChatButton.setFocusableInTouchMode(true);
		worldChatButton.requestFocus();
		chatInputLayout.setVisibility(View.VISIBLE);
		noAllianceLayout.setVisibility(View.GONE);
		chatList.setVisibility(View.GONE);
	}

	// Called once per second; polls the current channel every fifth tick.
	public final void onRefreshTick() {
		// Example: after onCommit sets tickCount to 0 and pendingRefreshTicks to 5, the next five
		// ticks post message 1 and count it down from 5 to 0, and later ticks post message 2. Tick
		// 5 also re-polls the channel.
		boolean hasChannel = true;
		this.tickCount++;
		if (this.tickCount % 5 == 0) {
			if (!this.autoRefresh) {
				return;
			}
			switch (chatType) {
				case 1:
				case 3:
					ActionQueue.getInstance().requestChatMessages(-1L, 20, chatType, 5, this);
					break;
				case 2:
					// The alliance channel is polled only when the player's level is above 0;
					// otherwise this tick ends with no handler post at all.
					if (PlayerAccount.getCurrent().getLevel() <= 0) {
						hasChannel = false;
					}
					if (!hasChannel) {
						return;
					}
					ActionQueue.getInstance().requestChatMessages(-1L, 20, chatType, 5, this);
					break;
				default:
					break;
			}
		}
		if (this.pendingRefreshTicks > 0) {
			this.uiHandler.sendEmptyMessage(1);
			this.pendingRefreshTicks--;
			return;
		}
		this.uiHandler.sendEmptyMessage(2);
	}

	@Override
	public final void onItemsLoaded(ArrayList items) {
		this.loadedMessages = items;
		if (this.appendingMessages) {
			ArrayList combined = new ArrayList();
			combined.addAll(items);
			combined.addAll(this.chatMessages);
			this.chatMessages = combined;
		} else {
			this.chatMessages = items;
		}
		// An empty batch leaves firstMessage and lastMessage as they were.
		if (items.size() > 0) {
			this.lastMessage = (ChatMessage) items.get(items.size() - 1);
			this.firstMessage = (ChatMessage) items.get(0);
		}
		refreshChatList();
		loadingView.hide();
	}

	@Override
	public final void onCommit() {
		sendLoadingView.hide();
		sendButton.setVisibility(View.VISIBLE);
		chatInput.setText("");
		if (this.lastMessage != null) {
			this.tickCount = 0;
			this.pendingRefreshTicks = 5;
			ActionQueue.getInstance().requestChatMessages(-1L, 20, chatType, 5, this);
		}
	}

	@Override
	public final void onRollback() {
		sendLoadingView.hide();
		sendButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onHide() {
		loadingView.hide();
	}

	@Override
	public void onBackPressed() {
		if (this.emojiPanelVisible) {
			hideEmojiPanel();
			return;
		}
		ScreenAdapter.finishWithPushUp(this);
		super.onBackPressed();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.emoji_bt01:
				this.emojiTabHost.setCurrentTabByTag("emoji_bt01");
				loadCommonEmojis();
				if (this.emojiPage1.getChildCount() <= 0) {
					loadEmojiPages(this.commonEmojis, this.emojiPage1);
					return;
				} else {
					updatePageIndicators(this.commonEmojis.size());
					return;
				}
			case R.id.emoji_bt02:
				this.emojiTabHost.setCurrentTabByTag("emoji_bt02");
				if (this.emojiPage2.getChildCount() <= 0) {
					loadEmojiPagesFromArray(EmojiData.tab2Emojis, this.emojiPage2);
					return;
				} else {
					updatePageIndicators(EmojiData.tab2Emojis.length);
					return;
				}
			case R.id.emoji_bt03:
				this.emojiTabHost.setCurrentTabByTag("emoji_bt03");
				if (this.emojiPage3.getChildCount() <= 0) {
					loadEmojiPagesFromArray(EmojiData.tab3Emojis, this.emojiPage3);
					return;
				} else {
					updatePageIndicators(EmojiData.tab3Emojis.length);
					return;
				}
			case R.id.emoji_bt04:
				this.emojiTabHost.setCurrentTabByTag("emoji_bt04");
				if (this.emojiPage4.getChildCount() <= 0) {
					loadEmojiPagesFromArray(EmojiData.tab4Emojis, this.emojiPage4);
					return;
				} else {
					updatePageIndicators(EmojiData.tab4Emojis.length);
					return;
				}
			case R.id.emoji_bt05:
				this.emojiTabHost.setCurrentTabByTag("emoji_bt05");
				if (this.emojiPage5.getChildCount() <= 0) {
					loadEmojiPagesFromArray(EmojiData.tab5Emojis, this.emojiPage5);
					return;
				} else {
					updatePageIndicators(EmojiData.tab5Emojis.length);
					return;
				}
			case R.id.emoji_bt06:
				this.emojiTabHost.setCurrentTabByTag("emoji_bt06");
				if (this.emojiPage6.getChildCount() <= 0) {
					loadEmojiPagesFromArray(EmojiData.tab6Emojis, this.emojiPage6);
					return;
				} else {
					updatePageIndicators(EmojiData.tab6Emojis.length);
					return;
				}
			default:
				return;
		}
	}

	@Override
	public void onClick(View v) {
		hideEmojiPanel();
		switch (v.getId()) {
			case R.id.common_view_back_btn:
				ScreenAdapter.finishWithPushUp(this);
				return;
			case R.id.common_view_help_btn:
				Intent intent = new Intent();
				// The help screen is told which help entry to show through the "bottom_string"
				// extra.
				intent.putExtra("bottom_string", "207");
				intent.setClass(this, GameHelpActivity.class);
				startActivity(intent);
				return;
			case R.id.world_chat_btn:
				showWorldChat();
				return;
			case R.id.alliance_chat_btn:
				chatType = 2;
				// With level 0 or less, no request is made and the placeholder shows the
				// need-alliance text. The input bar still stays visible.
				if (PlayerAccount.getCurrent().getLevel() > 0) {
					ActionQueue.getInstance().requestChatMessages(-1L, 20, chatType, 5, this);
					loadingView.show();
					noAllianceLayout.setVisibility(View.GONE);
					chatList.setVisibility(View.GONE);
					noNewsText.setText(R.string.no_news);
				} else {
					noAllianceLayout.setVisibility(View.VISIBLE);
					chatList.setVisibility(View.GONE);
					noNewsText.setText(R.string.need_alliance);
				}
				systemChatButton.setFocusable(false);
				systemChatButton.setFocusableInTouchMode(false);
				systemChatButton.requestFocus();
				allianceChatButton.setFocusable(true);
				allianceChatButton.setFocusableInTouchMode(true);
				allianceChatButton.requestFocus();
				worldChatButton.setFocusable(false);
				worldChatButton.setFocusableInTouchMode(false);
				worldChatButton.requestFocus();
				chatInputLayout.setVisibility(View.VISIBLE);
				return;
			// The system channel hides the input bar, so nothing can be sent while it is selected.
			case R.id.system_chat_btn:
				chatType = 3;
				noNewsText.setText(R.string.no_news);
				ActionQueue.getInstance().requestChatMessages(-1L, 20, chatType, 5, this);
				loadingView.show();
				systemChatButton.setFocusable(true);
				systemChatButton.setFocusableInTouchMode(true);
				systemChatButton.requestFocus();
				allianceChatButton.setFocusable(false);
				allianceChatButton.setFocusableInTouchMode(false);
				allianceChatButton.requestFocus();
				worldChatButton.setFocusable(false);
				worldChatButton.setFocusableInTouchMode(false);
				worldChatButton.requestFocus();
				chatInputLayout.setVisibility(View.GONE);
				noAllianceLayout.setVisibility(View.GONE);
				chatList.setVisibility(View.GONE);
				return;
			case R.id.chat_emoji:
				if (!this.emojiPanelVisible) {
					hideKeyboard();
					this.emojiInputLayout.setVisibility(View.VISIBLE);
					// Grows the panel from the 20-unit collapsed height to 242 units, both scaled
					// to the screen. Rule 12 with -1 is RelativeLayout's ALIGN_PARENT_BOTTOM set
					// to true, so it stays pinned to the bottom.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (480.0 * ScreenAdapter.getScaleX()), (int) (242.0 * ScreenAdapter.getScaleY()));
					params.addRule(12, -1);
					this.emojiInputLayout.setLayoutParams(params);
					this.emojiPanelVisible = true;
					return;
				}
				hideEmojiPanel();
				return;
			case R.id.chat_send:
				// Text that is empty after trimming is not sent. After a send, the send button
				// stays hidden until onCommit or onRollback answers.
				String content = chatInput.getText().toString().trim();
				if (content != null && content.length() > 0) {
					ActionQueue.getInstance().sendChatMessage(content, chatType, this);
					sendLoadingView.show();
					sendButton.setVisibility(View.INVISIBLE);
				}
				hideKeyboard();
				return;
			case R.id.chat_copy_bt: {
				// All after the first "]:" is copied: for "[Bob]:hi" the copy is "hi".
				if (this.selectedMessageText != null) {
					String msg = this.selectedMessageText.substring(this.selectedMessageText.indexOf("]:") + 2);
					if (msg != null) {
						this.clipboardManager.setText(msg);
					}
				}
				dismissPopup();
				return;
			}
			case R.id.chat_report_bt:
				if (this.selectedMessageText != null) {
					ChatReportDialog.create(this, this.selectedMessageText, this.selectedMessageId).show();
				}
				dismissPopup();
				return;
			case R.id.chat_mute_bt:
				// The dialog's confirm button comes back into onClick as dialog_double_ok, which
				// handles the mute.
				this.muteDialog = CustomDialog.createPromptWithCancelDialog(this, getString(R.string.mute), getString(R.string.mute_player));
				this.muteDialog.setConfirmListener(this);
				this.muteDialog.show();
				dismissPopup();
				return;
			case R.id.chat_mail_bt: {
				if (this.selectedMessageText != null) {
					// The sender is the part before the first "]:" without its first character,
					// so "[Bob]:hi" gives "Bob".
					String msg = this.selectedMessageText.substring(1, this.selectedMessageText.indexOf("]:"));
					if (msg != null) {
						Intent mailIntent = new Intent();
						mailIntent.putExtra("user_name", msg);
						mailIntent.putExtra("alliance", false);
						mailIntent.setClass(this, MailSendActivity.class);
						startActivity(mailIntent);
					}
				}
				dismissPopup();
				return;
			}
			case R.id.dialog_double_ok: {
				// Stores the sender's name, cut out of the text as in the mail case, in the
				// database's chat-username table. It then closes the dialog and re-requests the
				// channel so the list is fetched again.
				if (this.selectedMessageText != null) {
					String msg = this.selectedMessageText.substring(1, this.selectedMessageText.indexOf("]:"));
					if (msg != null) {
						GameDatabase.getInstance().insertChatUsername(msg);
					}
				}
				this.muteDialog.dismiss();
				ActionQueue.getInstance().requestChatMessages(-1L, 20, chatType, 5, this);
				return;
			}
			default:
				return;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// System messages are only highlighted; they get no popup and no selection state.
		if (chatType == 3) {
			this.selectedItem = (ChatItemView) view;
			this.selectedItem.highlight();
			return;
		}
		this.selectedPosition = position;
		this.popupMenu = ChatPopupDialog.create((Context) this);
		this.popupMenu.setOnDismissListener(new ChatPopupDismissListener(this));
		this.popupMenu.setButtonListener(this);
		Window window = this.popupMenu.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		int[] location = new int[2];
		view.getLocationInWindow(location);
		// Places the popup at the left edge, 465 scaled units above the tapped row's top in the
		// window.
		layoutParams.x = 0;
		layoutParams.y = (int) (location[1] - 465.0f * ScreenAdapter.scale);
		window.setAttributes(layoutParams);
		this.selectedItem = (ChatItemView) view;
		this.selectedMessageText = this.selectedItem.getChatMsg();
		this.selectedMessageId = this.selectedItem.getChatMessageId();
		if (this.chatAdapter != null) {
			// Clears any earlier highlight before marking the tapped row, so only one row is
			// highlighted at a time.
			for (int i = 0; i < this.chatAdapter.getCount(); i++) {
				ChatItemView item = (ChatItemView) this.chatAdapter.getItem(i);
				if (item != null) {
					item.unhighlight();
				}
			}
		}
		this.selectedItem.highlight();
		((ChatListAdapter) this.chatList.getAdapter()).setSelectedId(id);
		if (this.selectedMessageText != null) {
			String msg = this.selectedMessageText.substring(1, this.selectedMessageText.indexOf("]:"));
			if (msg != null) {
				// Lets the popup set its mute button for this sender.
				this.popupMenu.updateMuteButton(msg);
			}
		}
		this.popupMenu.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_layout);
		overridePendingTransition(R.anim.push_up_in, 0);
		this.mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		ScreenAdapter.scaleGroup(this.mainLayout);
		this.worldChatButton = (Button) findViewById(R.id.world_chat_btn);
		this.allianceChatButton = (Button) findViewById(R.id.alliance_chat_btn);
		this.systemChatButton = (Button) findViewById(R.id.system_chat_btn);
		this.chatList = (ListView) findViewById(R.id.chat_list);
		this.backButton = (Button) findViewById(R.id.common_view_back_btn);
		this.helpButton = (Button) findViewById(R.id.common_view_help_btn);
		this.titleView = (TextView) findViewById(R.id.common_view_tile_textview);
		this.titleView.setText(R.string.chat);
		this.loadingView = (LoadingView) findViewById(R.id.loadingViewCommon);
		this.loadingView.show();
		this.sendLoadingView = (LoadingView) findViewById(R.id.loadingView);
		this.chatInputLayout = (RelativeLayout) findViewById(R.id.chat_input_bg);
		this.noAllianceLayout = (RelativeLayout) findViewById(R.id.no_alliance);
		this.noAllianceLayout.setVisibility(View.GONE);
		this.emojiInputLayout = (RelativeLayout) findViewById(R.id.emoji_input_bg);
		// Starts the emoji panel collapsed to 20 scaled units and invisible, the same state
		// hideEmojiPanel restores.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (480.0 * ScreenAdapter.getScaleX()), (int) (20.0 * ScreenAdapter.getScaleY()));
		params.addRule(12, -1);
		this.emojiInputLayout.setLayoutParams(params);
		this.emojiInputLayout.setVisibility(View.INVISIBLE);
		this.emojiButton = (Button) this.chatInputLayout.findViewById(R.id.chat_emoji);
		this.chatInput = (EditText) this.chatInputLayout.findViewById(R.id.chat_input);
		this.sendButton = (Button) this.chatInputLayout.findViewById(R.id.chat_send);
		this.noNewsText = (TextView) findViewById(R.id.no_tv);
		this.noNewsText.setText(R.string.need_alliance);
		this.emojiPage1 = (ScrollLayout) findViewById(R.id.scroll_layout1);
		this.emojiPage2 = (ScrollLayout) findViewById(R.id.scroll_layout2);
		this.emojiPage3 = (ScrollLayout) findViewById(R.id.scroll_layout3);
		this.emojiPage4 = (ScrollLayout) findViewById(R.id.scroll_layout4);
		this.emojiPage5 = (ScrollLayout) findViewById(R.id.scroll_layout5);
		this.emojiPage6 = (ScrollLayout) findViewById(R.id.scroll_layout6);
		this.indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);
		Typeface fontStyle = ScreenAdapter.loadFont("Georgia Bold.ttf");
		this.worldChatButton.setTypeface(fontStyle);
		this.allianceChatButton.setTypeface(fontStyle);
		this.systemChatButton.setTypeface(fontStyle);
		this.emojiButton.setTypeface(fontStyle);
		this.sendButton.setTypeface(fontStyle);
		this.chatInput.setTypeface(fontStyle);
		this.noNewsText.setTypeface(fontStyle);
		this.chatList.setOnScrollListener(new ChatScrollListener(this));
		this.worldChatButton.setOnClickListener(this);
		this.allianceChatButton.setOnClickListener(this);
		this.systemChatButton.setOnClickListener(this);
		this.emojiButton.setOnClickListener(this);
		this.sendButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.helpButton.setOnClickListener(this);
		this.chatList.setOnTouchListener(new ChatTouchListener(this));
		this.chatList.setOnItemClickListener(this);
		this.chatInput.setOnTouchListener(new InputTouchListener(this));
		showWorldChat();
		this.chatMessages = new ArrayList();
		this.loadedMessages = new ArrayList();
		this.lastMessage = new ChatMessage();
		this.firstMessage = new ChatMessage();
		chatType = 1;
		ActionQueue.getInstance().requestChatMessages(-1L, 20, chatType, 5, this);
		// Draws the still-empty list, which shows the placeholder until the first batch arrives.
		refreshChatList();
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		this.chatInputLayout.setVisibility(View.VISIBLE);
		this.emojiPanelVisible = false;
		if (this.refreshTimer == null) {
			this.refreshTimer = new Timer();
		}
		// First run at once, then every 1000 ms.
		this.refreshTimer.schedule(new ChatRefreshTask(this), 0, 1000);
		this.emojiTabHost = getTabHost();
		this.emojiTabHost.addTab(this.emojiTabHost.newTabSpec("emoji_bt01").setIndicator("").setContent(R.id.scroll_layout1));
		this.emojiTabHost.addTab(this.emojiTabHost.newTabSpec("emoji_bt02").setIndicator("").setContent(R.id.scroll_layout2));
		this.emojiTabHost.addTab(this.emojiTabHost.newTabSpec("emoji_bt03").setIndicator("").setContent(R.id.scroll_layout3));
		this.emojiTabHost.addTab(this.emojiTabHost.newTabSpec("emoji_bt04").setIndicator("").setContent(R.id.scroll_layout4));
		this.emojiTabHost.addTab(this.emojiTabHost.newTabSpec("emoji_bt05").setIndicator("").setContent(R.id.scroll_layout5));
		this.emojiTabHost.addTab(this.emojiTabHost.newTabSpec("emoji_bt06").setIndicator("").setContent(R.id.scroll_layout6));
		loadCommonEmojis();
		// Opens on the common-emoji tab when the database has any stored; otherwise tab 2 opens.
		// The change listener is attached after check(), so this first check does not trigger
		// onCheckedChanged, and the grids for the opening tab are built directly here.
		if (this.commonEmojis.size() > 0) {
			this.emojiTabHost.setCurrentTabByTag("emoji_bt01");
			((RadioGroup) findViewById(R.id.emojiRgp)).check(R.id.emoji_bt01);
			((RadioGroup) findViewById(R.id.emojiRgp)).setOnCheckedChangeListener(this);
			if (this.emojiPage1.getChildCount() <= 0) {
				loadEmojiPages(this.commonEmojis, this.emojiPage1);
				return;
			} else {
				updatePageIndicators(this.commonEmojis.size());
				return;
			}
		} else {
			this.emojiTabHost.setCurrentTabByTag("emoji_bt02");
			((RadioGroup) findViewById(R.id.emojiRgp)).check(R.id.emoji_bt02);
			((RadioGroup) findViewById(R.id.emojiRgp)).setOnCheckedChangeListener(this);
			if (this.emojiPage2.getChildCount() <= 0) {
				loadEmojiPagesFromArray(EmojiData.tab2Emojis, this.emojiPage2);
			} else {
				updatePageIndicators(EmojiData.tab2Emojis.length);
			}
		}
	}

	// Rebuilds the page dots for an emoji set shown 21 per page.
	private void updatePageIndicators(int emojiCount) {
		int pageCount;
		if (emojiCount % 21 == 0) {
			pageCount = (int) Math.ceil(emojiCount / 21);
		} else {
			pageCount = (int) Math.ceil(emojiCount / 21 + 1);
		}
		this.indicatorContainer.removeAllViews();
		pageIndicators = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			currentIndicator = new ImageView(this);
			currentIndicator.setLayoutParams(new ViewGroup.LayoutParams(30, 10));
			pageIndicators[i] = currentIndicator;
			if (i == 0) {
				pageIndicators[i].setImageResource(R.drawable.page_indicator_focused);
			} else {
				pageIndicators[i].setImageResource(R.drawable.page_indicator);
			}
			this.indicatorContainer.addView(pageIndicators[i]);
		}
	}

	/**
	 * Adds one 7-column GridView per page to the tab's ScrollLayout, each given its page index,
	 * and rebuilds the dots to match. The page count assumes 21 emojis per page, which at 7
	 * columns is three rows. A null or empty list leaves both the layout and the dots untouched.
	 */
	private void loadEmojiPages(ArrayList emojis, ScrollLayout pageLayout) {
		int pageCount;
		if (emojis != null && emojis.size() != 0) {
			this.indicatorContainer.removeAllViews();
			if (emojis.size() % 21 == 0) {
				pageCount = (int) Math.ceil(emojis.size() / 21);
			} else {
				pageCount = (int) Math.ceil(emojis.size() / 21 + 1);
			}
			pageIndicators = new ImageView[pageCount];
			int pageIndex = 0;
			while (pageIndex < pageCount) {
				currentIndicator = new ImageView(this);
				currentIndicator.setLayoutParams(new ViewGroup.LayoutParams(30, 10));
				pageIndicators[pageIndex] = currentIndicator;
				GridView emojiGrid = new GridView(this);
				emojiGrid.setAdapter(new EmojiGridAdapter(this, emojis, pageIndex));
				emojiGrid.setNumColumns(7);
				emojiGrid.setSelector(android.R.color.transparent);
				pageLayout.addView(emojiGrid);
				emojiGrid.setOnItemClickListener(this.itemClickListener);
				if (pageIndex == 0) {
					pageIndicators[pageIndex].setImageResource(R.drawable.page_indicator_focused);
				} else {
					pageIndicators[pageIndex].setImageResource(R.drawable.page_indicator);
				}
				this.indicatorContainer.addView(pageIndicators[pageIndex]);
				pageIndex++;
			}
		}
	}

	/**
	 * Same page building as loadEmojiPages, but for the fixed emoji arrays of tabs 2 to 6.
	 */
	private void loadEmojiPagesFromArray(String[] emojis, ScrollLayout pageLayout) {
		int pageCount;
		if (emojis != null && emojis.length != 0) {
			this.indicatorContainer.removeAllViews();
			if (emojis.length % 21 == 0) {
				pageCount = (int) Math.ceil(emojis.length / 21);
			} else {
				pageCount = (int) Math.ceil(emojis.length / 21 + 1);
			}
			pageIndicators = new ImageView[pageCount];
			for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
				currentIndicator = new ImageView(this);
				currentIndicator.setLayoutParams(new ViewGroup.LayoutParams(30, 10));
				pageIndicators[pageIndex] = currentIndicator;
				GridView emojiGrid = new GridView(this);
				emojiGrid.setAdapter(new EmojiGridAdapter(this, emojis, pageIndex));
				emojiGrid.setNumColumns(7);
				emojiGrid.setSelector(android.R.color.transparent);
				pageLayout.addView(emojiGrid);
				emojiGrid.setOnItemClickListener(this.itemClickListener);
				if (pageIndex == 0) {
					pageIndicators[pageIndex].setImageResource(R.drawable.page_indicator_focused);
				} else {
					pageIndicators[pageIndex].setImageResource(R.drawable.page_indicator);
				}
				this.indicatorContainer.addView(pageIndicators[pageIndex]);
			}
		}
	}

	/**
	 * Replaces commonEmojis with the list read from the database; callers then read its size, for
	 * example in onCreate and onCheckedChanged.
	 */
	private void loadCommonEmojis() {
		this.commonEmojis = null;
		this.commonEmojis = new ArrayList();
		this.commonEmojis = GameDatabase.getInstance().getChatEmojis();
		String emojiCount = "commonEmoji.size()-->" + this.commonEmojis.size();
	}

	/**
	 * Collapses the panel back to 20 scaled units, still pinned to the bottom, and clears the flag
	 * that onBackPressed and the emoji button check.
	 */
	final void hideEmojiPanel() {
		this.emojiInputLayout.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (480.0 * ScreenAdapter.getScaleX()), (int) (ScreenAdapter.getScaleY() * 20.0));
		params.addRule(12, -1);
		this.emojiInputLayout.setLayoutParams(params);
		this.emojiPanelVisible = false;
	}

	final void hideKeyboard() {
		this.chatInput.clearFocus();
		// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
		this.inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 2);
	}

	@Override
	protected void onResume() {
		// Registers this screen as the app's current activity on each resume.
		AppUtils.currentActivity = this;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the Timer stops the ticks, so onRefreshTick no longer runs against a
		// destroyed screen.
		if (this.refreshTimer != null) {
			this.refreshTimer.cancel();
			this.refreshTimer.purge();
			this.refreshTimer = null;
		}
		this.emojiPage1.removeAllViews();
		this.emojiPage2.removeAllViews();
		this.emojiPage3.removeAllViews();
		this.emojiPage4.removeAllViews();
		this.emojiPage5.removeAllViews();
		this.emojiPage6.removeAllViews();
		this.emojiPage1 = null;
		this.emojiPage2 = null;
		this.emojiPage3 = null;
		this.emojiPage4 = null;
		this.emojiPage5 = null;
		this.emojiPage6 = null;
		// On the way out, asks the main game's bottom bar to fetch chat messages again.
		if (MainGameActivity.instance != null) {
			MainGameActivity.instance.bottomBar.requestChatMessages();
		}
		super.onDestroy();
	}
}
