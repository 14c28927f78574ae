/*
 * A FrameLayout whose size depends on the mode chosen at construction: mode 2 gives full width and
 * 160dp of height, and any other mode fills the parent. It starts invisible, and its mode and
 * expanded flag are public so other code can read or change them.
 */
package com.rentevo.lib.auth;

import android.content.Context;
import android.widget.FrameLayout;

import com.rentevo.lib.ScreenUtil;

public class SizedFrameLayout extends FrameLayout {
    public int layoutMode;
    public boolean expanded;

    public SizedFrameLayout(Context context, int mode) {
        super(context);

        this.layoutMode = mode;

        if (this.layoutMode == 2) {
            this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    ScreenUtil.dpToPixels(160)));
        } else {
            this.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        setVisibility(FrameLayout.INVISIBLE);
        setBackgroundColor(0xFF0000);
    }

    public static int dpToPixels(float dpValue) {
        return ScreenUtil.dpToPixels(dpValue);
    }
}
