/*
 * Reads two length-prefixed MS949 strings, a mobile signature then sign data, starting 14 bytes
 * past bodyOffset. It sets status -10 when the packet is too short.
 */
package com.cynetix.iap.net;

/**
 * sign packet
 *         
 */
public final class SignPacket extends ResponsePacket {
	
    private int 	mobileSignLength;
    private String 	mobileSign;
    private int 	signDataLength;
    private String 	signData;
    

    @Override
	protected final void parse(byte[] packetData) {
		super.parse(packetData);
		
		final int OFFSET = super.bodyOffset + 14;
		
		int pos = OFFSET;
	
		if (pos >= packetData.length) {
			this.status = -10;
			return;
		}
		// Masked with 0xFF so the length reads as 0 to 255; a byte of 0xC8 gives 200.
		this.mobileSignLength 	= packetData[pos] & 0xFF;
	    pos += 1; 
	    	    	    
	    // Checked before copying, so a length larger than the bytes left ends parsing instead of
	    // throwing.
	    if (this.mobileSignLength > packetData.length - pos) {
	    	this.status = -10;
	    	return;
	    }
	    byte[] mobileSignByte = new byte[this.mobileSignLength];
	    System.arraycopy(packetData, pos, mobileSignByte, 0, mobileSignByte.length); 
	    pos += mobileSignByte.length;
	    	    
	    try {
	    	mobileSign = new String(mobileSignByte, "MS949").trim();
	    	final String msg = "mobileSign: " + mobileSign;
		} catch (final Exception e) {
			e.toString();
		}
	    
	    if (pos >= packetData.length) {
	    	this.status = -10;
	    	return;
	    }
	    this.signDataLength = packetData[pos] & 0xFF;
	    pos += 1;	    
	    
	    if (this.signDataLength > packetData.length - pos) {
	    	this.status = -10;
	    	return;
	    }
	    byte[] signDataByte = new byte[this.signDataLength];
	    System.arraycopy(packetData, pos, signDataByte, 0, signDataByte.length);	  
	    
	    try {
	    	this.signData = new String(signDataByte, "MS949").trim();
	    	final String msg = "signData: " + this.signData;
		} catch (final Exception e) {
			e.toString();
		}	
	}  
      
   


}
