// Stand-in for TalkingData's TDGAVirtualCurrency.
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Both calls only log, where TalkingData reports charges.
 */
public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType) {
		Log.d("TDGAVirtualCurrency", "onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType + " " + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.d("TDGAVirtualCurrency", "onChargeSuccess " + orderId);
	}
}
