/*
 * Handles a tap on one minister's checkbox in the resign list, using the row's own checked field
 * as the state this tap should show.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.view.View;

final class MinisterCheckClickListener implements android.view.View.OnClickListener {

    final MinisterCheckItem item;

    public final void onClick(View view)
    {
        // Only one minister may be checked at a time
        for(int i = 0; i < item.adapter.getCount(); i++)
            ((MinisterCheckItem)item.adapter.getItem(i)).checkBox.setChecked(false);

        // The resign button is enabled only when the resign field holds "ok" in any case,
        // untrimmed, and this tap checks the box.
        String s = item.owner.resignEditText.getText().toString();
        if(s != null && s.equalsIgnoreCase("ok"))
            item.owner.resignOkButton.setEnabled(item.checked);
        else
            item.owner.resignOkButton.setEnabled(false);
        // checked holds the state this tap applies and is then flipped for the next tap. It starts
        // true, so the first tap checks the box and the second unchecks it.
        item.checkBox.setChecked(item.checked);
        MinisterCheckItem ministercheckitem = item;
        boolean flag;
        if(!item.checked)
            flag = true;
        else
            flag = false;
        ministercheckitem.checked = flag;
    }

    MinisterCheckClickListener(MinisterCheckItem ministercheckitem)
    {
        super();
        item = ministercheckitem;
    }
}
