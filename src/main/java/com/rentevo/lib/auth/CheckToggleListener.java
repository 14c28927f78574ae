/*
 * Toggles the agreement checkbox on each tap and keeps the agree button and the disabled overlay
 * above it in step with the checkbox.
 */
package com.rentevo.lib.auth;

import android.view.View;
import android.widget.ImageButton;

final class CheckToggleListener implements View.OnClickListener {
    private final ImageButton agreeButton;
    private final ImageButton checkBox;
    private final ImageButton disabledOverlay;

    final AuthView parent;

    CheckToggleListener(final AuthView viewer,
            final ImageButton checkbox,
            final ImageButton agreeBtn, final ImageButton disableBtn) {
        super();

        this.parent = viewer;
        this.checkBox = checkbox;
        this.agreeButton = agreeBtn;
        this.disabledOverlay = disableBtn;
    }

    @Override
    public final void onClick(final View v) {
        // The state comes from the checkbox's selected flag, not from the tapped view. Ticked
        // means the agree button is enabled and the overlay hidden. Unticked means the agree
        // button is disabled and the overlay shown again, so a tap brings up the terms dialog.
        if (checkBox.isSelected()) {
            checkBox.setSelected(false);
            agreeButton.setEnabled(false);
            disabledOverlay.setVisibility(View.VISIBLE);
        } else {
            checkBox.setSelected(true);
            agreeButton.setEnabled(true);
            disabledOverlay.setVisibility(View.INVISIBLE);
        }
    }
}
