/*
 * Animation listener that forwards the end of an animation to
 * MainNoviceTaskActivity.onGuideAnimationEnd and ignores start and repeat events.
 */
package com.minelor.kings_empire.activity.novicetask;

import android.view.animation.Animation;

final class NoviceTaskAnimationEndListener implements Animation.AnimationListener
{
    /**
     * Activity that receives the end event, set once in the constructor.
     */
    final MainNoviceTaskActivity activity;
    
    NoviceTaskAnimationEndListener(final MainNoviceTaskActivity activity) {
        this.activity = activity;
    }
    
    public final void onAnimationEnd(final Animation animation) {
        this.activity.onGuideAnimationEnd();
    }
    
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    public final void onAnimationStart(final Animation animation) {
    }
}
