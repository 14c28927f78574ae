/*
 * Passes a preformatted duration string to RegionStatusNode's value label and its shadow, skipping
 * whichever of the two is null.
 */
package com.minelor.kings_empire.utils.widget;

final class LabelTextTask implements Runnable {
	final RegionStatusNode owner;
	private final String text;

	LabelTextTask(RegionStatusNode owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	public final void run() {
		if (owner.valueLabel != null) {
			owner.valueLabel.a((CharSequence)text);
		}
		if (owner.valueLabelShadow != null) {
			owner.valueLabelShadow.a((CharSequence)text);
		}
	}
}
