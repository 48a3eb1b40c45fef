/*
 * Keeps the cap on the player's gold prize: 2000 at the start and after each reset, raised by
 * addPrizeLimit, so adding 500 makes it 2500.
 */
package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.context.GameContext;
import com.belletra.f3d.system.GameSystem;

public class GoldPrizeSystem extends GameSystem {
	private static final int PRIZE_LIMIT = 2000;
	private int mPrizeLimit = PRIZE_LIMIT;

	public GoldPrizeSystem(GameContext gameContext) {
		super(gameContext);
	}

	@Override
	public void reset() {
		mPrizeLimit = PRIZE_LIMIT;
	}

	public int getPrizeLimit() {
		return mPrizeLimit;
	}

	public void addPrizeLimit(int prize) {
		mPrizeLimit += prize;
	}
}
