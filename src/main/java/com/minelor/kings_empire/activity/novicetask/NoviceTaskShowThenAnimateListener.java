/*
 * Animation listener that brings the guide layout on screen when an earlier animation ends and
 * then starts its entry animation. Start and repeat events are ignored.
 */
package com.minelor.kings_empire.activity.novicetask;

import android.view.View;
import android.view.animation.Animation;

final class NoviceTaskShowThenAnimateListener implements Animation.AnimationListener
{
    /**
     * Activity whose guideLayout and bgEnterAnimation are read when the end event fires.
     */
    final MainNoviceTaskActivity activity;
    
    NoviceTaskShowThenAnimateListener(final MainNoviceTaskActivity activity) {
        this.activity = activity;
    }
    
    public final void onAnimationEnd(final Animation animation) {
        // The guide is made VISIBLE only once the preceding animation ends, and then plays
        // bgEnterAnimation.
        this.activity.guideLayout.setVisibility(View.VISIBLE);
        this.activity.guideLayout.startAnimation(this.activity.bgEnterAnimation);
    }
    
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    public final void onAnimationStart(final Animation animation) {
    }
}
