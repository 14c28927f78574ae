/*
 * Draws one grid cell for a skill, showing a level label built from the position and the skill
 * icon. bindData sets the label and starts at most one download per bound Item. The finished
 * Drawable is stored in the item's icon field and posted to SkillGridItemHandler, which picks
 * color or grayscale from locked. locked is fixed in the constructor from the canMix value that
 * SkillGridAdapter passes.
 */
package com.minelor.kings_empire.activity.capital;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.model.item.Item;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

// 技能显示
public final class SkillGridItemView extends RelativeLayout implements DownloadListener{
    private Item skill;
    private Context context;

    private TextView levelText;
    ImageView iconImage;

    private Typeface typeface = ScreenAdapter.loadFont("Georgia Bold.ttf");
    /**
     * The download starts only on the first bindData with a URL for a given item. Later binds of
     * the same item do not start a new one.
     */
    private boolean loaded = false;

    /**
     * Copied from canMix at construction and never changed afterwards. The adapter's view types
     * keep a reused view on items with the same canMix.
     */
    boolean locked = false;

    private Handler imageHandler;

    public SkillGridItemView(Context context1, boolean canMix1) {
        super(context1);

        imageHandler = new SkillGridItemHandler(this);

        this.context = context1;

        // LayoutInflater的用法，简单说一下就是layout xml布局文件的解释过程，将视图转化成对象
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context1).inflate(R.layout.craftsman_skill_gridview_item, this);

        // 对该界面所有空间进行缩放
        ScreenAdapter.scaleGroup(viewGroup);

        levelText = (TextView)viewGroup.findViewById(R.id.text_flavor_level1);
        iconImage = (ImageView)viewGroup.findViewById(R.id.btn_flavor_lv1);

        // Set after inflation. The handler only reads this field once a download finishes, which
        // is after bindData.
        this.locked = canMix1;
    }

    public final void clearSkill(){
        // Requires a skill to have been bound already, since it writes to the bound item.
        skill.icon = null;
    }

    public final void bindData(Item item, int i) {

        // Position 0 shows the level string followed by 1, position 1 by 2, and so on.
        levelText.setText( context.getString(R.string.level)+ (i + 1));
        levelText.setTypeface(typeface);

        // Binding a different item resets loaded so that its icon is downloaded.
        if (this.skill != item) {
            loaded = false;
        }
        this.skill = item;

        // 绑定图片:只有在图片地址不为空的时候才增加回调
        if (this.skill.imageUrl != null && !loaded) {
            ImageDownloader downloader = new ImageDownloader(this.skill.imageUrl, this);
            downloader.start();
            loaded = true;
        }
    }

    @Override
    public final void didFailedDownImage(int i) {

    }

    @Override
    public final void didFinishedDownImage(String s, Drawable drawable) {
        // Compares against the currently bound skill's URL, so a download that finishes after the
        // view was rebound to another item is dropped.
        if (s.equals(skill.imageUrl))
        {
            // Caches the drawable on the Item before posting it to the handler for display.
            skill.icon = drawable;
            Message message = new Message();
            message.obj = drawable;
            message.what = 1;
            imageHandler.sendMessage(message);
        }
    }
}
