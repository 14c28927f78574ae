/*
 * Fills the create-city dialog once its data arrives: hides the loading view, reveals the content,
 * and shows the wood, stone, iron and food costs from BuildingInfo, turning a cost red when the
 * matching stock count is below it.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.rentevo.kingsempire.google.R;
import com.minelor.kings_empire.city2.BuildingInfo;
import com.minelor.kings_empire.city2.CityResources;

final class ResourceUpdateRunnable implements Runnable {
    private final CityResources resources;
    private final BuildingInfo info;
    final CreateCityDialog owner;

    ResourceUpdateRunnable(CreateCityDialog createCityDialog, CityResources cityResources, BuildingInfo buildingInfo) {
        owner = createCityDialog;
        resources = cityResources;
        info = buildingInfo;
    }

    @Override
    public final void run() {
        owner.loadingView.hide();
        owner.contentView.setVisibility(View.VISIBLE);
        // Colors are only set to red here, never reset; e.g. a wood stock of 300 against a cost of
        // 500 turns the wood value red, while 500 against 500 leaves it as laid out.
        if (resources.woodStock.count < info.getWood()) {
            owner.woodValueView.setTextColor(owner.context.getResources().getColor(R.color.red));
        }
        if (resources.stoneStock.count < info.getStone()) {
            owner.stoneValueView.setTextColor(owner.context.getResources().getColor(R.color.red));
        }
        if (resources.ironStock.count < info.getIron()) {
            owner.ironValueView.setTextColor(owner.context.getResources().getColor(R.color.red));
        }
        if (resources.foodStock.count < info.getFood()) {
            owner.foodValueView.setTextColor(owner.context.getResources().getColor(R.color.red));
        }
        owner.woodValueView.setText(String.valueOf(info.getWood()));
        owner.stoneValueView.setText(String.valueOf(info.getStone()));
        owner.ironValueView.setText(String.valueOf(info.getIron()));
        owner.foodValueView.setText(String.valueOf(info.getFood()));
    }
}
