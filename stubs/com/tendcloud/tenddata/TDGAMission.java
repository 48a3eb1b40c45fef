// Stand-in for TalkingData's TDGAMission.
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Both calls only log; TalkingData records missions.
 */
public class TDGAMission {
	public static void onBegin(String missionId) {
		Log.d("TDGAMission", "onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		Log.d("TDGAMission", "onCompleted " + missionId);
	}
}
