/*
 * The gem counterpart of AmountSyncWatcher: it keeps a seek bar in step with the typed amount,
 * bounded by the city's gemStock, and enables the confirm button only for a positive amount.
 * owner.confirmPending is set while each edit is handled and cleared in afterTextChanged, which
 * tells SecondAmountSeekBarListener to skip. Edits are ignored while owner.requestSent is set, as
 * it is during that listener's drag.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.minelor.kings_empire.activity.state.SessionState;

final class ItemAmountSyncWatcher implements TextWatcher {


    final EmbassyDialog owner;
    private final EditText amountInput;
    private final SeekBar seekBar;
    private final Button confirmButton;

    public final void afterTextChanged(Editable editable)
    {
        owner.confirmPending = false;
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}

    ItemAmountSyncWatcher(EmbassyDialog embassydialog, EditText edittext, SeekBar seekbar, Button button)
    {
        super();
        owner = embassydialog;
        amountInput = edittext;
        seekBar = seekbar;
        confirmButton = button;
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        boolean flag = true;
        if (owner.requestSent)
            return;
        owner.confirmPending = true;
        String s = charsequence.toString();
        if (s == null || s.equals(" ") || s.equals(""))
            return;
        long l = Long.valueOf(s);
        long l1 = SessionState.getInstance().currentCity.resources.gemStock.count;
        if (l > l1)
            amountInput.setText(String.valueOf(l1));
        // Example: 30 typed with 120 gems and a bar max of 100 gives 0.25 × 100 = progress 25.
        double d = (float)l / l1;
        seekBar.setProgress((int)(d * seekBar.getMax()));
        Button button = confirmButton;
        if (l <= 0L)
            flag = false;
        button.setEnabled(flag);
    }
}
