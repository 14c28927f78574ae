/*
 * Re-evaluates RegisterView's register button on any checked change, using neither the button that
 * fired nor its new value.
 */
package com.minelor.kings_empire.activity.login;

import android.widget.CompoundButton;

final class SettingCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final RegisterView registerView;

    SettingCheckListener(RegisterView registerview) {
        registerView = registerview;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        registerView.updateRegisterButtonState();
    }
}
