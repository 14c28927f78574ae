/*
 * Handles a tap in the dialog's equipment gallery: fills the detail panel for that position,
 * queues a slide animation from the current page to the tapped one, and records the tapped tower
 * as the selection that BuildClickListener sends. Animations go into the dialog's shared queue;
 * this listener starts only the first of a run and AnimationListener starts the rest.
 */
package com.minelor.kings_empire.activity.building.wall;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.activity.state.SessionState;
import com.minelor.kings_empire.city.Tower;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final WallBuildDialog owner;

    ItemClickListener(WallBuildDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView,
                                  View paramView, int paramInt, long paramLong) {
        // showItem takes the zero-based position; after the increment paramInt is the one-based
        // page number.
        owner.showItem(paramInt);
        paramInt += 1;
        // Pick the slide animation from the current page to the selected one
        Animation anim = null;
        // Each of pages 1 to 3 has an animation from each other page. Example: on page 3, tapping
        // position 0 gives page 1 and loads move_3_to_1; tapping the page already shown loads
        // nothing and the check below skips it.
        switch (paramInt) {
            case 1:
                if (owner.currentPage == 2) {
                    anim = AnimationUtils.loadAnimation(owner.context, R.anim.move_2_to_1);
                } else if (owner.currentPage == 3) {
                    anim = AnimationUtils.loadAnimation(owner.context, R.anim.move_3_to_1);
                }
                break;
            case 2:
                if (owner.currentPage == 1) {
                    anim = AnimationUtils.loadAnimation(owner.context, R.anim.move_1_to_2);
                } else if (owner.currentPage == 3) {
                    anim = AnimationUtils.loadAnimation(owner.context, R.anim.move_3_to_2);
                }
                break;
            case 3:
                if (owner.currentPage == 1) {
                    anim = AnimationUtils.loadAnimation(owner.context, R.anim.move_1_to_3);
                } else if (owner.currentPage == 2) {
                    anim = AnimationUtils.loadAnimation(owner.context, R.anim.move_2_to_3);
                }
                break;
            default:
        }

        if (paramInt != owner.currentPage) {
            owner.currentPage = paramInt;
            anim.setAnimationListener(new AnimationListener(owner));
            // The animation is appended even mid-run; the running chain reaches it when the
            // animations ahead of it end.
            owner.pendingAnimations.add(anim);
            Animation curAnim;

            // Start the queue only if no animation is running yet
            if (owner.animating == false) {
                owner.animating = true;
                curAnim = (Animation) owner.pendingAnimations.get(owner.animIndex);
                owner.animImageView.startAnimation(curAnim);
            }
        }
        // Converts back to a zero-based index into the wall's initTowers list.
        owner.selectedItem = (Tower) SessionState.getInstance().currentCity.wall.initTowers.get(paramInt - 1);
    }
}
