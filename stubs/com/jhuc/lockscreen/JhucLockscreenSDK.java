// Stand-in for the ad SDK's JhucLockscreenSDK.
package com.jhuc.lockscreen;

import android.content.Context;
import android.util.Log;

public class JhucLockscreenSDK {
	public static void init(Context context, int id, boolean enable) {
		Log.d("JhucLockscreenSDK", "init " + id + " " + enable);
	}
}
