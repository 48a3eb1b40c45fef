// Stand-in for the ad SDK's JhucAdsSDK.
package com.jhuc.ads;

import android.content.Context;
import android.util.Log;

public class JhucAdsSDK {
	public static void init(Context context) {
		Log.d("JhucAdsSDK", "init");
	}
}
