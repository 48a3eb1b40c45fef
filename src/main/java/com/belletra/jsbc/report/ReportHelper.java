/*
 * setActivityName stores the app context and the activity's simple name, and playBegin stamps the
 * start time on the elapsed-real-time clock. playPause sends the seconds since then as a "Play
 * time" event keyed by that name. If playBegin has not run, the count starts from the clock's
 * zero.
 */
package com.belletra.jsbc.report;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.belletra.jsbc.thridparty.report.Event;
import com.belletra.jsbc.thridparty.report.Report;

/**
 * Reports how long the player stays in an activity.
 */
public class ReportHelper {
	public static boolean isNewPlayer = false;
	public static boolean isFirstRace = false;

	private static Context mContext;
	private static String mActivityName;
	private static long mBeginTime;

	public static void setActivityName(Activity activity) {
		mContext = activity.getApplicationContext();
		mActivityName = activity.getClass().getSimpleName();
	}

	public static void playBegin() {
		mBeginTime = SystemClock.elapsedRealtime();
	}

	public static void playPause() {
		// Integer division drops partial seconds, so 2999 ms is reported as 2.
		long seconds = (SystemClock.elapsedRealtime() - mBeginTime) / 1000;
		Report.event.onEvent(mContext, "Play time", Event.create(mActivityName, String.valueOf(seconds)));
	}
}
