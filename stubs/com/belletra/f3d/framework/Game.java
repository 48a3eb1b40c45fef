// Stand-in for the maker's engine: a running game and its own handler.
// Its frames run through a Handler on the main looper in place of a GL thread; nothing is drawn.
package com.belletra.f3d.framework;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.belletra.f3d.components.Scene;
import com.belletra.f3d.components.SceneFactory;
import com.belletra.f3d.components.SceneSwitcher;
import com.belletra.f3d.config.GameConfig;
import com.belletra.f3d.context.GameContext;
import com.belletra.f3d.context.GameController;
import com.threed.jpct.FrameBuffer;

import java.util.ArrayList;
import java.util.List;

public class Game {
	private final GameActivity mActivity;
	private final GameView mView;
	private final GameContext mGameContext;
	private final SceneFactory mSceneFactory;
	private final SceneSwitcher mSceneSwitcher;
	private final FrameBuffer mFrameBuffer = new FrameBuffer();
	private Scene mScene;
	private boolean mFirstFrame = true;

	Game(GameActivity activity, GameConfig config, SceneFactory sceneFactory, SceneSwitcher sceneSwitcher) {
		mActivity = activity;
		mView = new GameView(activity, config.frameInterval);
		mGameContext = new GameContext(activity, mView);
		mSceneFactory = sceneFactory;
		mSceneSwitcher = sceneSwitcher;
	}

	public GLSurfaceView getView() {
		return mView;
	}

	public GameContext getGameContext() {
		return mGameContext;
	}

	public Game getGameHandler() {
		return this;
	}

	/** Hands the message to the scene's systems on the game's thread. */
	public void sendMessage(final int msgId, final Object[] msgData) {
		mView.queueEvent(new Runnable() {
			@Override
			public void run() {
				mScene.handleMessage(msgId, msgData);
			}
		});
	}

	public void restartCurrentScene() {
		mScene.destroy();
		mGameContext.getWorld().removeAllObjects();
		start();
	}

	/** Builds the scene that the switcher names and runs the frames; its first frame is told. */
	void start() {
		mFirstFrame = true;
		mScene = mSceneFactory.createScene(mSceneSwitcher.getSceneName(), mGameContext);
		mView.onResume();
	}

	private void frame(long delta) {
		if (mGameContext.getGameController().getGameState() == GameController.GameState.PAUSE) {
			return;
		}
		mScene.update(delta);
		mScene.onPostDraw(mGameContext.getWorld(), mFrameBuffer, delta);
		if (mFirstFrame) {
			mFirstFrame = false;
			mActivity.onDrawFirstFrame();
		}
	}

	private class GameView extends GLSurfaceView implements Runnable {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final long mInterval;
		private List<Runnable> mEvents = new ArrayList<Runnable>();
		private boolean mRunning;
		private long mLastFrame;

		GameView(Context context, long interval) {
			super(context);
			mInterval = interval;
		}

		@Override
		public void queueEvent(Runnable r) {
			mEvents.add(r);
		}

		@Override
		public void onResume() {
			if (!mRunning) {
				mRunning = true;
				mLastFrame = SystemClock.uptimeMillis();
				mHandler.postDelayed(this, mInterval);
			}
		}

		@Override
		public void onPause() {
			mRunning = false;
			mHandler.removeCallbacks(this);
		}

		/** One frame: the events queued before it (a paused game runs them too), then the scene. */
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			List<Runnable> events = mEvents;
			mEvents = new ArrayList<Runnable>();
			for (Runnable event : events) {
				event.run();
			}
			frame(now - mLastFrame);
			mLastFrame = now;
			if (mRunning) {
				mHandler.postDelayed(this, mInterval);
			}
		}
	}
}
