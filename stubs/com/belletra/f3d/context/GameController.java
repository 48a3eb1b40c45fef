// Stand-in for the maker's engine: pauses, resumes and stops a game.
package com.belletra.f3d.context;

import android.opengl.GLSurfaceView;

public class GameController {
	public enum GameState {
		RUNNING, PAUSE
	}

	public interface DestroyListener {
		void onDestroy();
	}

	private final GLSurfaceView mGameView;
	private GameState mGameState = GameState.RUNNING;

	GameController(GLSurfaceView gameView) {
		mGameView = gameView;
	}

	public GameState getGameState() {
		return mGameState;
	}

	public void pauseGameInMainThread() {
		mGameState = GameState.PAUSE;
	}

	public void pauseGameInGLThread() {
		mGameState = GameState.PAUSE;
	}

	public void resumeGameInMainThread() {
		mGameState = GameState.RUNNING;
	}

	/** Starts the frames again after the activity's pause stopped them. */
	public void resumeGameRender() {
		mGameView.onResume();
	}

	/** Stops the frames, then tells the listener. */
	public void destroyInMainThread(DestroyListener listener) {
		mGameView.onPause();
		listener.onDestroy();
	}
}
