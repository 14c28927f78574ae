// Stand-in for the publisher library's news view: the holder of one news popup or banner.
package com.rentevo.lib.auth;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.rentevo.lib.DisplayUtil;

public class NewsView extends FrameLayout {

    /** 1 pins a banner to the bottom. */
    public int position;
    public int viewId;
    /** The popup or banner this view shows. */
    public View contentView;
    public final Handler handler = new Handler();

    public NewsView(Context context, int viewId, int position) {
        super(context);
        this.viewId = viewId;
        this.position = position;
    }

    public static int dpToPixels(int dp) {
        return DisplayUtil.dpToPixels(dp);
    }

    public void dismissBanner() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public void close() {
        dismissBanner();
        setVisibility(View.GONE);
    }

    public void onLoadFailed() {
        close();
    }
}
