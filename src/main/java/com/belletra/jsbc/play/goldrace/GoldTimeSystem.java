/*
 * Starts at 60000 ms and drops by each frame's delta, never below 0; addTime can raise it again
 * even after it reaches 0, and reset restores the full time.
 */
package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.context.GameContext;
import com.belletra.f3d.system.GameSystem;

/**
 * The gold race's clock: the time left counts down to 0.
 */
public class GoldTimeSystem extends GameSystem {
	private static final long GAME_TIME = 60000L;
	private long mLeftTime = GAME_TIME;

	public GoldTimeSystem(GameContext gameContext) {
		super(gameContext);
	}

	@Override
	public void update(long deltaTime) {
		// Example: 40 ms left and a 50 ms frame give max(0, -10) = 0.
		mLeftTime = Math.max(0, mLeftTime - deltaTime);
	}

	@Override
	public void reset() {
		mLeftTime = GAME_TIME;
	}

	public void addTime(long time) {
		mLeftTime += time;
	}

	public long getLeftTime() {
		return mLeftTime;
	}
}
