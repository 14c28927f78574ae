package com.cynetix.iap.net;

/**
 * packet factory
 *
 */
public final class PacketFactory {

	// Builds a 12-byte header: a 2-byte type followed by the length in decimal digits.
	public static byte[] build(String header, int length) {
		
		final byte[] packet = new byte[12];
		// The zero fill leaves NUL padding after short length text, and Packet.parse trims it
		// away.
		for (int i = 0; i < packet.length; i++) packet[i] = 0x0;
				
		// header
		System.arraycopy(header.getBytes(), 0, packet, 0, 2);
		
		// length
		byte[] buf = String.valueOf(length).getBytes();
		System.arraycopy(buf, 0, packet, 2, buf.length);
		
		return packet;
	}
}
