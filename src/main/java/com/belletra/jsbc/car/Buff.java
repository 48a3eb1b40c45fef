/*
 * A timed effect on a car: a type fixed at creation and a remaining time that starts at 0 and is
 * set by callers.
 */
package com.belletra.jsbc.car;

public class Buff {
	public enum BuffType {
		SPEED
	}

	private final BuffType mType;
	private long mRemanentTime;

	public Buff(BuffType type) {
		mType = type;
	}

	public BuffType getType() {
		return mType;
	}

	public long getRemanentTime() {
		return mRemanentTime;
	}

	public void setRemanentTime(long time) {
		mRemanentTime = time;
	}
}
