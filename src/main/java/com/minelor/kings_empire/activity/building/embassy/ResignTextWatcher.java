/*
 * Keeps the resign OK button enabled only while the typed text equals "ok" in any letter case and
 * at least one minister row is checked. It re-checks only on text changes, so checking or
 * unchecking a row afterwards does not update the button from here.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.text.Editable;
import android.text.TextWatcher;

final class ResignTextWatcher implements TextWatcher
{
    final EmbassyDialog dialog;
    ResignTextWatcher(EmbassyDialog embassyDialog)
    {
        dialog = embassyDialog;
    }
    @Override
    public final void afterTextChanged(Editable paramEditable)
    {
    }
    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        String str = paramCharSequence.toString();
        int selected = 0;
        // Exact match apart from case: "OK" passes, but "ok " with a trailing space does not.
        if ((str == null) || (!str.equalsIgnoreCase("ok")))
        {
            dialog.resignOkButton.setEnabled(false);
            return;
        }

        for (int i = 0; ; i++)
        {
            if (i >= dialog.ministerAdapter.getCount())
            {
                selected = -1;
                break;
            }

            if (((MinisterCheckItem)dialog.ministerAdapter.getItem(i)).checkBox.isChecked())
            {
                selected = i;
                break;
            }
        }
        if (-1 != selected)
        {
            dialog.resignOkButton.setEnabled(true);
            return;
        }
        dialog.resignOkButton.setEnabled(false);
    }
}
