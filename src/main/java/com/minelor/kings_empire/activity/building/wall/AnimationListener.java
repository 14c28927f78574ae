/*
 * Plays the dialog's queued slide animations one after another on its animImageView, sharing
 * animIndex, animating and pendingAnimations with ItemClickListener, which fills the queue and
 * starts the first one of a run.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.animation.Animation;

final class AnimationListener implements Animation.AnimationListener {
    final WallBuildDialog owner;

    AnimationListener(WallBuildDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // animIndex was already advanced in onAnimationStart, so with two queued animations it
        // reads 2 after the second ends and the run resets.
        if (owner.animIndex == owner.pendingAnimations.size()) {
            owner.pendingAnimations.clear();
            owner.animating = false;
            owner.animIndex = 0;
        } else {
            Animation curAnim = (Animation) owner.pendingAnimations.get(owner.animIndex);
            owner.animImageView.startAnimation(curAnim);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation paramAnimation) {
    }

    @Override
    public final void onAnimationStart(Animation paramAnimation) {
        owner.animIndex++;
    }
}
