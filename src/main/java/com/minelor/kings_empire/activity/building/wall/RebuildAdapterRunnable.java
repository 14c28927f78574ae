/*
 * Gives the third list item's grid a fresh WallEquipmentAdapter, creating one on first use; when
 * an adapter already exists it first calls the static WallEquipmentAdapter.refreshAll and then
 * replaces it.
 */
package com.minelor.kings_empire.activity.building.wall;

final class RebuildAdapterRunnable implements Runnable {
    final BuildingWallThirdListItem owner;

    RebuildAdapterRunnable(BuildingWallThirdListItem item) {
        owner = item;
    }

    @Override
    public final void run() {
        if (owner.adapter == null) {
            owner.adapter = new WallEquipmentAdapter(owner.context);
        } else {
            WallEquipmentAdapter adapter = owner.adapter;
            WallEquipmentAdapter.refreshAll();
            owner.adapter = null;
            owner.adapter = new WallEquipmentAdapter(owner.context);
        }
        owner.gridView.setAdapter(owner.adapter);
    }
}
