package com.minelor.kings_empire.activity.novicetask;

import android.view.View;
import android.view.animation.Animation;

final class NoviceTaskHideAndAnimateListener implements Animation.AnimationListener
{
    final MainNoviceTaskActivity activity;
    
    NoviceTaskHideAndAnimateListener(final MainNoviceTaskActivity activity) {
        this.activity = activity;
    }
    
    public final void onAnimationEnd(final Animation animation) {
        // GONE, so the guide leaves the layout first and then the NPC plays its exit
        // animation.
        this.activity.guideLayout.setVisibility(View.GONE);
        this.activity.npcImage.startAnimation(this.activity.npcExitAnimation);
    }
    
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    public final void onAnimationStart(final Animation animation) {
    }
}
