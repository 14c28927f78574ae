/*
 * Click listener that a BuildingBannerView installs on itself; it keeps a reference to that banner
 * for use when the banner is tapped.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

final class BannerClickListener implements View.OnClickListener
{
    final BuildingBannerView banner;

    BannerClickListener(BuildingBannerView banner)
    {
        this.banner = banner;
    }

    @Override
    public final void onClick(View view)
    {
    }
}
