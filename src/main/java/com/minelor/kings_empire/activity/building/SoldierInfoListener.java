/*
 * Opens the stat dialog for a soldier item's icon. Which factory is used depends on the owner's
 * building type, so barracks and the knight college get different layouts of the same dialog.
 */
package com.minelor.kings_empire.activity.building;

import android.view.View;

import com.minelor.kings_empire.b.constant.BuildingType;

/**
 * 显示兵种属性监听器
 */
final class SoldierInfoListener implements View.OnClickListener {

    /**
     * 列表项
     */
    final SoldierItemView owner;

    /**
     * 构造兵种信息显示监听器
     *
     * @param owner 列表项
     */
    SoldierInfoListener(SoldierItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only these two building types are handled; for any other type the click does nothing.
        if (owner.buildingType == BuildingType.BARRACKS) {
            SoldierInfoDialog.showWithoutOverview(owner.context, owner.soldier).show();
        } else if (owner.buildingType == BuildingType.KNIGHT_COLLEGE) {
            SoldierInfoDialog.showWithOverview(owner.context, owner.soldier).show();
        }
    }
}
