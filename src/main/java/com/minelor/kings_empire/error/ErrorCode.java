package com.minelor.kings_empire.error;

/**
 * Error codes for local exceptions, starting from 600.
 */
public enum ErrorCode {
	CONNECT_TIMEOUT(601), 			///< connect timeout
	SOCKET_TIMEOUT(602), 			///< socket timeout
	CONNECT_FAILED(603), 			///< connect failed
	/**
	 * OTHER_EXCEPTION holds the base value 600 but is declared last, so ordinal() does not follow
	 * the code order.
	 */
	OTHER_EXCEPTION(600); 			///< other exception
	private int code = 0;
	
	private ErrorCode(int c) {
		code = c;
	}
	
	public final int getCode() {
		return code;
	}
}
