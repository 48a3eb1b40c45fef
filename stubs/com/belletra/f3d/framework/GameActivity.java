// Stand-in for the maker's engine: the activity that hosts a game.
package com.belletra.f3d.framework;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.belletra.f3d.components.Preloader;
import com.belletra.f3d.components.SceneFactory;
import com.belletra.f3d.components.SceneSwitcher;
import com.belletra.f3d.config.GameConfig;

public abstract class GameActivity extends Activity {
	private Game mGame;
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			GameActivity.this.handleMessage(msg);
		}
	};

	protected abstract GameConfig getGameConfig();

	protected abstract String getGameName();

	protected abstract Preloader getGamePreloader();

	protected abstract SceneFactory getSceneFactory();

	protected abstract SceneSwitcher getSceneSwitcher();

	protected abstract void handleMessage(Message msg);

	protected abstract boolean isFullScreen();

	protected abstract void onAttachGameView(GLSurfaceView gameView);

	protected abstract void onGamePause();

	protected abstract void onGameResume();

	protected abstract void onGameDestroy();

	public void onDrawFirstFrame() {
	}

	public Handler getHandler() {
		return mHandler;
	}

	public Game getGame() {
		return mGame;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFullScreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	protected void startGame() {
		mGame = GameFactory.createGame(getGameName(), this, getGameConfig(), getSceneFactory(), getSceneSwitcher());
		onAttachGameView(mGame.getView());
		getGamePreloader().preload(mGame.getGameContext());
		mGame.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGame != null) {
			mGame.getView().onPause();
			onGamePause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGame != null) {
			mGame.getView().onResume();
			onGameResume();
		}
	}

	@Override
	protected void onDestroy() {
		if (mGame != null) {
			onGameDestroy();
		}
		super.onDestroy();
	}
}
