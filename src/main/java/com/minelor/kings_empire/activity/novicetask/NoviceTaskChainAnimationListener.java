/*
 * Links two guide animations: when the watched animation ends, the activity's guideLayout starts
 * bgEndAnimation2. Start and repeat events are ignored.
 */
package com.minelor.kings_empire.activity.novicetask;

import android.view.animation.Animation;

final class NoviceTaskChainAnimationListener implements Animation.AnimationListener
{
    final MainNoviceTaskActivity activity;
    
    NoviceTaskChainAnimationListener(final MainNoviceTaskActivity activity) {
        this.activity = activity;
    }
    
    public final void onAnimationEnd(final Animation animation) {
        // Both fields are read when the event fires, so bgEndAnimation2 must be set by then.
        this.activity.guideLayout.startAnimation(this.activity.bgEndAnimation2);
    }
    
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    public final void onAnimationStart(final Animation animation) {
    }
}
