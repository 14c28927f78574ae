/*
 * Holds a region name and its formatted duration until this Runnable runs and passes both to
 * RegionStatusNode.setLabels.
 */
package com.minelor.kings_empire.utils.widget;

final class RegionSetTask implements Runnable {
	final RegionStatusNode owner;
	private final String region;
	private final String duration;

	RegionSetTask(RegionStatusNode owner, String region, String duration) {
		this.owner = owner;
		this.region = region;
		this.duration = duration;
	}

	public final void run() {
		owner.setLabels(region, duration);
	}
}
