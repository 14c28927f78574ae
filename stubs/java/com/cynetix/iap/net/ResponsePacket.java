// Stand-in for the carrier billing library's reply packet: a status packet whose body follows the status byte.
package com.cynetix.iap.net;

public class ResponsePacket extends StatusPacket {
	protected int bodyOffset = size + 1;
}
