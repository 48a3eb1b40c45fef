/*
 * Vibrates for 200 ms when a hit begins: mHit holds the last frame's state, so only a change from
 * no hit to a hit triggers it.
 */
package com.belletra.jsbc.play.effect;

import android.content.Context;
import android.os.Vibrator;

import com.belletra.jsbc.play.ComCollision;

/**
 * Vibrates when the car is newly hit.
 */
public class EffectVibrate {
	private static final long VIBRATE_TIME = 200;
	private final ComCollision mCollision;
	private final Vibrator mVibrator;
	private boolean mHit;

	public EffectVibrate(ComCollision collision, Context context) {
		mCollision = collision;
		// vibrate and cancel need the app to hold Android's VIBRATE permission.
		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void update(long delta) {
		boolean hit = mCollision.other != null;
		if (hit && !mHit) {
			mVibrator.vibrate(VIBRATE_TIME);
		}
		mHit = hit;
	}

	/**
	 * Stops any vibration still running when the effect is torn down.
	 */
	public void onDestroy() {
		mVibrator.cancel();
	}
}
