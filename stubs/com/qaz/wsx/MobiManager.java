// Stand-in for the ad SDK's MobiManager.
package com.qaz.wsx;

import android.content.Context;
import android.util.Log;

public class MobiManager {
	public static void initApplication(Context context, String appId, String appKey) {
		Log.d("MobiManager", "initApplication " + appId + " " + appKey);
	}

	public static void showAd(Context context) {
		Log.d("MobiManager", "showAd");
	}
}
