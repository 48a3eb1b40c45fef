// Stand-in for the payment SDK's SDKError.
package com.ninegame.payment.sdk;

public class SDKError extends Exception {
	private int mCode;

	public SDKError(int code, String message) {
		super(message);
		mCode = code;
	}

	public int getCode() {
		return mCode;
	}
}
