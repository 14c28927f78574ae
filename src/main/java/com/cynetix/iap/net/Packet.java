/*
 * Parses a 12-byte header: two type bytes, then ten bytes of decimal length text.
 */
package com.cynetix.iap.net;

public class Packet {
	
	public final int size = 12;			//header size
	
	private byte[] header = new byte[2];
	private int length;
	
	protected void parse(final byte[] packetData) {
		
		System.arraycopy(packetData, 0, this.header, 0, 2);
		
		final byte[] lengthBuf = new byte[10];
		System.arraycopy(packetData, 2, lengthBuf, 0, 10);
		
		// Text such as "42" padded with NUL bytes trims to "42", giving a length of 41.
		this.length = Integer.parseInt(new String(lengthBuf).trim()) -1; 
	}

}
