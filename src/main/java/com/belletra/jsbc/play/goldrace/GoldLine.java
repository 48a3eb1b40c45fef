/*
 * Holds a region's row of line golds in the array it was given.
 */
package com.belletra.jsbc.play.goldrace;

public class GoldLine {
	private final Gold[] mGolds;

	public GoldLine(Gold[] golds) {
		mGolds = golds;
	}

	public Gold[] getGolds() {
		return mGolds;
	}
}
