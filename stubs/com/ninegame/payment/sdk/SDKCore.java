// Stand-in for the payment SDK's SDKCore: billing answers unpaid.
package com.ninegame.payment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKCore {
	private static volatile boolean mPaid;

	public static void initSDK(Activity activity, Intent intent, SDKCallbackListener listener) throws SDKError {
		Log.d("SDKCore", "initSDK app_id=" + intent.getStringExtra("app_id"));
	}

	// Only a test's own call may switch this on; nothing in the app calls it.
	public static void setPaid(boolean paid) {
		mPaid = paid;
	}

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!mPaid) {
				listener.onErrorResponse(new SDKError(2, "not paid: " + intent.getStringExtra("product_id")));
				return;
			}
			try {
				listener.onSuccessful(0, new Response(101, new JSONObject().put("ORDER_STATUS", "00").put("PAY_TYPE", "1").toString(), 1));
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
		});
	}
}
