/*
 * Turns seek bar progress into a count and writes it into the count field, unless the user is
 * typing. It sets seekBarDragging before writing so that InputTextWatcher skips the text change it
 * causes. The flag is cleared when the touch ends.
 */
package com.minelor.kings_empire.activity.capital;

import android.widget.SeekBar;

final class NumberSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final CraftsmanMakeDetailDialog owner;

    NumberSeekBarListener(CraftsmanMakeDetailDialog craftsmanmakedetaildialog)
    {
        owner = craftsmanmakedetaildialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // 如果用户没有输入
        if(!owner.userInputting)
        {
            // 当在拖动seekbar的时候也不要改变seekbar
            owner.seekBarDragging = true;

            // The button is enabled only when progress is above 1 and the scaled count is
            // positive. For example, progress 10 with maxMixNum 7 gives 0 and disables it.
            if (i > 1 && owner.maxMixNum > 0 && i * owner.maxMixNum / 100 > 0){
                owner.agreeButton.setEnabled(true);
            } else {
                owner.agreeButton.setEnabled(false);
            }

            // Assumes a progress range of 0 to 100. For example, progress 50 with maxMixNum 7
            // writes 350 / 100 = 3.
            int count = i * owner.maxMixNum / 100;
            owner.inputEdit.setText(count + "");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
        // Lets InputTextWatcher react to typed text again.
        owner.seekBarDragging = false;
    }
}
