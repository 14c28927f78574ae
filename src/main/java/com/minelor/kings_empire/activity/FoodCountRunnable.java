/*
 * Runnable that MainGameTopBar.onEvent posts on a food_count event. It redraws the food label
 * through setCountText, which chooses the text and colour.
 */
package com.minelor.kings_empire.activity;

final class FoodCountRunnable implements Runnable {
	final MainGameTopBar topBar;
	
	FoodCountRunnable(MainGameTopBar topBar) {
		this.topBar = topBar;
	}
	
	@Override
   	public final void run() {
		topBar.setCountText(topBar.foodText, topBar.foodCount.capacity, topBar.foodCount.count);
    }
}
