// Stand-in for TalkingData's TalkingDataSDK.
package com.talkingdata.sdk;

import android.content.Context;
import android.provider.Settings;

public class TalkingDataSDK {
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
