/*
 * Animation listener that starts bgEndAnimation on the activity's guideLayout once its own
 * animation ends, one link in the guide's animation chain.
 */
package com.minelor.kings_empire.activity.novicetask;

import android.view.animation.Animation;

final class NoviceTaskSlideInListener implements Animation.AnimationListener
{
    final MainNoviceTaskActivity activity;
    
    NoviceTaskSlideInListener(final MainNoviceTaskActivity activity) {
        this.activity = activity;
    }
    
    public final void onAnimationEnd(final Animation animation) {
        // The field is read when the event fires, not when the listener is built.
        this.activity.guideLayout.startAnimation(this.activity.bgEndAnimation);
    }
    
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    public final void onAnimationStart(final Animation animation) {
    }
}
