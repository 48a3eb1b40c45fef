// Stand-in for TalkingData's TDGAAccount.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	/**
	 * Only logs, where TalkingData records the account.
	 */
	public static void setAccount(String accountId) {
		Log.d("TDGAAccount", "setAccount " + accountId);
	}
}
