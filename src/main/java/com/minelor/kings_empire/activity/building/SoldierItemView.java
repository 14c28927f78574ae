/*
 * A list row for one soldier type in a building screen. It switches between a cost view with a
 * recruit button and an in-progress view with a speed-up button. setSoldier binds the soldier: it
 * registers three event keys, loads the icon (from cache or by download) and fills the row.
 * onEvent turns those keys into UI-thread refreshes. The small listener and runnable classes in
 * this package act on the package-private fields here. The ActionQueue callbacks hide the loading
 * view and restore the recruit button after a request.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.animtion.LoadingView;
import com.minelor.kings_empire.bind.callback.PagerListener;
import com.minelor.kings_empire.bind.callback.ShowCloseListener;
import com.minelor.kings_empire.b.constant.BuildingType;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.network.ActionQueue;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;
import com.minelor.kings_empire.utils.widget.ButtonCustom;

import java.util.ArrayList;

/**
 * 兵种列表项视图
 */
public final class SoldierItemView extends RelativeLayout
        implements PagerListener, ShowCloseListener, EventListener, DownloadListener {

    /**
     * 是否显示了窗口
     */
    boolean dialogOpen;

    /**
     * 招募窗口
     */
    RecruitDialog recruitDialog;

    /**
     * 加速窗口
     */
    BuildingDialog speedUpDialog;

    /**
     * 取消招募确认窗口
     */
    CustomDialog confirmDialog;

    /**
     * 加载动画
     */
    LoadingView loadingView;

    /**
     * 兵种
     */
    SoldierInfo soldier;

    /**
     * 图片加载成功Handler
     */
    private Handler handler = new SoldierItemIconHandler(this);

    /**
     * 兵营类型
     */
    BuildingType buildingType;

    /**
     * 兵种头像
     */
    ImageView soldierIconView;

    /**
     * 兵种数量图标
     */
    private ImageView soldierCountIconView;

    /**
     * 兵种数量文本
     */
    TextView soldierCountView;

    /**
     * 兵种名称
     */
    private TextView soldierNameView;

    /**
     * 资源列表框
     */
    private RelativeLayout consumFrame;

    /**
     * 招募按钮
     */
    ButtonCustom recruitButton;

    /**
     * 资源网格
     */
    private GridView consumGrid;

    /**
     * 依赖条件不满足文本
     */
    private TextView needDependencyView;

    /**
     * 招募中框
     */
    private RelativeLayout recruitingFrame;

    /**
     * 招募详情文本
     */
    private TextView recruitDetailView;

    /**
     * 招募耗时文本
     */
    private TextView recruitDurationView;

    /**
     * 取消招募按钮
     */
    private ImageButton cancelButton;

    /**
     * 确认招募监听器
     */
    View.OnClickListener cancelRecruitListener;

    /**
     * 招募加速监听器
     */
    View.OnClickListener speedUpListener;

    /**
     * 加速确认监听器
     */
    View.OnClickListener cancelTrainListener;

    /**
     * 应用上下文
     */
    Context context;

    /**
     * 构造兵种列表项
     *
     * @param context      应用上下文
     * @param buildingType 兵营类型
     */
    public SoldierItemView(Context context, BuildingType buildingType) {
        // The three listeners are created once per row and reused every time refreshView rebinds
        // the recruit button.
        super(context);
        this.dialogOpen = false;
        this.speedUpListener = new SpeedUpListener(this);
        this.cancelTrainListener = new CancelTrainListener(this);
        this.cancelRecruitListener = new CancelRecruitListener(this);
        this.context = context;
        this.buildingType = buildingType;

        // With a non-null root, inflate attaches the layout to this row and returns this row, so
        // view and this are the same group here.
        final ViewGroup view = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.building_barracks_list_item, this);
        ScreenAdapter.scaleGroup(view);
        loadingView = (LoadingView) findViewById(R.id.loadingView);

        soldierIconView = (ImageView) view.findViewById(R.id.soldier_icon_imgview);
        soldierCountIconView = (ImageView) view.findViewById(R.id.soldier_count_imgview);
        soldierCountView = (TextView) view.findViewById(R.id.soldier_count_textview);
        soldierNameView = (TextView) view.findViewById(R.id.soldier_name_textview);
        consumFrame = (RelativeLayout) findViewById(R.id.soldier_consum_frame);
        recruitButton = (ButtonCustom) view.findViewById(R.id.soldier_recruit_btn);
        consumGrid = (GridView) view.findViewById(R.id.soldier_consum_gv);
        needDependencyView = (TextView) findViewById(R.id.need_dependency_tview);
        recruitingFrame = (RelativeLayout) findViewById(R.id.barrack_soldier_recruiting);

        final ArrayList soldiers = SessionState.getInstance().currentCity.soldiers;
        final Typeface boldFont = ScreenAdapter.loadFont("Georgia Bold.ttf");
        soldierCountView.setTypeface(boldFont);
        soldierNameView.setTypeface(boldFont);
        needDependencyView.setTypeface(boldFont);
        // Tapping the icon opens the stat dialog through SoldierInfoListener, which picks the
        // layout from buildingType.
        soldierIconView.setOnClickListener(new SoldierInfoListener(this));
        recruitDetailView = (TextView) findViewById(R.id.soldier_rectuit_detail_tview);
        recruitDurationView = (TextView) findViewById(R.id.soldier_rectuit_duration_tview);
        cancelButton = (ImageButton) findViewById(R.id.soldier_rectuit_cancel_btn);
        // The cancel button always goes through the confirmation prompt first; the cancel action
        // itself is queued only from ConfirmCancelListener.
        cancelButton.setOnClickListener(new CancelConfirmListener(this));
        recruitDurationView.setTypeface(boldFont);
        recruitDetailView.setTypeface(boldFont);
    }

    /**
     * 构造事件key
     *
     * @param eventKey 事件key
     * @return 以兵种key为后缀的完整事件key
     */
    private String buildKey(String eventKey) {
        // Appends the soldier key so each row listens only to its own soldier, for example
        // "soldier_count" with key k1 becomes "soldier_count_k1". It needs soldier to be set.
        return String.format("%s_%s", eventKey, soldier.getKey());
    }

    /**
     * 刷新招募视图
     */
    final void refreshView() {
        // A duration above 0 is treated as recruiting in progress; 0 or less shows the cost grid
        // and the recruit button.
        if (soldier != null) {
            if (soldier.getDuration() > 0L) {
                consumFrame.setVisibility(View.GONE);
                recruitingFrame.setVisibility(View.VISIBLE);
                recruitDetailView.toString();
                String name = soldier.cityName;
                soldier.getBuff();
                recruitDetailView.setText(soldier.getBuff().desc);
                // The long duration is cast to int before formatting.
                recruitDurationView.setText(AppUtils.formatClock((int) soldier.getDuration(), true));
                recruitButton.setText(context.getResources().getString(R.string.ov_speed_up));
                // The same button now opens the speed-up dialog instead of the recruit dialog.
                recruitButton.setOnClickListener(speedUpListener);
            } else {
                consumFrame.setVisibility(View.VISIBLE);
                recruitingFrame.setVisibility(View.GONE);
                // The grid is cleared and its adapter dropped before a fresh ResourceAdapter is
                // set, so the rebuilt cost cells replace the old ones.
                consumGrid.removeAllViewsInLayout();
                consumGrid.setAdapter(null);
                consumGrid.setAdapter(new ResourceAdapter(context, soldier.getConsume()));
                // Running refreshConsumption right after the grid is rebuilt sets the message and
                // the enabled state from the current consume data.
                refreshConsumption();
                recruitButton.setText(context.getResources().getString(R.string.recruit));
                // A new RecruitStartListener is made on every refresh; the dialogOpen guard still
                // holds because the flag is stored on this row.
                recruitButton.setOnClickListener(new RecruitStartListener(this));
            }
        }
    }

    /**
     * 显示消耗信息
     */
    final void refreshConsumption() {
        // A non-empty consume message disables recruiting and shows the message; a null or empty
        // message clears the text and enables the button.
        if (soldier.getConsume().getMessage() != null && soldier.getConsume().getMessage().length() > 0) {
            needDependencyView.setText(soldier.getConsume().getMessage());
            recruitButton.setEnabled(false);
        } else {
            needDependencyView.setText("");
            recruitButton.setEnabled(true);
        }
    }

    /**
     * 刷新所有列表项
     */
    private void refreshAllItems() {
        // This assumes the context is a BuildingCommonActivity with an adapter, and that every
        // item after index 0 is a SoldierItemView. Each bound row gets a new cost grid, while
        // unbound rows are skipped.
        if (context != null) {
            for (int i = 0; i < ((BuildingCommonActivity) context).adapter.getCount(); i++) {
                // Index 0 is never cast or touched.
                if (i == 0) continue;
                final SoldierItemView view = (SoldierItemView) ((BuildingCommonActivity) context).adapter.getItem(i);

                if (view.soldier != null)
                    view.consumGrid.setAdapter(new ResourceAdapter(view.context, view.soldier.getConsume()));
            }
        }
    }

    /**
     * 解除事件监听
     */
    public final void unbindSoldier() {
        // The keys are built the same way setSoldier built them, so the same listeners are
        // removed. Nulling soldier afterwards is what lets setSoldier bind a new soldier.
        if (soldier != null) {
            soldier.removeKey(this, buildKey("soldier_duration"));
            soldier.removeKey(this, buildKey("soldier_count"));
            soldier.getConsume().removeKey(this, buildKey("consume_message"));
            soldier = null;
        }
    }

    @Override
    public final void onEvent(String event) {
        // Events are dropped once the activity is finishing. Each matching key posts its refresh
        // through AppUtils.currentActivity, so the view is changed only on the UI thread.
        if (!((Activity) this.context).isFinishing()) {
            if (event.equals(buildKey("soldier_duration"))) {
                final RefreshDurationRunnable refreshDurationRunnable = new RefreshDurationRunnable(this);
                AppUtils.currentActivity.runOnUiThread(refreshDurationRunnable);
            } else if (event.equals(buildKey("soldier_count"))) {
                final RefreshCountRunnable refreshCountRunnable = new RefreshCountRunnable(this);
                AppUtils.currentActivity.runOnUiThread(refreshCountRunnable);
            } else if (event.equals(buildKey("consume_message"))) {
                final RefreshConsumptionRunnable refreshConsumptionRunnable = new RefreshConsumptionRunnable(this);
                AppUtils.currentActivity.runOnUiThread(refreshConsumptionRunnable);
            }
        }
    }

    @Override
    public final void onRecruitEventChanged() {
        // The order matches onRecruitOrdered: hide the loading view, restore the button, then
        // rebuild the cost grids of every row.
        loadingView.hide();
        recruitButton.setVisibility(View.VISIBLE);
        refreshAllItems();
    }

    /**
     * 提交招募
     */
    public final void cancelRecruit() {
        // It needs recruitDialog to exist. The ratio and count are read from the dialog before it
        // is dismissed and nulled below.
        ActionQueue.getInstance().recruit(
                soldier.getKey(),
                recruitDialog.getConsumeRatio(),
                recruitDialog.getRecruitCount(),
                SessionState.getInstance().currentCity.cityId,
                this
        );
        // The button stays hidden until onRecruitEventChanged, onRecruitOrdered, onRecruitFailed or
        // onRecruitEventChangeFailed restores it.
        loadingView.show();
        recruitButton.setVisibility(View.GONE);
        // Dismissing runs the RecruitDialogDismissListener attached at open, which clears
        // dialogOpen.
        recruitDialog.dismiss();
        recruitDialog = null;
    }

    @Override
    public final void onRecruitOrdered() {
        loadingView.hide();
        recruitButton.setVisibility(View.VISIBLE);
        refreshAllItems();
    }

    /**
     * Restores the button only; unlike onRecruitOrdered, no cost grids are refreshed.
     */
    @Override
    public final void onRecruitFailed() {
        loadingView.hide();
        recruitButton.setVisibility(View.VISIBLE);
    }

    /**
     * A failed download leaves the current icon in place and starts no retry.
     */
    @Override
    public final void didFailedDownImage(int identifier) {
    }

    @Override
    public final void didFinishedDownImage(String url, Drawable img) {
        // The field is read once, so the null check and the URL match use the same soldier. A
        // result for another soldier's URL is ignored.
        final SoldierInfo current = soldier;
        if (current != null && url.equals(current.getImageUrl())) {
            // Caching the drawable on the SoldierInfo lets a later setSoldier use it directly
            // instead of downloading again.
            current.setIcon(img);
            final Message msg = new Message();
            msg.obj = img;
            // what 1 is the only case SoldierItemIconHandler acts on.
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    @Override
    public final void onRecruitEventChangeFailed() {
        loadingView.hide();
        recruitButton.setVisibility(View.VISIBLE);
    }

    /**
     * 设置兵种
     *
     * @param soldier 兵种
     */
    public final void setSoldier(SoldierInfo soldier) {
        // A second call while a soldier is bound is ignored, so callers must call unbindSoldier
        // before switching soldiers.
        if (this.soldier == null) {
            this.soldier = soldier;
            this.soldier.addListener(this, buildKey("soldier_duration"));
            this.soldier.addListener(this, buildKey("soldier_count"));
            this.soldier.getConsume().addListener(this, buildKey("consume_message"));
            // A cached icon is shown at once; otherwise ImageDownloader fetches it and reports
            // back through didFinishedDownImage.
            if (this.soldier.getIcon() == null) {
                new ImageDownloader(this.soldier.getImageUrl(), this).start();
            } else {
                soldierIconView.setImageDrawable(this.soldier.getIcon());
            }

            soldierCountView.setText(String.valueOf(this.soldier.getCount()));
            soldierNameView.setText(this.soldier.cityName);
            // refreshView runs last, after the listeners are registered, and chooses the
            // recruiting or cost state.
            refreshView();
        }
    }
}
