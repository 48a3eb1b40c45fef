/*
 * Hosts the 3D race screen. It gives the engine its config, preloader, scene factory and scene
 * switcher, then turns message codes from the game into pause, resume, restart, next-race and
 * leave actions. onCreate relaunches MainActivity and exits the process when MainActivity's live
 * flag is off; otherwise it builds the 2D overlay singleton, sets the shader locator and starts
 * the game. After the first frame, the preloader is dismissed and the 2D and start views are
 * shown. Leaving goes through prepareReturn, which sets mIsFinishing so that later messages are
 * dropped.
 */
package com.belletra.jsbc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belletra.f3d.audio.AudioPlayer;
import com.belletra.f3d.components.Preloader;
import com.belletra.f3d.components.SceneFactory;
import com.belletra.f3d.components.SceneSwitcher;
import com.belletra.f3d.config.GameConfig;
import com.belletra.f3d.context.GameController;
import com.belletra.f3d.debug.WLog;
import com.belletra.f3d.debug.ZLog;
import com.belletra.f3d.framework.GameActivity;
import com.belletra.f3d.framework.GameFactory;
import com.belletra.jpfc73.R;
import com.belletra.jsbc.components.AppPreloader;
import com.belletra.jsbc.components.AppSceneFactory;
import com.belletra.jsbc.components.AppSceneSwitcher;
import com.belletra.jsbc.components.MyShaderLocator;
import com.belletra.jsbc.config.Game3DConfig;
import com.belletra.jsbc.play.RaceManager;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.report.ReportHelper;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.view2d.game.GameViewManager;
import com.belletra.jsbc.view2d.game.Start;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.streng.CarStreng;
import com.belletra.jsbc.view2d.util.Util;
import com.threed.jpct.GLSLShader;

public class RaceActivity extends GameActivity {

	public static final String GAME_NAME = "CAR";

	/**
	 * Pause, resume and restart are consecutive codes (3400, 3401, 3402). Select-map and
	 * enhance-car are 3500 and 3501, and select-car and entry-race are fixed at 3502 and 3503, so
	 * all seven codes are distinct.
	 */
	public static final int MSG_PAUSE_GAME = 3400;
	public static final int MSG_RESUME_GAME = MSG_PAUSE_GAME + 1;
	public static final int MSG_RESTART_GAME = MSG_RESUME_GAME + 1;
	public static final int MSG_RETURN_TO_SELECT_MAP = 3500;
	public static final int MSG_RETURN_TO_ENHANCE_CAR = MSG_RETURN_TO_SELECT_MAP + 1;

	public static final int MSG_RETURN_TO_SELECT_CAR = 3502;
	public static final int MSG_ENTRY_RACE = 3503;

	/**
	 * Values for arg1 of MSG_PAUSE_GAME: 1 pauses and shows the pause dialog, and any other value,
	 * such as 0, pauses without it.
	 */
	public static final int MSG_ARG_SHOW_PAUSE_MENU = 1;
	public static final int MSG_ARG_DONT_SHOW_PAUSE_MENU = 0;

	/**
	 * Set by prepareReturn just before finish(). Once it is true, handleMessage ignores every
	 * message, so nothing acts on a race that is being left.
	 */
	private boolean mIsFinishing = false;

	/**
	 * Static state shared with other classes: activity is cleared in prepareReturn, and mContext
	 * is reassigned on each onCreate. mActivityPause is set in onPause and cleared when focus
	 * returns, when the game resumes or when everything is destroyed.
	 */
	public static Activity activity;
	public static Context mContext;
	public static boolean mActivityPause;

	@Override
	protected GameConfig getGameConfig() {
		return new Game3DConfig();
	}

	@Override
	protected String getGameName() {
		return GAME_NAME;
	}

	@Override
	protected Preloader getGamePreloader() {
		return new AppPreloader();
	}

	@Override
	protected SceneFactory getSceneFactory() {
		return new AppSceneFactory();
	}

	@Override
	protected SceneSwitcher getSceneSwitcher() {
		return new AppSceneSwitcher();
	}

	@Override
	protected void handleMessage(Message msg) {
		if (mIsFinishing) {
			return;
		}
		// Any code not listed below throws a RuntimeException instead of being ignored.
		switch (msg.what) {
		case MSG_PAUSE_GAME:
			WLog.d("pause game 1");
			System.out.println("MSG_PAUSE_GAME -------- msg.arg1 = " + msg.arg1);
			pauseGame();
			if (msg.arg1 == MSG_ARG_SHOW_PAUSE_MENU) {
				GameViewManager.getInstance().showPauseDialog();
				WLog.d("show pause game menu");
			}
			break;
		case MSG_RESUME_GAME:
			AudioPlayer.getSingleton().start();
			resumeGame();
			GameViewManager.getInstance().drawAgain(this);
			break;
		// resumeGame runs first so a paused controller runs again. The restart code is then
		// forwarded to the engine handler for this game name, and the overlay is reset and shows
		// its start view again.
		case MSG_RESTART_GAME:
			ReportHelper.isFirstRace = false;
			WLog.d("restart game 1");
			resumeGame();
			GameFactory.getGameHandler(GAME_NAME).sendMessage(MSG_RESTART_GAME, null);
			GameViewManager.getInstance().restart();
			showStartView();
			break;
		case MSG_RETURN_TO_SELECT_MAP:
			returnToSelectMap();
			break;
		case MSG_RETURN_TO_ENHANCE_CAR:
			returnToEnhanceCar();
			break;
		case MSG_RETURN_TO_SELECT_CAR:
			returnToSelectCar();
			break;
		// Resumes the game before next(), which either restarts the scene on the next map or
		// leaves for map selection.
		case MSG_ENTRY_RACE:
			resumeGame();
			next();
			break;
		default:
			throw new RuntimeException("undefined msg: " + msg.what);
		}

	}

	/**
	 * onCreate reads true here as the process having been killed and only this activity being
	 * recreated.
	 */
	protected boolean hasAppProcessDie() {
		return !MainActivity.mProcessLive;
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	/**
	 * The back key is ignored, so the race screen is left only through the return messages.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WLog.d("RaceActivity: onCreate");

		mContext = this;

		ReportHelper.setActivityName(this);

		// In this branch super.onCreate is never called, and System.exit ends the process right
		// after MainActivity is started.
		if (hasAppProcessDie()) {
			WLog.d("process was killed by system! jump to MainActivity!");
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
			System.exit(0);
		}

		else {
			super.onCreate(savedInstanceState);

			activity = this;
			mIsFinishing = false;

			setContentView(R.layout.match_activity);

			GameViewManager.createSingleton(this);

			// Set before startGame so that shader sources resolve through the app's assets.
			GLSLShader.setShaderLocator(new MyShaderLocator(this.getAssets()));

			startGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onAttachGameView(GLSurfaceView gameView) {
		((RelativeLayout) findViewById(R.id.view_3d)).addView(gameView);
	}

	@Override
	public void onDrawFirstFrame() {
		super.onDrawFirstFrame();

		WLog.d("on draw first frame");

		// Posted to the game view so that dismissing the preloader and showing the 2D views run on
		// the UI thread.
		getGame().getView().post(new Runnable() {

			@Override
			public void run() {
				AppPreloader.dismiss();

				show2DView();
				showStartView();
			}
		});
	}

	@Override
	protected void onGameDestroy() {
		WLog.d("on game destroy");

		destroyAll();
	}

	@Override
	protected void onGamePause() {
		WLog.d("on game pause");

		// Skipped when the controller is already paused or the preloader is still loading, so the
		// pause dialog is not shown a second time.
		if (getGame().getGameContext().getGameController().getGameState() != GameController.GameState.PAUSE
				&& !AppPreloader.isLoading()) {
			pauseGame();
			GameViewManager.getInstance().showPauseDialog();
		}

		// Activity最小化后，游戏暂停
	}

	@Override
	protected void onGameResume() {
		// Activity将重新显示，游戏恢复

		if (!AppPreloader.isLoading()) {
			getGame().getGameContext().getGameController().resumeGameRender();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		ReportHelper.playPause();

		mActivityPause = true;

		Report.base.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		ReportHelper.setActivityName(this);

		ReportHelper.playBegin();

		Report.base.onResume(this);

		Report.account.register(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		ZLog.d("view2d", "onWindowFocusChanged: " + hasFocus);

		// Wakes threads waiting on Start only on the first focus gain after onPause, then clears
		// the flag so later focus changes do nothing.
		if (mActivityPause && hasFocus) {
			ZLog.d("view2d", "onWindowFocusChanged: from activity pause");

			releaseStartViewLock();
			mActivityPause = false;
		}

		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onStop() {
		WLog.d("RaceActivity: onStop");
		Log.i("msg", "onStop");
		super.onStop();
	}

	private void destroy2DView() {
		GameViewManager.getInstance().release();
	}

	private void destroyAll() {
		mActivityPause = false;

		releaseAll();

		System.gc();
	}

	/**
	 * Sets the gold-race bonus flag from the guide flag, recreates the overlay singleton and
	 * restarts the current scene for the newly recorded MAP_ID.
	 */
	private void entryNextRace() {
		if (Util.isGoldRace(PlayerInfo.MAP_ID)) {
			Toast.makeText(this, "Into gold track", Toast.LENGTH_SHORT).show();
			if (PlayerInfo.mGoldGuide) {
				ZLog.d("view2d", "firset entry gold race, gen big gold");
				GoldRace.GIVE_BIG_GOLD = true;
			} else {
				ZLog.d("view2d", "not firset entry gold race");
				GoldRace.GIVE_BIG_GOLD = false;
			}
		} else {
			Toast.makeText(this, "Enter the track " + PlayerInfo.MAP_ID, Toast.LENGTH_SHORT).show();
		}

		GameViewManager.getInstance().release();
		GameViewManager.createSingleton(this);
		getGame().getGameHandler().restartCurrentScene();
	}

	private void next() {
		// The map and gallery are recorded before the check, so PlayerInfo advances even when the
		// player is sent back to map selection.
		int mapid = Util.getNextMapId();
		updateRecordMapId(mapid);

		int iret = Util.checkCanIntoThisRace(mapid);
		// 0 means the next race can be entered directly
		if (iret == 0) {
			entryNextRace();
		} else {
			// A nonzero result is passed to SelectMap as the "state" extra.
			returnToSelectMapAndBuy(iret);
		}
	}

	private void pauseGame() {
		getGame().getGameContext().getGameController().pauseGameInMainThread();
		AudioPlayer.getSingleton().pause();
	}

	private void prepareReturn() {
		ReportHelper.isFirstRace = false;

		// The static activity field is cleared and mIsFinishing is set before finish(), so
		// messages that arrive during the exit are dropped. The menu music starts looping on the
		// way out.
		activity = null;
		mIsFinishing = true;
		AudioPlayer.getSingleton().play(R.raw.game_2d, true);
		finish();
	}

	private void releaseAll() {
		WLog.d("release all!");

		// Destroying the current race waits for the controller's destroy callback, but the 2D view
		// below is released right after the request is made.
		getGame().getGameContext().getGameController().destroyInMainThread(new GameController.DestroyListener() {

			@Override
			public void onDestroy() {
				WLog.d("entry destroy listener");

				RaceManager.destroyCurrentRace();
			}
		});

		WLog.d("destroy 2d view!");

		destroy2DView();
	}

	private void releaseStartViewLock() {
		// notifyAll needs the Start.class monitor held, so it runs inside the synchronized block
		// and wakes every thread waiting on that class.
		synchronized (Start.class) {

			WLog.d("notify RaceActivity");

			Start.class.notifyAll();
		}
	}

	/**
	 * Restarts audio, resumes the controller, wakes Start waiters and clears the activity-pause
	 * flag, in that order.
	 */
	private void resumeGame() {
		AudioPlayer.getSingleton().start();

		WLog.d("resume game 1");

		getGame().getGameContext().getGameController().resumeGameInMainThread();

		releaseStartViewLock();

		mActivityPause = false;
	}

	private void returnToEnhanceCar() {
		WLog.d("return to enhance car");
		prepareReturn();
		Intent intent = new Intent(getApplicationContext(), CarStreng.class);
		intent.putExtra("index", PlayerInfo.CAR_ID);
		startActivity(intent);
	}

	private void returnToSelectCar() {
		WLog.d("return to select car");
		prepareReturn();
		Intent intent = new Intent(getApplicationContext(), SelectCar.class);
		// The car id is sent to SelectCar as a String extra "from", while CarStreng receives it as
		// an int "index".
		intent.putExtra("from", PlayerInfo.CAR_ID + "");
		WLog.d("from 1 " + PlayerInfo.CAR_ID);
		startActivity(intent);
	}

	private void returnToSelectMap() {
		WLog.d("return to select map");
		prepareReturn();
		Intent intent = new Intent(getApplicationContext(), SelectMap.class);
		startActivity(intent);
	}

	private void returnToSelectMapAndBuy(int iret) {
		prepareReturn();
		Intent intent = new Intent(getApplicationContext(), SelectMap.class);
		intent.putExtra("state", iret);
		startActivity(intent);
	}

	private void show2DView() {

		Log.i("msg", "show2DView");
		GameViewManager.getInstance().show();

	}

	private void showStartView() {
		GameViewManager.getInstance().showStartView();
	}

	private void updateRecordMapId(int mapid) {
		PlayerInfo.MAP_ID = mapid;
		// GALLERY_ID wraps at the last index of ALL_MAP. With 5 maps, a value of 4 becomes 0 and a
		// value of 2 becomes 3.
		if (PlayerInfo.GALLERY_ID == Init.ALL_MAP.size() - 1) {
			PlayerInfo.GALLERY_ID = 0;
		} else {
			PlayerInfo.GALLERY_ID++;
		}
	}
}
