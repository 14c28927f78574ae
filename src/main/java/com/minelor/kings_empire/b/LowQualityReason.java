/*
 * Reasons a device is judged low quality, each carrying an integer code from 0 to 4.
 */
package com.minelor.kings_empire.b;

public enum LowQualityReason {
	NO_REASON(0), MEMORY_SIZE_LOW(1), RESOLUTION_LOW(2), RESOLUTION_HIGH(3), CPU_FREQUENCE_LOW(
			4);

	private LowQualityReason(int code) {
		this.code = code;
	}

	private int code = 0;
}
