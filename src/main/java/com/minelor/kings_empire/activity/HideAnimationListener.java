/*
 * Animation listener for the end of the account layout's hide animation. It re-enables the account
 * buttons, sets activity.viewState to 0 and removes the layout. It also hides the loading view,
 * but only when hideOnEnd was true.
 */
package com.minelor.kings_empire.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {

    final MainLoginActivity activity;
	private final boolean hideOnEnd;
    
    HideAnimationListener(MainLoginActivity activity,
                          final boolean hideOnEnd) {
        this.activity = activity;
        this.hideOnEnd = hideOnEnd;
    }
    @Override
    public final void onAnimationEnd(final Animation animation) {
        MainLoginActivity.enableAccountButtons(activity);
        activity.viewState = 0;
        // The animation is cleared before the layout is set to GONE, so the finished animation no
        // longer governs how the layout is drawn.
        activity.accountLayout.clearAnimation();
        activity.accountLayout.setVisibility(View.GONE);
        if (hideOnEnd) activity.loadingView.hide();
    }
    @Override
    public final void onAnimationRepeat(final Animation animation) {}
    @Override
    public final void onAnimationStart(final Animation animation) {}
}
