/*
 * Keeps the gold seek bar in step with the amount typed into the input, and enables the confirm
 * button only for a positive amount. owner.editingEnabled is set while each edit is handled and
 * cleared in afterTextChanged, which tells AmountSeekBarListener to skip. This watcher in turn
 * ignores edits while owner.inputValid is set, which covers text written by that listener.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.minelor.kings_empire.activity.state.SessionState;

final class AmountSyncWatcher implements TextWatcher {

    final EmbassyDialog owner;
    private final EditText amountInput;
    private final SeekBar progressBar;
    private final SeekBar maxBar;
    private final Button confirmButton;

    public final void afterTextChanged(Editable editable)
    {
        owner.editingEnabled = false;
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}

    AmountSyncWatcher(EmbassyDialog embassydialog, EditText edittext, SeekBar seekbar, SeekBar seekbar1, Button button)
    {
        super();
        owner = embassydialog;
        amountInput = edittext;
        progressBar = seekbar;
        maxBar = seekbar1;
        confirmButton = button;
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if (owner.inputValid)
            return;
        owner.editingEnabled = true;
        String s = charsequence.toString();
        // Blank or single-space text leaves the bar and the button as they are.
        if (s == null || s.equals(" ") || s.equals(""))
            return;
        long l = Long.valueOf(s);
        long l1 = SessionState.getInstance().currentCity.resources.goldStock.count;
        // Clamp the typed amount to the available gold
        if (l > l1)
            amountInput.setText(String.valueOf(l1));
        // Example: 250 typed with 1000 gold and a max of 100 on maxBar gives 0.25 × 100 = progress
        // 25 on progressBar.
        double d = (float)l / l1;
        progressBar.setProgress((int)(d * maxBar.getMax()));
        boolean flag;
        Button button = confirmButton;
        if(l <= 0L)
            flag = false;
        else
            flag = true;
        button.setEnabled(flag);
    }
}
