/*
 * Shows an icon, a name and a scrollable description in one popup for a building, a resource, a
 * skill or any given drawable. The constructor is private, so callers go through the static
 * factories, each of which builds the shared layout and then fills the three views. For most
 * skills the icon arrives later: the factory starts an ImageDownloader with this dialog as
 * listener, and the finished callback posts a SetImageRunnable to the UI thread.
 */
package com.minelor.kings_empire.activity.building;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.c.building.Building;
import com.minelor.kings_empire.city2.ResourceStock;
import com.minelor.kings_empire.model.train.Skill;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;

public final class ItemHeaderDialog extends Dialog implements DownloadListener {
    private TextView nameView;
    private TextView introduceView;
    private Button closeButton;
    public ImageView iconView;

    private ItemHeaderDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.setContentView(R.layout.dialog_header_item);
        ScreenAdapter.scaleGroup((ViewGroup) this.findViewById(R.id.mainLayout_dialog_header_item));
        this.getWindow().getAttributes().windowAnimations = R.style.items_tip_dialog_anim;

        this.iconView = (ImageView) this.findViewById(R.id.building_introduce_imgview);
        this.nameView = (TextView) this.findViewById(R.id.building_name_tview);
        this.introduceView = (TextView) this.findViewById(R.id.building_introduce_tview);
        this.closeButton = (Button) this.findViewById(R.id.building_introduce_close_btn);

        Typeface type = ScreenAdapter.loadFont("Georgia Bold.ttf");
        this.nameView.setTypeface(type);
        this.introduceView.setTypeface(type);
        this.closeButton.setTypeface(type);

        // A scrolling movement method lets long descriptions scroll inside the text view instead
        // of growing the dialog.
        this.introduceView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.closeButton.setOnClickListener(new ItemHeaderCloseListener(this));
    }

    public static ItemHeaderDialog createFromDrawable(Drawable icon, String name, String introduce, Context context) {
        ItemHeaderDialog dialog = new ItemHeaderDialog(context);
        dialog.iconView.setImageDrawable(icon);
        dialog.nameView.setText(name);
        dialog.introduceView.setText(introduce);
        return dialog;
    }

    public static ItemHeaderDialog createFromDetail(Building building, Context context) {
        ItemHeaderDialog dialog = new ItemHeaderDialog(context);
        dialog.iconView.setImageDrawable(building.getDrawable());
        dialog.nameView.setText(building.getLocalizedName());
        dialog.introduceView.setText(building.getLocalizedDescription());
        return dialog;
    }

    public static ItemHeaderDialog createFromResource(ResourceStock resourceStock, Context context) {
        ItemHeaderDialog dialog = new ItemHeaderDialog(context);
        dialog.iconView.setImageDrawable(resourceStock.getProductionIcon());
        dialog.nameView.setText(resourceStock.getProductionText());
        // The description is looked up as a string by name, built from the resource key plus
        // "_detail"; for a key "wood" the name is "wood_detail".
        dialog.introduceView.setText(AppUtils.getStringByName(String.format("%s_detail", resourceStock.resourceKey)));
        return dialog;
    }

    public static ItemHeaderDialog createFromSkill(Skill skill, Context context) {
        ItemHeaderDialog dialog = new ItemHeaderDialog(context);
        // The "repair_wall" skill uses a bundled drawable; any other key downloads its icon from
        // skill.imageUrl, leaving the view empty until the download finishes.
        if (skill.key.equals("repair_wall")) {
            dialog.iconView.setImageResource(R.drawable.skill_repair_wall);
        } else {
            new ImageDownloader(skill.imageUrl, dialog).start();
        }
        dialog.nameView.setText(skill.cityName);
        dialog.introduceView.setText(skill.description);
        return dialog;
    }

    @Override
    public final void didFailedDownImage(int arg0) {

    }

    @Override
    public final void didFinishedDownImage(String url, Drawable drawable) {
        // The drawable is applied through runOnUiThread because view changes must happen on the UI
        // thread; the url argument is not used.
        AppUtils.currentActivity.runOnUiThread(new SetImageRunnable(this, drawable));

    }
}
