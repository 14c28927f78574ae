/*
 * A full-screen, semi-transparent black layer that holds the news popup and swallows every touch
 * that reaches it, so views underneath cannot be tapped while it is shown.
 */
package com.rentevo.lib.auth;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class OverlayLayout extends FrameLayout {
    final NewsView parent;

    private NewsPopupView content;

    public OverlayLayout(final NewsView newsView, final Context context) {
        super(context);

        this.parent = newsView;

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        setBackgroundColor(0x99000000);
        setFocusableInTouchMode(true);
        setLayoutParams(params);

        content = new NewsPopupView(newsView, getContext());
        content.setBackgroundColor(0xFFFFFF);

        addView(content, content.getLayoutParams());
    }

    /**
     * The popup field is private, so this method is the only way for outside code to reset it.
     */
    public final void resetContent() {
        content.reset();
    }

    /**
     * Returning true consumes every touch, including taps on the dimmed area outside the popup.
     */
    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        return true;
    }
}
