/*
 * Reads an init confirmation body starting 14 bytes past bodyOffset: a flag byte, a 14-byte token
 * and an optional length-prefixed payload.
 */
package com.cynetix.iap.net;

/**
 * confirm packet
 */
public final class InitConfirmPacket extends ResponsePacket {
	
    public int flag 			= 0; 
    public byte[] token; 
    
    private int payloadLength 	= 0;
    public byte[] payload;
    

	@Override
	protected final void parse(byte[] packetData) {
		super.parse(packetData);
		
		final int OFFSET = super.bodyOffset + 14;
		
		int pos = OFFSET;
		
		try {
			final String msg = "InitConfirm result code : " + this.status; 

			this.flag = packetData[pos]; pos+=1;  
	  
			this.token = new byte[14];  
			System.arraycopy(packetData, pos, this.token, 0, 14); pos+= 14;  
	    
			/** optional payload **/  
			this.payloadLength 	= packetData[pos] ; pos+=1;
			
			// The length byte is signed, so only lengths 5 to 127 fill payload; otherwise payload
			// stays null.
			if(this.payloadLength > 4){
				this.payload = new byte[this.payloadLength];
				System.arraycopy(packetData, pos, this.payload, 0, this.payloadLength);
		    }
			
		} catch (Exception e) {
			// A token or payload running past the end of packetData lands here.
			this.status = -10;
		}
	}

}
