/*
 * One cell of the military overview grid, showing a soldier's icon, count and title. setSoldier
 * binds a SoldierInfo, registers the cell for its "soldier_count_<key>" event, and sets the icon
 * from the soldier or starts a download for it. Count events post a CountTextUpdater to
 * AppUtils.currentActivity. A window detach clears the soldier's listeners, and a later attach
 * registers the cell again.
 */
package com.minelor.kings_empire.overview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.model.train.SoldierInfo;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.DownloadListener;
import com.minelor.kings_empire.utils.ImageDownloader;
import com.minelor.kings_empire.utils.ScreenAdapter;
import com.minelor.kings_empire.utils.events.EventListener;

public final class SoldierGridItem extends RelativeLayout implements EventListener, DownloadListener
{
    /**
     * context, icon, count and soldier are package-visible because the icon click listener and the
     * UI-thread updaters in this package read them.
     */
    Context context;
    ImageView icon;
    TextView count;
    private TextView title;
    SoldierInfo soldier;
    /**
     * True after a detach until the next attach. It starts false, so the first attach does not
     * register again after setSoldier.
     */
    private boolean detached;

    public SoldierGridItem(Context context)
    {
        super(context);
        this.context = context;

        ViewGroup group = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.military_ov_grid_item, this);
        ScreenAdapter.scaleGroup(group);
        this.icon = (ImageView) group.findViewById(R.id.ov_military_icon_imgview);
        this.count = (TextView) group.findViewById(R.id.ov_military_count_textview);
        this.title = (TextView) group.findViewById(R.id.ov_military_title_textview);
        this.title.setTypeface(ScreenAdapter.loadFont("Georgia Bold.ttf"));
        Typeface semiFont = ScreenAdapter.loadFont("Georgia Bold Italic.ttf");
        this.count.setTypeface(semiFont);

        // Only the icon is clickable; tapping it opens the soldier info dialog.
        this.icon.setOnClickListener(new IconClickListener(this));
    }

    @Override
    public final void onEvent(String eventName)
    {
        // The event name is ignored; every event the cell receives only refreshes the count.
        CountTextUpdater countTextUpdater = new CountTextUpdater(this);
        AppUtils.currentActivity.runOnUiThread(countTextUpdater);
    }

    /**
     * A failed download leaves the icon showing whatever drawable it already had.
     */
    @Override
    public final void didFailedDownImage(int httpCode)
    {
    }

    @Override
    public final void didFinishedDownImage(String url, Drawable targetDrawable)
    {
        // Download callbacks run off the UI thread, so the view update is posted to it. A
        // download for a soldier that this cell no longer shows is dropped.
        if (!url.equals(this.soldier.getImageUrl()))
            return;
        IconImageUpdater imageUpdater = new IconImageUpdater(this, targetDrawable);
        AppUtils.currentActivity.runOnUiThread(imageUpdater);
    }

    @Override
    protected final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Re-registers under the same key that setSoldier uses, since the detach cleared it. For
        // example, soldier key 7 gives "soldier_count_7".
        if (this.detached && this.soldier != null)
        {
            this.soldier.addListener(this, String.format("%s_%s", "soldier_count", this.soldier.getKey()));
        }
        this.detached = false;
    }

    @Override
    protected final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Only the first detach after an attach clears the listeners.
        if (this.detached == false)
        {
            this.detached = true;
            if (this.soldier != null)
            {
                this.soldier.clearListeners();
            }
        }
    }

    public final void setSoldier(SoldierInfo info)
    {
        // The previous soldier's listeners are cleared before the new one is taken. info must not
        // be null, because getKey is called on it.
        if (this.soldier != null)
        {
            this.soldier.clearListeners();
            this.soldier = null;
        }
        this.soldier = info;
        String key = String.format("%s_%s", "soldier_count", this.soldier.getKey());
        this.soldier.addListener(this, key);
        String countText = String.valueOf(info.getCount());
        this.count.setText(countText);
        this.title.setText(info.cityName);
        // A cached icon is used directly; otherwise ImageDownloader fetches the image URL and
        // calls back didFinishedDownImage on this cell.
        if (this.soldier.getIcon() != null)
        {
            Drawable icon = info.getIcon();
            this.icon.setImageDrawable(icon);
        } else
        {
            ImageDownloader downloader = new ImageDownloader(info.getImageUrl(), this);
            downloader.start();
        }
    }
}
