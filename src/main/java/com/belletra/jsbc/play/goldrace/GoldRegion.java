package com.belletra.jsbc.play.goldrace;

/**
 * A stretch of track with a line of golds, some small golds and, at times, a big gold.
 */
public class GoldRegion {
	private final float mEnd;
	private final GoldLine mGoldLine;
	private final Gold[] mSmallGolds;
	private Gold mBigGold;

	public GoldRegion(float end, GoldLine goldLine, Gold[] smallGolds) {
		mEnd = end;
		mGoldLine = goldLine;
		mSmallGolds = smallGolds;
	}

	public float getEnd() {
		return mEnd;
	}

	public GoldLine getGoldLine() {
		return mGoldLine;
	}

	public Gold[] getSmallGolds() {
		return mSmallGolds;
	}

	public Gold getBigGold() {
		return mBigGold;
	}

	public void setBigGold(Gold bigGold) {
		mBigGold = bigGold;
	}
}
