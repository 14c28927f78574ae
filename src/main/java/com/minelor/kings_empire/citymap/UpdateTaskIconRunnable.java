package com.minelor.kings_empire.citymap;

final class UpdateTaskIconRunnable implements Runnable {
	
	/**
	 * The owner
	 */
	final CityMapLayer owner;
	
	/**
	 * Constructs this object with given owner
	 */
	UpdateTaskIconRunnable(final CityMapLayer owner) {
		this.owner = owner;
	}
	
	/**
	 * Forwards to the owning layer, which must not be null.
	 */
	public final void run() {
		this.owner.updateTaskIcon();
	}

}
