// Stand-in for the maker's engine: a scene and the systems it runs.
package com.belletra.f3d.components;

import com.belletra.f3d.context.GameContext;
import com.belletra.f3d.system.GameSystem;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.List;

public abstract class Scene {
	private final GameContext mGameContext;
	private final List<GameSystem> mSystems = new ArrayList<GameSystem>();

	public Scene(GameContext gameContext) {
		mGameContext = gameContext;
	}

	public GameContext getGameContext() {
		return mGameContext;
	}

	protected void addSystem(GameSystem system) {
		mSystems.add(system);
	}

	protected List<GameSystem> getSystems() {
		return mSystems;
	}

	public void update(long delta) {
		for (GameSystem system : mSystems) {
			if (system.isEnable()) {
				system.update(delta);
			}
		}
	}

	public void onPostDraw(World world, FrameBuffer frameBuffer, long delta) {
		for (GameSystem system : mSystems) {
			if (system.isEnable()) {
				system.onPostDraw(world, frameBuffer, delta);
			}
		}
	}

	public void handleMessage(int msgId, Object[] msgData) {
		for (GameSystem system : mSystems) {
			if (system.isEnable()) {
				system.handleMessage(msgId, msgData);
			}
		}
	}

	public void destroy() {
		for (GameSystem system : mSystems) {
			system.onDestroy();
		}
	}
}
