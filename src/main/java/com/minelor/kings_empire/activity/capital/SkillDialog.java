/*
 * Shows a single craftsman skill Item. bindSkill fills in the name, description and gold cost and
 * starts the icon download; the finished Drawable goes to SkillImageHandler, which sets a
 * grayscale copy as the image background. The ok button uses SkillOkClickListener, which dismisses
 * the dialog and queues the skill's gold cost and id. The close button only dismisses, and onList
 * forwards lists to the Handler given through setHandler.
 */
package com.minelor.kings_empire.activity.capital;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.bind.callback.ListOnlyListener;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

import java.util.ArrayList;

public final class SkillDialog extends Dialog implements ListOnlyListener, DownloadListener {
    private TextView nameText;
    private Button okButton;
    private Button closeButton;
    /**
     * Set by bindSkill; SkillOkClickListener reads it, so bindSkill must run before the ok button
     * is pressed.
     */
    Item craftsmanSkill;
    private TextView goldCountText;
    private TextView descText;
    ImageView skillImage;

    /**
     * Supplied through setHandler; it must be set before onList is called, since onList sends to
     * it directly.
     */
    private Handler handler;
    private Handler imageHandler;

    /**
     * Built during field initialization, before the constructor body runs. It is a
     * SkillOkClickListener and is attached to the ok button.
     */
    private android.view.View.OnClickListener closeListener = new SkillOkClickListener(this);

    public SkillDialog(Context context) {
        super(context, R.style.alert_dialog);


        // 初始化物品图片加载回调方法
        imageHandler = new SkillImageHandler(this);

        // Must precede the findViewById calls below.
        this.setContentView(R.layout.skill_dialog);

        // 对该界面所有空间进行缩放
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.mainLayout_dialog_skill);
        ScreenAdapter.scaleGroup(viewGroup);

        nameText = (TextView) findViewById(R.id.tv_name);
        descText = (TextView) findViewById(R.id.tv_desc);
        goldCountText = (TextView) findViewById(R.id.tv_gold_count);
        skillImage = (ImageView) findViewById(R.id.tv_image);


        // 招募按钮设置监听器
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(closeListener);
        // 关闭按钮设置监听，点击则关闭
        closeButton = (Button) findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new SkillCloseClickListener(this));

        getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;//设置窗口弹出动画

    }

    public final void setHandler(Handler handler1) {
        handler = handler1;
    }

    // 显示一条招募项
    public final void bindSkill(Item item) {
        this.craftsmanSkill = item;

        // 绑定基本信息
        nameText.setText(item.name);
        descText.setText(item.desc);
        // The gold cost is shown as plain text.
        goldCountText.setText(item.cost.getGold() + "");

        // 图片下载
        ImageDownloader skillDownloader = new ImageDownloader(item.imageUrl, this);
        // Every call starts a fresh download. didFinishedDownImage does not compare URLs, so any
        // finished download replaces the image.
        skillDownloader.start();
    }

    @Override
    public final void onList(ArrayList arraylist) {
        // 通知list更新
        Message msg = new Message();
        msg.what = 1;
        // 列表存储在msg.obj中带过去
        msg.obj = arraylist;
        // 发送给handler
        this.handler.sendMessage(msg);
    }

    @Override
    public final void didFailedDownImage(int i) {

    }

    @Override
    public final void didFinishedDownImage(String s, Drawable drawable) {
        Message message = new Message();
        message.obj = drawable;
        message.what = 1;
        // Posted to imageHandler so the view is changed on the thread that built the dialog.
        imageHandler.sendMessage(message);
    }

}
