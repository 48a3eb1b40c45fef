// Stand-in for the maker's engine: what a game's systems reach.
package com.belletra.f3d.context;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.threed.jpct.World;

public class GameContext {
	private final Context mContext;
	private final World mWorld = new World();
	private final GLSurfaceView mGameView;
	private final GameController mGameController;

	public GameContext(Context context, GLSurfaceView gameView) {
		mContext = context;
		mGameView = gameView;
		mGameController = new GameController(gameView);
	}

	public Context getContext() {
		return mContext;
	}

	public World getWorld() {
		return mWorld;
	}

	public GLSurfaceView getGameView() {
		return mGameView;
	}

	public GameController getGameController() {
		return mGameController;
	}
}
