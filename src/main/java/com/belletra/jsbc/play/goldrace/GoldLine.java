package com.belletra.jsbc.play.goldrace;

/**
 * A line of golds in the player's lane.
 */
public class GoldLine {
	private final Gold[] mGolds;

	public GoldLine(Gold[] golds) {
		mGolds = golds;
	}

	public Gold[] getGolds() {
		return mGolds;
	}
}
