package com.minelor.kings_empire.activity.novicetask;

import android.view.View;
import android.view.animation.Animation;

final class NoviceTaskFinishListener implements Animation.AnimationListener
{
    final MainNoviceTaskActivity activity;
    
    NoviceTaskFinishListener(final MainNoviceTaskActivity activity) {
        this.activity = activity;
    }
    
    public final void onAnimationEnd(final Animation animation) {
        // After the NPC exit ends, the image is set GONE and the activity closes.
        this.activity.npcImage.setVisibility(View.GONE);
        this.activity.finish();
    }
    
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    public final void onAnimationStart(final Animation animation) {
    }
}
