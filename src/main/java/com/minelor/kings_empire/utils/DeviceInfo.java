/*
 * Plain mutable record of one device's model, screen pixels, clock, memory and size; numbers start
 * at zero, model at null.
 */
package com.minelor.kings_empire.utils;

public final class DeviceInfo {
	
	public String model;
	public int screenWidth;
	public int screenHeight;
	public long cpuClock;
	public long totalMemory;
	public float screenSize;
	public DeviceInfo() {
		screenWidth = 0;
		screenHeight = 0;
		cpuClock = 0;
		totalMemory = 0;
		screenSize = 0.0f;
	}
}
