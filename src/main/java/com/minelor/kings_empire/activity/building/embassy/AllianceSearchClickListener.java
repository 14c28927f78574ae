/*
 * Opens the detail screen for the alliance shown in this result row: on click it puts the row's
 * AllianceInfo and its cityId into an Intent for BuildingEmbassyCheckSearchActivity, starts it and
 * plays a right-push transition.
 */
package com.minelor.kings_empire.activity.building.embassy;

import android.content.Intent;
import android.view.View;

import com.rentevo.kingsempire.google.R;

final class AllianceSearchClickListener implements android.view.View.OnClickListener {

    final AllianceSearchResultItem item;

    public final void onClick(View view)
    {
        Intent intent = new Intent(item.context, BuildingEmbassyCheckSearchActivity.class);
        intent.putExtra("alliance", item.allianceInfo);
        intent.putExtra("a_id", item.allianceInfo.cityId);
        item.context.startActivity(intent);
        ((BuildingEmbassySearchActivity)item.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    AllianceSearchClickListener(AllianceSearchResultItem alliancesearchresultitem)
    {
        super();
        item = alliancesearchresultitem;
    }
}
