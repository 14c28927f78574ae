/*
 * Opens a soldier info dialog when a soldier cell's icon is tapped, choosing the dialog variant by
 * whether the soldier has a description.
 */
package com.minelor.kings_empire.overview;

import android.view.View;

import com.minelor.kings_empire.activity.building.SoldierInfoDialog;

final class IconClickListener implements View.OnClickListener
{
    final SoldierGridItem owner;

    IconClickListener(SoldierGridItem owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        // Null, "" and a single space count as no description; any other text, even two spaces,
        // takes the overview variant.
        if ((this.owner.soldier.getDesc() != null) &&
                (this.owner.soldier.getDesc().equals("") == false) &&
                (this.owner.soldier.getDesc().equals(" ") == false))
        {
            SoldierInfoDialog dialog = SoldierInfoDialog.showWithOverview(this.owner.context, this.owner.soldier);
            dialog.show();
        } else
        {
            SoldierInfoDialog dialog = SoldierInfoDialog.showWithoutOverview(this.owner.context, this.owner.soldier);
            dialog.show();
        }
    }
}
