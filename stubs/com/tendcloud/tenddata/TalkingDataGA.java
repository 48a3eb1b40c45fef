// Stand-in for TalkingData's TalkingDataGA.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import java.util.Map;

public class TalkingDataGA {
	private static String mDeviceId;

	public static void init(Context context, String appId, String channel) {
		mDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.d("TalkingDataGA", "init " + appId + " " + channel);
	}

	public static String getDeviceId() {
		return mDeviceId;
	}

	/**
	 * onResume, onPause and onEvent only log here, where TalkingData tracks sessions and events.
	 */
	public static void onResume(Activity activity) {
		Log.d("TalkingDataGA", "onResume " + activity);
	}

	public static void onPause(Activity activity) {
		Log.d("TalkingDataGA", "onPause " + activity);
	}

	public static void onEvent(String eventId, Map<String, Object> data) {
		Log.d("TalkingDataGA", "onEvent " + eventId + " " + data);
	}
}
