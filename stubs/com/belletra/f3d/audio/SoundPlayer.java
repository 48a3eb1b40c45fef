// Stand-in for the maker's engine: short sounds over SoundPool.
package com.belletra.f3d.audio;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
	private static SoundPlayer mSingleton;
	private final Context mContext;
	private final SoundPool mPool = new SoundPool.Builder().setMaxStreams(4).build();
	private final HashMap<Integer, Integer> mSounds = new HashMap<Integer, Integer>();
	private boolean mDisabled;

	private SoundPlayer(Context context) {
		mContext = context;
	}

	public static void createSingleton(Context context) {
		if (mSingleton == null) {
			mSingleton = new SoundPlayer(context);
		}
	}

	public static SoundPlayer getSingleton() {
		return mSingleton;
	}

	public void addSound(int rawId) {
		mSounds.put(rawId, mPool.load(mContext, rawId, 1));
	}

	public boolean hasSound(int rawId) {
		return mSounds.containsKey(rawId);
	}

	public void playSound(int rawId) {
		if (!mDisabled && hasSound(rawId)) {
			mPool.play(mSounds.get(rawId), 1f, 1f, 1, 0, 1f);
		}
	}

	public void disableSound() {
		mDisabled = true;
	}

	public void enableSound() {
		mDisabled = false;
	}
}
