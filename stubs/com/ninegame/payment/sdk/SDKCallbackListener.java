// Stand-in for the payment SDK's SDKCallbackListener (the real SDK is not served here).
package com.ninegame.payment.sdk;

public interface SDKCallbackListener {
	void onSuccessful(int code, Response response);

	void onErrorResponse(SDKError error);
}
