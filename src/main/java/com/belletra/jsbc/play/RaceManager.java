/*
 * Keeps one current race in a static field: createRace replaces it with a GoldRace for GOLD or a
 * plain Race otherwise, and destroyCurrentRace destroys it and forgets it.
 */
package com.belletra.jsbc.play;

import com.belletra.f3d.context.GameContext;
import com.belletra.jsbc.play.goldrace.GoldRace;

public class RaceManager {
	private static Race mCurrentRace;

	public static Race createRace(GameContext gameContext, Race.RaceType type) {
		mCurrentRace = type == Race.RaceType.GOLD ? new GoldRace(gameContext) : new Race(gameContext, type);
		return mCurrentRace;
	}

	public static Race getCurrentRace() {
		return mCurrentRace;
	}

	public static void destroyCurrentRace() {
		// A second call finds null and does nothing.
		if (mCurrentRace != null) {
			mCurrentRace.destroy();
			mCurrentRace = null;
		}
	}
}
