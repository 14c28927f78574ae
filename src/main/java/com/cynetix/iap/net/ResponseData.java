/*
 * Holds a result code with an optional body and extra body.
 */
package com.cynetix.iap.net;

public final class ResponseData {
	public int code;
	public byte[] body ;
	
	public byte[] extraBody;
	
	{
		body = null;
		extraBody = null;
	}
}
