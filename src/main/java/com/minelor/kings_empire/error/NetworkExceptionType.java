package com.minelor.kings_empire.error;

/**
 * Network exception type.
 */
public enum NetworkExceptionType {
	/**
	 * Each constant is named after the exception class it represents.
	 */
	ConnectTimeoutException,	///< http connect timeout exception
	SocketTimeoutException,		///< read timeout exception
	ConnectException,
	ClientProtocolException,
	IOException,				///< got from network broken
	Exception					///< other exception
}
