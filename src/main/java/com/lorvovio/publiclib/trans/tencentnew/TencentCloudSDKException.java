/*
 * Checked exception for request building failures, carrying a message plus an optional request id
 * and error code.
 */
package com.lorvovio.publiclib.trans.tencentnew;

public class TencentCloudSDKException extends Exception {

	public static final long serialVersionUID = 1L;
	
	public String requestId;
	public String errorCode;
	
	/**
	 * Sets requestId to an empty string and leaves errorCode null.
	 */
	public TencentCloudSDKException(String message) {
		this(message, "");
	}
	
	public TencentCloudSDKException(String message, String requestId) {
		super(message);
		this.requestId = requestId;
	}
	
	public TencentCloudSDKException(String message, String requestId, String errorCode) {
		super(message);
		this.requestId = requestId;
		this.errorCode = errorCode;
	}
	
	public String getRequestId() {
		return requestId;
	}
	
	@Override
	public String toString() {
		// errorCode is left out of this text.
		return "[TencentCloudSDKException]" + "message:" + getMessage() + " requestId:" + getRequestId();
	}
	
}
