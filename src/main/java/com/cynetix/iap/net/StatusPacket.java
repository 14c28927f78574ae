package com.cynetix.iap.net;

/**
 * Packet with a one-byte status right after the header.
 */
public class StatusPacket extends Packet {
	byte status;

	@Override
	protected void parse(byte[] packetData) {
		super.parse(packetData);
		
		// The status byte sits right after the 12-byte header that super.parse reads.
		final int OFFSET = 12;
		this.status = packetData[OFFSET];
	}
	
}
