/*
 * Click handler that closes the current quest detail, gift or map target info screen with a slide
 * transition, then dismisses the dialog it was built with.
 */
package com.minelor.kings_empire.network;

import android.view.View;

import com.minelor.kings_empire.activity.gift.GiftActivity;
import com.minelor.kings_empire.activity.map.MapTargetInfoActivity;
import com.minelor.kings_empire.activity.quests.QuestDetailActivity;
import com.minelor.kings_empire.utils.AppUtils;
import com.minelor.kings_empire.utils.CustomDialog;
import com.minelor.kings_empire.utils.ScreenAdapter;

final class CloseTargetInfoClickListener implements View.OnClickListener {
    final ServerRequest owner;
    private final CustomDialog dialog;
    
    CloseTargetInfoClickListener(final ServerRequest owner, final CustomDialog dialog__) {
        this.owner = owner;
        this.dialog = dialog__;
    }
    
    @Override
    public final void onClick(final View view) {
        // Any other activity type skips the slide and stays in place. The dialog is dismissed on
        // every click regardless of which screen is showing.
        if (AppUtils.currentActivity instanceof QuestDetailActivity || AppUtils.currentActivity instanceof GiftActivity || AppUtils.currentActivity instanceof MapTargetInfoActivity) {
            ScreenAdapter.finishWithSlide(AppUtils.currentActivity);
        }
        this.dialog.dismiss();
    }
}
