/*
 * Builds the bottom bar of the main game screen as a custom RelativeLayout and ties its buttons to
 * the rest of the game. Menu buttons open game activities with an Intent, or post a map position
 * through c.f().d().a. The round button opens and closes a small switcher, and its two slots move
 * the view between city (areaMode 0), region (1) and world (2), each time relabelling the icons
 * and hiding or showing the arrows, the region and city rows and the chat strip. Badge counts come
 * from the current city through onEvent for three registered keys, and unregisterListeners removes
 * those keys. The chat strip shows the first message that ActionQueue returns to onItemsLoaded.
 */
package com.minelor.kings_empire.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.chat.ChatActivity;
import com.minelor.kings_empire.activity.chat.ChatMessage;
import com.minelor.kings_empire.activity.friends.FriendsActivity;
import com.minelor.kings_empire.activity.items.ItemsActivity;
import com.minelor.kings_empire.activity.mails.MailsActivity;
import com.minelor.kings_empire.activity.quests.QuestsActivity;
import com.minelor.kings_empire.activity.rank.RankActivity;
import com.minelor.kings_empire.activity.settings.SettingsActivity;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.activity.territory.TerritoryActivity;
import com.minelor.kings_empire.db.GameDatabase;
import com.minelor.kings_empire.chat.EmojiTextFormatter;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.c.territory.CityStats;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.bind.callback.ListStateListener;
import com.minelor.kings_empire.citymap.CityMapLayer;
import com.minelor.kings_empire.map2.TileMapLayer;
import com.minelor.kings_empire.store.StoreActivity;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.tuple.CellPosition;

import java.util.ArrayList;

import org.cocos2d.e.c;

public class MainGameBottomBar extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, ListStateListener, EventListener {
    /**
     * Static, so every instance of the bar shares it; true while areaBgLayout has its expanded
     * size from the round button, false after resetLayout collapses it to zero.
     */
    private static boolean isExpanded = false;

    /**
     * Both arrow animations are built once in the constructor and restarted by showRightArrow and
     * updateScrollArrows rather than rebuilt.
     */
    private TranslateAnimation leftArrowAnim = null;
    private TranslateAnimation rightArrowAnim = null;
    private TranslateAnimation scrollAnim = null;

    private ImageView leftArrow = null;
    private ImageView rightArrow = null;
    HorizontalScrollView scrollView = null;
    private Button questBtn = null;
    private Button mailBtn = null;
    private Button storeBtn = null;
    private Button itemsBtn = null;
    private Button friendsBtn = null;
    private Button rankBtn = null;
    private Button settingsBtn = null;
    private Button villageBtn = null;
    private Button searchBtn = null;
    private Button myCityBtn = null;
    private Button capitalBtn = null;
    private ImageButton circleBtn = null;
    private ImageView cityIcon = null;
    int scrollDurationMs;
    float dragOffset = 0.0f;
    /**
     * The scale factor comes from ScreenAdapter and the int cast truncates, so a horizontal factor
     * of 1.5 gives 7 rather than 7.5.
     */
    int margin = (int) (5.0 * ScreenAdapter.getScaleX());
    private final int initialMode = 0;
    /**
     * Same scaling as margin: a factor of 2.0 gives 628.
     */
    int expandedWidth = (int) (314.0 * ScreenAdapter.getScaleX());
    /**
     * Picks the arrow updateScrollArrows shows: 1 gives the right arrow, 2 the left, and any other
     * value leaves both arrows as they are.
     */
    int scrollState = 1;
    boolean firstMove = true;
    float touchStartX = 0.0f;
    float touchStartY = 0.0f;
    private RelativeLayout bottomBarBg = null;
    /**
     * 0 is the city view, 1 the region view and 2 the world view, matching the labels
     * showCityArea, showRegionArea and switchToAreaMode set; onClick and onTouch branch on it.
     */
    public int areaMode = 0;
    boolean active = true;
    /**
     * Set on scrollView in the constructor, so drags on the button strip go through it.
     */
    private View.OnTouchListener scrollTouchListener = new ScrollTouchListener(this);
    /**
     * Set through setInterceptChildTouch; while true, onInterceptTouchEvent takes every touch away
     * from the child views.
     */
    private boolean interceptTouch = false;
    Context context;

    private RelativeLayout areaUpLayout;
    private RelativeLayout areaDownLayout;
    private RelativeLayout areaBgLayout;

    private ImageView areaUpIcon;
    private ImageView areaDownIcon;

    private TextView areaUpText;
    private TextView areaDownText;
    private TextView cityText;
    private LinearLayout regionLayout;
    private LinearLayout cityLayout;
    long endTime;
    AnimationDrawable itemAnimation;
    RelativeLayout chatBtnLayout;
    ImageView chatBtnIcon;
    private TextView chatText;

    private Button questSignBtn;
    private Button mailSignBtn;
    private Button friendSignBtn;

    private ImageView taskTipIcon;
    /**
     * The city whose new-message, new-quest and new-friend counts feed the three badges; it is
     * kept so unregisterListeners can remove the same keys later.
     */
    private CityInfo notifyCounts;
    long startTime;

    public MainGameBottomBar(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        this.context = context2;
        // Inflating with this as the root adds the layout's views to this bar, so each
        // findViewById below searches those views.
        LayoutInflater.from(this.context).inflate(R.layout.main_game_bottom_view, this);
        this.bottomBarBg = (RelativeLayout) findViewById(R.id.bgBottombar);
        this.leftArrow = (ImageView) findViewById(R.id.scroll_arrow_left);
        this.rightArrow = (ImageView) findViewById(R.id.scroll_arrow_right);
        this.scrollView = (HorizontalScrollView) findViewById(R.id.scrollHSV);
        this.scrollView.setSmoothScrollingEnabled(true);
        this.scrollView.setOnTouchListener(this.scrollTouchListener);
        this.questBtn = (Button) findViewById(R.id.scrollQuestBTN);
        this.mailBtn = (Button) findViewById(R.id.scrollMailBTN);
        this.storeBtn = (Button) findViewById(R.id.scrollStoreBTN);
        this.itemsBtn = (Button) findViewById(R.id.scrollItemsBTN);
        this.friendsBtn = (Button) findViewById(R.id.scrollFriendsBTN);
        this.rankBtn = (Button) findViewById(R.id.scrollRankBTN);
        this.settingsBtn = (Button) findViewById(R.id.scrollSettingsBTN);
        this.villageBtn = (Button) findViewById(R.id.scrollVillageBTN);
        this.searchBtn = (Button) findViewById(R.id.scrollSearchBTN);
        this.myCityBtn = (Button) findViewById(R.id.scrollMyCityBTN);
        this.capitalBtn = (Button) findViewById(R.id.scrollCapitalBTN);
        this.circleBtn = (ImageButton) findViewById(R.id.bottomBarCircleBtn);
        this.areaUpLayout = (RelativeLayout) findViewById(R.id.relative_layout_area_up);
        this.areaDownLayout = (RelativeLayout) findViewById(R.id.relative_layout_area_down);
        this.areaBgLayout = (RelativeLayout) findViewById(R.id.relative_layout_area_bg);
        this.areaUpIcon = (ImageView) findViewById(R.id.image_view_area_up);
        this.areaDownIcon = (ImageView) findViewById(R.id.image_view_area_down);
        this.areaUpText = (TextView) findViewById(R.id.text_view_area_up);
        this.areaDownText = (TextView) findViewById(R.id.text_view_area_down);
        this.cityText = (TextView) findViewById(R.id.tvScrollCity);
        this.regionLayout = (LinearLayout) findViewById(R.id.linear_layout_region);
        this.cityLayout = (LinearLayout) findViewById(R.id.linear_layout_city);
        this.chatBtnLayout = (RelativeLayout) findViewById(R.id.chat_btn);
        this.chatBtnIcon = (ImageView) findViewById(R.id.chat_btn_imgview);
        this.chatText = (TextView) findViewById(R.id.chat_tv);
        // A marquee only scrolls while the TextView is selected, hence setSelected(true); a repeat
        // limit of -1 keeps it scrolling with no end.
        this.chatText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.chatText.setMarqueeRepeatLimit(-1);
        this.chatText.setSelected(true);
        this.chatBtnLayout.setVisibility(View.VISIBLE);
        this.chatText.setVisibility(View.VISIBLE);
        this.questSignBtn = (Button) findViewById(R.id.quest_sign);
        this.mailSignBtn = (Button) findViewById(R.id.mail_sign);
        this.friendSignBtn = (Button) findViewById(R.id.friend_sign);
        this.taskTipIcon = (ImageView) findViewById(R.id.task_tip_iv);
        // The task tip starts hidden, and nothing in this class shows it again.
        this.taskTipIcon.setVisibility(View.GONE);
        // On Android, setOnClickListener makes the view clickable even with a null listener, so
        // taps on the background are consumed here and do not reach views beneath the bar.
        this.bottomBarBg.setOnClickListener(null);
        this.cityIcon = (ImageView) findViewById(R.id.bottomScrollCity);
        // One Typeface is loaded and shared by every text view below, instead of one load per
        // view.
        Typeface loadFont = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.questSignBtn.setTypeface(loadFont);
        this.mailSignBtn.setTypeface(loadFont);
        this.chatText.setTypeface(loadFont);
        this.questBtn.setTypeface(loadFont);
        this.mailBtn.setTypeface(loadFont);
        this.storeBtn.setTypeface(loadFont);
        this.itemsBtn.setTypeface(loadFont);
        this.friendsBtn.setTypeface(loadFont);
        this.rankBtn.setTypeface(loadFont);
        this.settingsBtn.setTypeface(loadFont);
        this.villageBtn.setTypeface(loadFont);
        this.searchBtn.setTypeface(loadFont);
        this.myCityBtn.setTypeface(loadFont);
        this.capitalBtn.setTypeface(loadFont);
        this.villageBtn.setTypeface(loadFont);
        this.searchBtn.setTypeface(loadFont);
        this.myCityBtn.setTypeface(loadFont);
        this.capitalBtn.setTypeface(loadFont);
        this.friendSignBtn.setTypeface(loadFont);
        this.areaUpText.setTypeface(loadFont);
        this.areaDownText.setTypeface(loadFont);
        this.cityText.setTypeface(loadFont);
        if (!isExpanded) {
            resetLayout();
        }
        // Moves the arrow from 3 pixels to 0 over 300 ms; a repeat count of -1 is INFINITE and
        // repeat mode 2 is REVERSE, so the arrow nudges back and forth without end.
        this.leftArrowAnim = new TranslateAnimation(3.0f, 0.0f, 0.0f, 0.0f);
        this.leftArrowAnim.setDuration(300);
        this.leftArrowAnim.setFillAfter(true);
        this.leftArrowAnim.setRepeatCount(-1);
        this.leftArrowAnim.setRepeatMode(2);
        this.leftArrowAnim.setInterpolator(new LinearInterpolator());
        this.rightArrowAnim = new TranslateAnimation(3.0f, 0.0f, 0.0f, 0.0f);
        this.rightArrowAnim.setDuration(300);
        this.rightArrowAnim.setFillAfter(true);
        this.rightArrowAnim.setRepeatCount(-1);
        this.rightArrowAnim.setRepeatMode(2);
        this.rightArrowAnim.setInterpolator(new LinearInterpolator());
        this.questBtn.setOnClickListener(this);
        this.mailBtn.setOnClickListener(this);
        this.storeBtn.setOnClickListener(this);
        this.itemsBtn.setOnClickListener(this);
        this.friendsBtn.setOnClickListener(this);
        this.rankBtn.setOnClickListener(this);
        this.settingsBtn.setOnClickListener(this);
        this.circleBtn.setOnClickListener(this);
        this.villageBtn.setOnClickListener(this);
        this.searchBtn.setOnClickListener(this);
        this.myCityBtn.setOnClickListener(this);
        this.capitalBtn.setOnClickListener(this);
        this.areaUpLayout.setOnClickListener(this);
        this.areaDownLayout.setOnClickListener(this);
        // The chat strip is made clickable with no click listener, and its press is handled by the
        // ButtonTouchListener set on the next line.
        this.chatBtnLayout.setOnClickListener(null);
        this.chatBtnLayout.setOnTouchListener(new ButtonTouchListener(this));
        isExpanded = false;
        // Asks for chat messages at construction, so the ticker is filled once onItemsLoaded is
        // called back.
        requestChatMessages();
        if (this.notifyCounts != null) {
            this.notifyCounts.removeKey(this, "new_message_count");
            this.notifyCounts.removeKey(this, "new_quest_count");
            this.notifyCounts.removeKey(this, "new_friend_count");
            this.notifyCounts = null;
        }
        // Registers for the three count keys on the current city; onEvent then refreshes only the
        // badge whose key fired.
        this.notifyCounts = SessionState.getInstance().getCurrentCity();
        if (this.notifyCounts != null) {
            this.notifyCounts.addListener(this, "new_message_count");
            this.notifyCounts.addListener(this, "new_quest_count");
            this.notifyCounts.addListener(this, "new_friend_count");
            // A badge shows the number itself: 3 new messages makes the mail badge visible with
            // the text "3", and 0 hides it.
            if (this.notifyCounts.newMessages > 0) {
                this.mailSignBtn.setVisibility(View.VISIBLE);
                this.mailSignBtn.setText(new StringBuilder(String.valueOf(this.notifyCounts.newMessages)).toString());
            } else {
                // The mail and quest badges use INVISIBLE and keep their space in the layout.
                // The friend badge below uses GONE and collapses.
                this.mailSignBtn.setVisibility(View.INVISIBLE);
            }
            if (this.notifyCounts.newQuests > 0) {
                this.questSignBtn.setVisibility(View.VISIBLE);
                this.questSignBtn.setText(new StringBuilder(String.valueOf(this.notifyCounts.newQuests)).toString());
            } else {
                this.questSignBtn.setVisibility(View.INVISIBLE);
            }
            if (this.notifyCounts.newFriends > 0) {
                this.friendSignBtn.setVisibility(View.VISIBLE);
                this.friendSignBtn.setText(new StringBuilder(String.valueOf(this.notifyCounts.newFriends)).toString());
            } else {
                this.friendSignBtn.setVisibility(View.GONE);
            }
        }
        // Starting in the right-arrow state agrees with scrollState's initial value of 1.
        showRightArrow();
    }

    /**
     * Clearing before starting restarts the nudge from its first frame; the hidden arrow is
     * INVISIBLE, so it keeps its space and the bar does not shift.
     */
    private void showRightArrow() {
        this.rightArrow.setVisibility(View.VISIBLE);
        this.rightArrow.clearAnimation();
        this.rightArrow.startAnimation(this.rightArrowAnim);
        this.leftArrow.clearAnimation();
        this.leftArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * Also called by showCityArea to bring back the arrows that region and world mode hide with
     * GONE.
     */
    final void updateScrollArrows() {
        if (this.scrollState == 1) {
            showRightArrow();
        } else if (this.scrollState == 2) {
            this.leftArrow.setVisibility(View.VISIBLE);
            this.leftArrow.clearAnimation();
            this.leftArrow.startAnimation(this.leftArrowAnim);
            this.rightArrow.clearAnimation();
            this.rightArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Zero-by-zero layout params collapse the switcher without removing it, so the round button
     * can restore its size later.
     */
    private void resetLayout() {
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
        this.areaBgLayout.setLayoutParams(layoutParams);
        isExpanded = false;
    }

    /**
     * Moves the bar to world mode; only when leaving region mode (1) is message 21 sent to
     * MainGameActivity's handler, and showCityArea sends the same message on every call.
     */
    private void switchToAreaMode() {
        if (this.areaMode == 1) {
            Message message = new Message();
            message.what = 21;
            message.obj = null;
            MainGameActivity.getInstance().handler.sendMessage(message);
        }
        this.areaMode = 2;
        this.leftArrow.clearAnimation();
        this.rightArrow.clearAnimation();
        this.leftArrow.setVisibility(View.GONE);
        this.rightArrow.setVisibility(View.GONE);
        // In world mode the up slot offers region and the down slot offers city, which matches the
        // branches in onClick for areaMode 2.
        this.areaUpIcon.setBackgroundResource(R.drawable.scroll_region);
        this.areaDownIcon.setBackgroundResource(R.drawable.scroll_city);
        this.cityIcon.setBackgroundResource(R.drawable.scroll_world);
        this.areaUpText.setText(R.string.area);
        this.areaDownText.setText(getResources().getString(R.string.bottom_bar_city));
        this.cityText.setText(R.string.world);
        // World mode hides both info rows and the chat strip, and only showChatButton makes the
        // chat strip visible again.
        this.regionLayout.setVisibility(View.GONE);
        this.cityLayout.setVisibility(View.GONE);
        this.chatBtnLayout.setVisibility(View.GONE);
        this.chatText.setVisibility(View.GONE);
        // This is the last step, after every view above has been updated.
        c.f().d().a(new PostRunnable(this));
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the chat screen if it is already on top instead
     * of stacking another copy. The other menu buttons use the same flag.
     */
    void openChat() {
        Intent intent = new Intent();
        intent.setClass(this.context, ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.context.startActivity(intent);
    }

    /**
     * After this, onEvent must not be called, because it reads notifyCounts without a null check.
     */
    public final void unregisterListeners() {
        if (this.notifyCounts != null) {
            this.notifyCounts.removeKey(this, "new_message_count");
            this.notifyCounts.removeKey(this, "new_quest_count");
            this.notifyCounts.removeKey(this, "new_friend_count");
            this.notifyCounts = null;
        }
    }

    /**
     * The three checks are independent ifs, so one call updates at most the one badge whose key
     * matches eventName; any other name changes nothing.
     */
    @Override
    public final void onEvent(String eventName) {
        if (eventName.equals("new_message_count")) {
            if (this.notifyCounts.newMessages > 0) {
                this.mailSignBtn.setVisibility(View.VISIBLE);
                this.mailSignBtn.setText(new StringBuilder(String.valueOf(this.notifyCounts.newMessages)).toString());
            } else {
                this.mailSignBtn.setVisibility(View.INVISIBLE);
            }
        }
        if (eventName.equals("new_quest_count")) {
            if (this.notifyCounts.newQuests > 0) {
                this.questSignBtn.setVisibility(View.VISIBLE);
                this.questSignBtn.setText(new StringBuilder(String.valueOf(this.notifyCounts.newQuests)).toString());
            } else {
                this.questSignBtn.setVisibility(View.INVISIBLE);
            }
        }
        if ("new_friend_count".equals(eventName)) {
            if (this.notifyCounts.newFriends > 0) {
                this.friendSignBtn.setVisibility(View.VISIBLE);
                this.friendSignBtn.setText(new StringBuilder(String.valueOf(this.notifyCounts.newFriends)).toString());
            } else {
                this.friendSignBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the first message in the list is shown: a sender "Knight" with content "hi" becomes
     * "[Knight]:hi" before emoji formatting. If GameDatabase holds that sender name, the strip is
     * cleared instead, and a null or empty list leaves the text unchanged.
     */
    @Override
    public final void onItemsLoaded(ArrayList chatMessages) {
        if (chatMessages != null && chatMessages.size() > 0) {
            if (GameDatabase.getInstance().hasChatUsername(((ChatMessage) chatMessages.get(0)).senderName)) {
                this.chatText.setText("");
            } else {
                this.chatText.setText(EmojiTextFormatter.toEmojiText("[" + ((ChatMessage) chatMessages.get(0)).senderName + "]:" + ((ChatMessage) chatMessages.get(0)).content));
            }
        }
    }

    /**
     * Passes this bar as the ListStateListener, which is how onItemsLoaded gets the results.
     */
    public final void requestChatMessages() {
        ActionQueue.getInstance().add(-1L, 1, 1, 30, this);
    }

    @Override
    public final void onHide() {
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
    }

    public final void updateDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * The AnimationDrawable is kept in itemAnimation so that a click on the items button can stop
     * it and put back the plain background. The start is handed to RestartRunnable after 50 ms on
     * a new Handler.
     */
    public final void startItemAnimation() {
        this.itemsBtn.setBackgroundResource(R.anim.item_task_anim);
        this.itemAnimation = (AnimationDrawable) this.itemsBtn.getBackground();
        new Handler().postDelayed(new RestartRunnable(this), 50);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.interceptTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Returning false while intercepting leaves the event unconsumed, so it goes back up to the
     * parent instead of being handled by this layout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.interceptTouch) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL: a press enlarges the label
     * to 17sp and a release or cancel brings it back to 14sp, while moves change nothing.
     */
    private static void onButtonTouch(Button button, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                button.setTextSize(17.0f);
                return;
            case 1:
            case 3:
                button.setTextSize(14.0f);
                return;
            default:
                return;
        }
    }

    /**
     * Every branch returns false, so the touch is never consumed here and each view's click
     * listener still fires after the text or icon change.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.scrollQuestBTN:
                onButtonTouch(this.questBtn, motionEvent);
                return false;
            case R.id.scrollMailBTN:
                onButtonTouch(this.mailBtn, motionEvent);
                return false;
            case R.id.scrollStoreBTN:
                onButtonTouch(this.storeBtn, motionEvent);
                return false;
            case R.id.scrollItemsBTN:
                onButtonTouch(this.itemsBtn, motionEvent);
                return false;
            case R.id.scrollFriendsBTN:
                onButtonTouch(this.friendsBtn, motionEvent);
                return false;
            case R.id.scrollRankBTN:
                onButtonTouch(this.rankBtn, motionEvent);
                return false;
            case R.id.scrollSettingsBTN:
                onButtonTouch(this.settingsBtn, motionEvent);
                return false;
            case R.id.scrollVillageBTN:
                onButtonTouch(this.villageBtn, motionEvent);
                return false;
            case R.id.scrollSearchBTN:
                onButtonTouch(this.searchBtn, motionEvent);
                return false;
            case R.id.scrollMyCityBTN:
                onButtonTouch(this.myCityBtn, motionEvent);
                return false;
            case R.id.scrollCapitalBTN:
                onButtonTouch(this.capitalBtn, motionEvent);
                return false;
            // On ACTION_UP the icon goes back to the normal drawable for the current areaMode; on
            // ACTION_DOWN or ACTION_CANCEL it shows the "_s" variant; a move breaks out of the
            // switch and leaves the icon unchanged.
            case R.id.bottomBarCircleBtn:
                if (motionEvent.getAction() == 1) {
                    switch (this.areaMode) {
                        case 0:
                            this.cityIcon.setBackgroundResource(R.drawable.scroll_city);
                            break;
                        case 1:
                            this.cityIcon.setBackgroundResource(R.drawable.scroll_region);
                            break;
                        case 2:
                            this.cityIcon.setBackgroundResource(R.drawable.scroll_world);
                            break;
                    }
                } else if (motionEvent.getAction() != 0 && motionEvent.getAction() != 3) {
                    break;
                } else {
                    switch (this.areaMode) {
                        case 0:
                            this.cityIcon.setBackgroundResource(R.drawable.scroll_city_s);
                            break;
                        case 1:
                            this.cityIcon.setBackgroundResource(R.drawable.scroll_region_s);
                            break;
                        case 2:
                            this.cityIcon.setBackgroundResource(R.drawable.scroll_world_s);
                            break;
                    }
                }
                return false;
            default:
                return false;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        CityStats cityStats;
        switch (view.getId()) {
            // The two slots always offer the two modes other than the current one: from city (0)
            // or region (1) up goes to world, and from world (2) it goes to region. resetLayout
            // runs first so the switcher closes whatever is picked.
            case R.id.relative_layout_area_up:
                resetLayout();
                switch (this.areaMode) {
                    case 0:
                    case 1:
                        switchToAreaMode();
                        break;
                    case 2:
                        showRegionArea();
                        break;
                    default:
                        break;
                }
                break;
            // From city (0) down goes to region, and from region (1) or world (2) it goes to city.
            case R.id.relative_layout_area_down:
                resetLayout();
                switch (this.areaMode) {
                    case 0:
                        showRegionArea();
                        break;
                    case 1:
                    case 2:
                        showCityArea();
                        break;
                    default:
                        break;
                }
                break;
            // The round button toggles the switcher; with both scale factors at 2.0 the expanded
            // size is 158 by 288 pixels.
            case R.id.bottomBarCircleBtn:
                if (isExpanded) {
                    resetLayout();
                } else {
                    // Expand the area switcher, aligned to the parent's right edge
                    RelativeLayout.LayoutParams expandedParams = new RelativeLayout.LayoutParams((int) (79.0 * ScreenAdapter.getScaleX()), (int) (144.0 * ScreenAdapter.getScaleY()));
                    // Rule 11 is ALIGN_PARENT_RIGHT, and -1 is RelativeLayout.TRUE.
                    expandedParams.addRule(11, -1);
                    this.areaBgLayout.setLayoutParams(expandedParams);
                    isExpanded = true;
                }
                break;
            case R.id.scrollQuestBTN:
                intent = new Intent();
                intent.setClass(this.context, QuestsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.context.startActivity(intent);
                break;
            case R.id.scrollMailBTN:
                intent = new Intent();
                intent.setClass(this.context, MailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.context.startActivity(intent);
                break;
            // Opening items also stops any animation started by startItemAnimation and puts back
            // the static background, so the highlight ends once the screen is visited.
            case R.id.scrollItemsBTN:
                intent = new Intent();
                intent.setClass(this.context, ItemsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from", "city");
                this.context.startActivity(intent);
                ((Activity) this.context).overridePendingTransition(R.anim.push_up_in, 0);
                if (this.itemAnimation != null) {
                    this.itemAnimation.stop();
                }
                this.itemsBtn.setBackgroundResource(R.drawable.scroll_select_bg_btn);
                break;
            case R.id.scrollStoreBTN:
                intent = new Intent();
                intent.setClass(this.context, StoreActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.context.startActivity(intent);
                break;
            case R.id.scrollFriendsBTN:
                intent = new Intent();
                intent.setClass(this.context, FriendsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.context.startActivity(intent);
                break;
            case R.id.scrollRankBTN:
                intent = new Intent();
                intent.setClass(this.context, RankActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.context.startActivity(intent);
                break;
            case R.id.scrollSettingsBTN:
                intent = new Intent();
                intent.setClass(this.context, SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.context.startActivity(intent);
                break;
            // Unlike the other menu screens this intent has no SINGLE_TOP flag, and it passes
            // "villages" as the "tab" extra.
            case R.id.scrollVillageBTN:
                intent = new Intent(this.context, TerritoryActivity.class);
                intent.putExtra("tab", "villages");
                this.context.startActivity(intent);
                break;
            case R.id.scrollSearchBTN:
                new RegionSearchDialog(this, MainGameActivity.instance).show();
                break;
            case R.id.scrollMyCityBTN:
                // CellPosition gets posY first and posX second.
                postToGameThread(new CellPosition(Integer.valueOf(SessionState.getInstance().currentCity.posY), Integer.valueOf(SessionState.getInstance().currentCity.posX)));
                break;
            case R.id.scrollCapitalBTN:
                // The capital is looked up by the current city's majorCity, and its getLimit and
                // getCount values become the two parts of the position, in that order.
                cityStats = GameDatabase.getInstance().getCapitalInfo(SessionState.getInstance().currentCity.majorCity);
                postToGameThread(new CellPosition(Integer.valueOf(cityStats.getLimit()), Integer.valueOf(cityStats.getCount())));
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the position in an ApplyRunnable and hands it to c.f().d().a, the same call the mode
     * switches use for their runnables.
     */
    void postToGameThread(CellPosition cellPosition) {
        c.f().d().a(new ApplyRunnable(this, cellPosition));
    }

    /**
     * Moves the bar to region mode: it hides the arrows and chat strip, shows the region row,
     * posts a ConditionalPostRunnable, refreshes the scene and clears the session's playerData.
     */
    public final void showRegionArea() {
        this.areaMode = 1;
        this.leftArrow.clearAnimation();
        this.rightArrow.clearAnimation();
        this.leftArrow.setVisibility(View.GONE);
        this.rightArrow.setVisibility(View.GONE);
        this.areaUpIcon.setBackgroundResource(R.drawable.scroll_world);
        this.areaDownIcon.setBackgroundResource(R.drawable.scroll_city);
        this.cityIcon.setBackgroundResource(R.drawable.scroll_region);
        this.areaUpText.setText(R.string.world);
        this.areaDownText.setText(getResources().getString(R.string.bottom_bar_city));
        this.cityText.setText(R.string.area);
        this.regionLayout.setVisibility(View.VISIBLE);
        this.cityLayout.setVisibility(View.GONE);
        this.chatBtnLayout.setVisibility(View.GONE);
        this.chatText.setVisibility(View.GONE);
        c.f().d().a(new ConditionalPostRunnable(this));
        MainGameActivity.refreshScene();
        SessionState.getInstance().playerData = null;
    }

    /**
     * Leaving region mode (1) first clears the tile map selection; then areaMode becomes 0 and
     * updateScrollArrows brings back the arrow for the current scrollState.
     */
    public final void showCityArea() {
        if (this.areaMode == 1) {
            TileMapLayer.getInstanceOrNull().clearSelection();
        }
        this.areaMode = 0;
        updateScrollArrows();
        this.areaUpIcon.setBackgroundResource(R.drawable.scroll_world);
        this.areaDownIcon.setBackgroundResource(R.drawable.scroll_region);
        this.cityIcon.setBackgroundResource(R.drawable.scroll_city);
        this.areaUpText.setText(R.string.world);
        this.areaDownText.setText(R.string.area);
        this.cityText.setText(getResources().getString(R.string.bottom_bar_city));
        this.regionLayout.setVisibility(View.GONE);
        this.cityLayout.setVisibility(View.VISIBLE);
        // Only when no CityMapLayer instance exists is a BottomBarUpdater posted and the scene
        // refreshed; an existing city layer is left as it is.
        if (CityMapLayer.getInstance() == null) {
            c.f().d().a(new BottomBarUpdater(this));
            MainGameActivity.refreshScene();
        }
        // In city mode the activity's city panel is shown and message 21 is always sent, while the
        // chat strip stays as the previous mode left it until showChatButton is called.
        MainGameActivity.getInstance().cityPanel.setVisibility(View.VISIBLE);
        Message message = new Message();
        message.obj = null;
        message.what = 21;
        MainGameActivity.getInstance().handler.sendMessage(message);
        SessionState.getInstance().playerData = null;
    }

    public final void showChatButton() {
        this.chatBtnLayout.setVisibility(View.VISIBLE);
        this.chatText.setVisibility(View.VISIBLE);
    }

    /**
     * Three pixels are taken off the background's measured height: a 120-pixel bar gives 117, and
     * before layout, when getHeight is 0, the result is -3.
     */
    public int getbottomBarBgHeight() {
        return this.bottomBarBg.getHeight() - 3;
    }

    /**
     * Sets the flag that onInterceptTouchEvent and onTouchEvent check; while it is true, no button
     * on the bar gets touches.
     */
    public void setInterceptChildTouch(boolean z) {
        this.interceptTouch = z;
    }
}
