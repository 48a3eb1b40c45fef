// Stand-in for the payment SDK's Response.
package com.ninegame.payment.sdk;

public class Response {
	private int mType;
	private String mData;
	private int mStatus;
	private String mMessage;

	public Response(int type, String data, int status) {
		mType = type;
		mData = data;
		mStatus = status;
	}

	public int getType() {
		return mType;
	}

	public String getData() {
		return mData;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setMessage(String message) {
		mMessage = message;
	}
}
