/*
 * Click handler that only dismisses the dialog it was built with. The owning request is stored but
 * plays no part in the click.
 */
package com.minelor.kings_empire.network;

import android.view.View;

import com.minelor.kings_empire.utils.CustomDialog;

final class DismissClickListener implements View.OnClickListener {
    final ServerRequest owner;
    private final CustomDialog dialog;
    
    DismissClickListener(final ServerRequest owner, final CustomDialog dialog__) {
        this.owner = owner;
        this.dialog = dialog__;
    }
    
    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
