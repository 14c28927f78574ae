/*
 * Builds a fixed list of DeviceInfo records when constructed, one per device model, each with
 * screen width and height, a clock value, a memory value and a screen size. The list is a raw
 * ArrayList exposed through the public profiles field. Entries keep insertion order, and nothing
 * checks for duplicate models.
 */
package com.minelor.kings_empire.utils;

import java.util.ArrayList;

public final class DeviceProfileTable {

	public ArrayList profiles;

	public DeviceProfileTable() {
		// The list must exist before the first addProfile call, because each call appends to it.
		profiles = new ArrayList();

		addProfile("GT-I9100", 800, 480, 1200000L,
				856852, (float) 4.09);
		addProfile("GT-I9228", 1280, 800, 1400000L,
				819588, (float) 4.92);
		addProfile("GT-I9300", 1280, 720, 1400000L,
				798512, (float) 4.79);
		addProfile("GT-I9308", 1280, 720, 1400000L,
				798504, (float) 4.79);
		addProfile("GT-N7000", 1280, 800, 1400000L,
				819632, (float) 4.92);
		addProfile("HTC One X", 1280, 720, 1500000L,
				999740, (float) 4.79);
		addProfile("LT26i", 1280, 720, 1512000L, 650408,
				(float) 4.79);
		// The cast applies to 10, so the product is computed as a long and equals 1000000.
		addProfile("MB525", 854, 480, (long) 10 * 100 * 1000, 488604, (float) 4.28);
		addProfile("ME525", 854, 480, (long) 8 * 100 * 1000, 488684, (float) 4.28);
		addProfile("MI-ONE C1", 854, 480, 1512000L, 824384, (float) 4.28);
		addProfile("MI-ONE Plus", 854, 480, 1512000L, 824384, (float) 4.28);
		addProfile("MT15i", 854, 480, 1024000L, 343164, (float) 4.28);
		addProfile("X10i", 854, 480, (long) 998400, 286728, (float) 4.28);
		addProfile("XT910", 960, 540, 1200000L, 860148,
				(float) 4.79);
		addProfile("ZTE-T U880", 800, 480, (long) 806 * 1000, 446980,
				(float) 4.09);
	}

	/**
	 * Copies the arguments into a new DeviceInfo and appends it; every row passes the larger
	 * screen dimension as width.
	 */
	private void addProfile(String devModel, int width, int height,
			long cpuClock, long totalMemory, float screenSize) {
		DeviceInfo perfile = new DeviceInfo();
		perfile.model = devModel;
		perfile.screenWidth = width;
		perfile.screenHeight = height;
		perfile.cpuClock = cpuClock;
		perfile.totalMemory = totalMemory;
		perfile.screenSize = (float) screenSize;
		profiles.add(perfile);
	}
}
