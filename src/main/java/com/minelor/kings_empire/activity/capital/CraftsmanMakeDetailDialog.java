/*
 * Shows the detail dialog for making a craftsman item. The constructor reads the title,
 * description, both cost sets, skill id, item type and can-mix flag from the Bundle. It then fills
 * the two resource grids, starts the icon download and works out how many items the current city's
 * stock can pay for. The count field, the seek bar and the make button are kept in step by
 * InputTextWatcher and NumberSeekBarListener, which share userInputting, seekBarDragging and
 * maxMixNum through package-private fields. Pressing make dismisses the dialog and queues the
 * count, capped at maxMixNum, with ActionQueue.
 */
package com.minelor.kings_empire.activity.capital;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.building.ResourceAdapter;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.account.PlayerAccount;
import com.minelor.kings_empire.bind.callback.ListOnlyListener;
import com.minelor.kings_empire.city.CityInfo;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;

/**
 * Serves as the click listener for both buttons and as the image download callback; onList and
 * didFailedDownImage have empty bodies.
 */
public final class CraftsmanMakeDetailDialog extends Dialog implements android.view.View.OnClickListener, ListOnlyListener, DownloadListener {

    private TextView totalText;
    private TextView titleText;
    private TextView explainText;
    private TextView requiredText;
    private TextView progressText;
    private Button refuseButton;
    Button agreeButton;
    private TextView accountText;
    EditText inputEdit;
    private TextView ownerText;


    /**
     * Comes from the "isCanmix" argument and defaults to false. CraftsmanMakeDetailHandler shows
     * the icon in color when it is true and as a grayscale background when it is false.
     */
    boolean canMix;

    // craftsman mix number用的seekbar
    SeekBar numberSeekBar;
    private GridView goldGrid;
    //用来显示匠人图片
    ImageView craftsmanIcon;
    /**
     * Loaded once per dialog and applied to every text view, the edit box and both buttons in the
     * constructor.
     */
    private Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
    private GridView resourceGrid;
    private String imageUrl;

    private Context context;

    // 用户是否正在输入中，用以决定是否自动调整seeklbar
    boolean userInputting;

    private Bundle args;

    // 最大可制作数量
    int maxMixNum;

    /**
     * Holds the grayscale copy that CraftsmanMakeDetailHandler builds when canMix is false;
     * clearImage sets it back to null.
     */
    BitmapDrawable imageDrawable;

    /**
     * Created in the constructor before the download starts, so didFinishedDownImage always has a
     * handler to post to.
     */
    private Handler imageHandler;
    /**
     * Per-resource limits: the iron, wood, food and stone stocks, each divided by its per-item
     * cost. Their minimum, together with maxConstCount for gold, becomes maxMixNum.
     */
    private long maxMixCount, maxMixCountB, maxMixCountC, maxMixCountD;
    private long maxConstCount;
    /**
     * Set by NumberSeekBarListener while it writes counts into the edit box and cleared when the
     * drag ends. While it is set, InputTextWatcher ignores those text changes.
     */
    boolean seekBarDragging;
    /**
     * Costs per item shown in resourceGrid; they also drive the count limit.
     */
    private BuildingInfo mixConsume;
    /**
     * Gold cost shown in goldGrid; it limits the count only when the gold grid is not hidden.
     */
    private BuildingInfo constConsume;

    /**
     * The session's current city, taken once at construction; all stock counts are read from this
     * object.
     */
    private CityInfo playerData;
    private int capitalSkillId;
    private int itemType;


    /**
     * Expects a non-null Bundle with keys desc, title, mixconsume, constConsume, capitalSkillId,
     * item_type, isCanmix and imageUrl.
     */
    public CraftsmanMakeDetailDialog(Context context, Bundle args) {
        super(context, R.style.alert_dialog);

        this.args = args;
        this.context = context;
        imageHandler = new CraftsmanMakeDetailHandler(this);

        // Must run before any findViewById call, since the views come from this layout.
        this.setContentView(R.layout.craftsman_make_detail_activity);

        playerData = SessionState.getInstance().currentCity;

        // 设置UI
        ScreenAdapter.scaleGroup((ViewGroup) findViewById(R.id.dialog_craftsman_make_detail));


        /** 实例化变量 */
        // 文字
        totalText = (TextView) findViewById(R.id.text_total);
        titleText = (TextView) findViewById(R.id.titleTV);
        explainText = (TextView) findViewById(R.id.text_explain);
        requiredText = (TextView) this.findViewById(R.id.text_requrid);
        progressText = (TextView) this.findViewById(R.id.progress);
        accountText = (TextView) this.findViewById(R.id.account);
        //数量输入框
        inputEdit = (EditText) this.findViewById(R.id.edit_input);
        // 制作按钮
        agreeButton = (Button) this.findViewById(R.id.agreeBTN);
        // The make button starts disabled. Only InputTextWatcher or NumberSeekBarListener enable
        // it, once a count above zero is chosen.
        agreeButton.setEnabled(false);
        // 不买按钮
        refuseButton = (Button) this.findViewById(R.id.refuseBTN);
        //所有者文字提示
        ownerText = (TextView) this.findViewById(R.id.text_for_owner);

        // seekbar
        numberSeekBar = (SeekBar) this.findViewById(R.id.seekbar_number);

        // 匠人图片
        craftsmanIcon = (ImageView) findViewById(R.id.image_craftsman_kind);


        resourceGrid = (GridView) this.findViewById(R.id.gridview_meed_resource);
        resourceGrid.setSelector(android.R.color.transparent);
        goldGrid = (GridView) this.findViewById(R.id.grid_gold);
        goldGrid.setSelector(android.R.color.transparent);


        this.totalText.setTypeface(typeface);
        this.titleText.setTypeface(typeface);
        this.explainText.setTypeface(typeface);
        this.refuseButton.setTypeface(typeface);
        this.agreeButton.setTypeface(typeface);
        this.requiredText.setTypeface(typeface);
        this.progressText.setTypeface(typeface);
        this.accountText.setTypeface(typeface);
        this.inputEdit.setTypeface(typeface);
        this.ownerText.setTypeface(typeface);


        this.agreeButton.setOnClickListener(this);
        this.refuseButton.setOnClickListener(this);


        /** 初始化传递过来的参数变量 */
        // explain
        explainText.setText(args.getString("desc"));
        // 设置主题
        titleText.setText(args.getString("title"));
        // 需要资源
        mixConsume = (BuildingInfo) args.getSerializable("mixconsume");
        // 消耗资源用来显示在grid中
        constConsume = (BuildingInfo) args.getSerializable("constConsume");
        // Missing keys read as 0 here and for item_type.
        capitalSkillId = args.getInt("capitalSkillId", 0);
        itemType = args.getInt("item_type", 0);
        // 是否可制作
        canMix = args.getBoolean("isCanmix", false);
        // 图片
        imageUrl = args.getString("imageUrl");
        // 下载图片
        (new ImageDownloader(imageUrl, this)).start();
        // 显示资源
        if (mixConsume != null) {
            resourceGrid.setAdapter(new ResourceAdapter(this.context, mixConsume));
        }
        // 显示金币
        if (constConsume != null) {
            goldGrid.setAdapter(new ResourceAdapter(this.context, constConsume));
        }

        // 两者相同时不显示金币消耗，改为显示所有者提示
        if (SessionState.getInstance().playerData.getOwnerAllianceId() == PlayerAccount.getCurrent().getLevel()
                && PlayerAccount.getCurrent().getLevel() > 0) {
            // When this condition holds, the gold cost grid gives way to the owner hint, and the
            // same condition leaves gold out of the count limit below.
            goldGrid.setVisibility(View.GONE);
            ownerText.setVisibility(View.VISIBLE);
        }


        /** 计算最多可制作数量 */
        int maxCount = 0;
        if (mixConsume != null) {
            // Integer division rounds down. For example, an iron stock of 1050 with a cost of 100
            // allows 10 items.
            maxMixCount = playerData.resources.ironStock.count / mixConsume.getIron();
            maxMixCountB = playerData.resources.woodStock.count / mixConsume.getWood();
            maxMixCountC = playerData.resources.foodStock.count / mixConsume.getFood();
            maxMixCountD = playerData.resources.stoneStock.count / mixConsume.getStone();

            // Keeps the smallest of the four limits. For example, 10, 7, 12 and 9 give 7.
            long minCount = maxMixCount > maxMixCountB ? maxMixCountB : maxMixCount;
            minCount = minCount > maxMixCountC ? maxMixCountC : minCount;
            minCount = minCount > maxMixCountD ? maxMixCountD : minCount;
            // Gold limits the count whenever the gold grid is shown as a cost. This is the same
            // comparison that hides the gold grid above, negated.
            if (constConsume != null
                    && !(SessionState.getInstance().playerData.getOwnerAllianceId() == PlayerAccount.getCurrent().getLevel()
                    && PlayerAccount.getCurrent().getLevel() > 0)) {
                // For example, 500 gold at 100 per item gives 5, which lowers a minimum of 7 to 5.
                maxConstCount = playerData.resources.goldStock.count / constConsume.getGold();
                minCount = minCount > maxConstCount ? maxConstCount : minCount;
            }
            // If mixConsume is null, maxCount stays 0, so any typed count is clamped to 0.
            maxCount = (int) minCount;
        }
        // 更新显示：text textview
        maxMixNum = maxCount;
        // Shows the maximum count that both input paths are clamped to.
        totalText.setText(maxMixNum + "");


        // 初始化事件
        inputEdit.setOnTouchListener(new EditTouchListener(this));

        // 输入框视图改变事件
        inputEdit.addTextChangedListener(new InputTextWatcher(this));

        // seekbar监听器
        numberSeekBar.setOnSeekBarChangeListener(new NumberSeekBarListener(this));

        // Sets the enter and exit animation for this dialog's window.
        getWindow()
                .getAttributes().windowAnimations = R.style.items_tip_dialog_anim;
    }

    // 重置图像
    public final void clearImage(){
        // Drops the reference to the grayscale copy.
        imageDrawable = null;
    }

    @Override
    public final void onList(ArrayList arraylist) {

    }

    @Override
    public final void didFailedDownImage(int i) {

    }

    @Override
    public final void didFinishedDownImage(String s, Drawable drawable) {
        // Only a download for this dialog's imageUrl is posted. The handler applies the drawable
        // on the thread that built the dialog.
        if (s.equals(imageUrl)) {
            Message msg = new Message();
            msg.obj = drawable;
            msg.what = 1;
            imageHandler.sendMessage(msg);
        }
    }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {

            case R.id.agreeBTN: {
                dismiss();
                // The dialog is dismissed before the input is read. The text is parsed as an int
                // and capped, so 12 with a maximum of 7 queues 7.
                int count = Integer.valueOf(inputEdit.getText().toString());
                if (count > maxMixNum) {
                    count = maxMixNum;
                }
                // Queues the count together with capitalSkillId and itemType from the arguments.
                ActionQueue.getInstance().add(count, capitalSkillId, itemType, this);
                break;
            }


            case R.id.refuseBTN: {
                dismiss();
            }
            break;
        }
    }

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Runs for touches that the dialog's views do not consume. It hides the keyboard and
        // cursor, then leaves the event to Dialog's own handling.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // 让EditTextr光标不显示
        inputEdit.setCursorVisible(false);
        return super.onTouchEvent(event);
    }

}
