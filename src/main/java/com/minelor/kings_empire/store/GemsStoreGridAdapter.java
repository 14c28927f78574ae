package com.minelor.kings_empire.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.minelor.kings_empire.model.item.ShopProduct;

import java.util.ArrayList;

/**
 * Builds one gem cell per product up front. getView ignores convertView and always returns the
 * same prebuilt view per position. A product with no price is the free offer.
 */
public class GemsStoreGridAdapter extends BaseAdapter {

	private ArrayList cells = new ArrayList();

	public GemsStoreGridAdapter(StoreActivity act, ArrayList gemList) {
		for (int i = 0; i < gemList.size(); i++) {
			ShopProduct gem = (ShopProduct) gemList.get(i);
			boolean free = gem.normalPrice == null || gem.normalPrice.equals("") || gem.normalPrice.equals("0");
			GemsStoreGridItem cell = new GemsStoreGridItem(act);
			cell.setGem(gem, free ? "free_type" : "gems_type", i);
			cells.add(cell);
		}
	}

	/**
	 * Puts every cell's buy button back in place of its loading view.
	 */
	public void stopAllLoadingAnim() {
		for (int i = 0; i < cells.size(); i++) {
			((GemsStoreGridItem) cells.get(i)).stopLoadingAnim();
		}
	}

	public int getCount() {
		return cells.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return (View) cells.get(position);
	}
}
