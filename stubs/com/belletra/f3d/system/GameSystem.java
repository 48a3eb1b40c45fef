// Stand-in for the maker's engine: a system that a scene runs each frame.
package com.belletra.f3d.system;

import com.belletra.f3d.context.GameContext;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public abstract class GameSystem {
	private final GameContext mGameContext;
	private boolean mEnable = true;

	public GameSystem(GameContext gameContext) {
		mGameContext = gameContext;
	}

	public GameContext getGameContext() {
		return mGameContext;
	}

	public void update(long delta) {
	}

	public void onPostDraw(World world, FrameBuffer frameBuffer, long delta) {
	}

	public void handleMessage(int msgId, Object[] msgData) {
	}

	public void reset() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public void enable() {
		mEnable = true;
	}

	public boolean isEnable() {
		return mEnable;
	}
}
