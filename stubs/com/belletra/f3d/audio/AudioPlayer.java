// Stand-in for the maker's engine: the background music over MediaPlayer.
package com.belletra.f3d.audio;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {
	private static AudioPlayer mSingleton;
	private final Context mContext;
	private MediaPlayer mPlayer;
	private boolean mPlaying;
	private boolean mDisabled;

	private AudioPlayer(Context context) {
		mContext = context;
	}

	public static void createSingleton(Context context) {
		if (mSingleton == null) {
			mSingleton = new AudioPlayer(context);
		}
	}

	public static AudioPlayer getSingleton() {
		return mSingleton;
	}

	/** MediaPlayer.create can give null: then nothing sounds, but the state is kept. */
	public void play(int rawId, boolean loop) {
		if (mDisabled) {
			return;
		}
		destory();
		mPlayer = MediaPlayer.create(mContext, rawId);
		if (mPlayer != null) {
			mPlayer.setLooping(loop);
		}
		start();
	}

	public void start() {
		if (mDisabled) {
			return;
		}
		if (mPlayer != null) {
			mPlayer.start();
		}
		mPlaying = true;
	}

	public void pause() {
		if (mPlayer != null && mPlaying) {
			mPlayer.pause();
		}
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void disable() {
		pause();
		mDisabled = true;
	}

	public void enable() {
		mDisabled = false;
	}

	public void destory() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		mPlaying = false;
	}
}
