/*
 * Ends a timed gold race. Once the time system reports no time left, update() pauses the game each
 * frame and queues a continue dialog only once per timeout. YES starts a payment, and
 * buyItemAddTime() lets the game continue: it clears the once-per-timeout flag, sends the add-time
 * message to the item system and resumes. NO, or exitRace(), goes through queued events to
 * doFinish(), which reports mission completion, sets the race to FINISH and shows the finish view.
 * The constructor puts this object and the item system into static fields, and onDestroy() clears
 * the item-system field.
 */
package com.belletra.jsbc.play.goldrace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.belletra.f3d.debug.Debug;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.system.GameSystem;
import com.belletra.f3d.util.WooUtils;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.play.ComPrize;
import com.belletra.jsbc.play.HuaweiSDKmanager;
import com.belletra.jsbc.play.Race;
import com.belletra.jsbc.thridparty.report.Report;
import com.belletra.jsbc.util.Handler2D;
import com.belletra.jsbc.util.Handler3D;

public class GoldResultSystem extends GameSystem {
	private GoldTimeSystem mTimeSystem;
	/**
	 * Static and set by each constructor, so only the most recently built item system is reachable
	 * here.
	 */
	public static GoldItemSystem mItemSystem;
	private Race mRace;

	// 因为金钱翻倍之类的操作后，系統会繼續走，所以會有多次需要通知showFinishView的情况，用这个变量来处理
	private boolean hasNotifyContinue = false;
	/**
	 * Non-null only when the race is played for the first time; doFinish() reports it once and
	 * then clears it.
	 */
	private String mFirstMissionId = null;
	private String mMissionId;
	/**
	 * Points to the most recently built instance.
	 */
	public static GoldResultSystem instance;

	public GoldResultSystem(Race race, GoldTimeSystem timeSystem, GoldItemSystem itemSystem) {
		super(race.getGameContext());
		mItemSystem = itemSystem;
		mTimeSystem = timeSystem;
		mRace = race;
		mMissionId = Race.getCurrentRaceName();
		if(race.isFirstPlay()){
			mFirstMissionId = "第一次"+mMissionId;
		}
		instance = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mRace = null;
		mTimeSystem = null;
		mItemSystem = null;
	}

	@Override
	public void reset() {
		super.reset();
		enable();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void update(long deltaTime) {
		if (!isEnable()){
			return;
		}
		// The pause is requested every frame while no time is left; the flag below keeps the
		// dialog from being queued more than once.
		if (mTimeSystem.getLeftTime() <= 0) {
			getGameContext().getGameController().pauseGameInGLThread();
			// show finish view
			if (!hasNotifyContinue) {
				getGameContext().getGameView().queueEvent(new Runnable() {
					@Override
					public void run() {
						showFinishDialog();
					}
				});
			}
			hasNotifyContinue = true;
		}
	}

	public void buyItemAddTime() {
		// Clearing the flag lets the dialog appear again when the added time runs out.
		hasNotifyContinue = false;
		continueGame();
	}

	private void buyItemDoublePrize() {
	}

	private void continueGame() {
		// The add-time item adds 40 s before the game resumes, so getLeftTime() is positive again
		// and update() does not end the race straight away.
		mItemSystem.handleMessage(GoldItemSystem.MSG_USE_ITEM_ADD_TIME, null);
		Handler3D.resumeGame();
	}

	private void doFinish() {
		if(mFirstMissionId != null){
			Report.mission.onCompleted(mFirstMissionId);
		}
		Report.mission.onCompleted(mMissionId);
		// Cleared so a later doFinish() reports only the regular mission id.
		mFirstMissionId = null;
		mRace.setState(Race.State.FINISH);
		Handler2D.showRaceFinishView();
	}

	public void exitRace(){
		// doFinish() runs two queued events later, once this event and then the one
		// doFinishInMainThread queues.
		getGameContext().getGameView().queueEvent(new Runnable() {
			@Override
			public void run() {
				doFinishInMainThread();
			}
		});
	}
	
	private void doFinishInMainThread() {
		getGameContext().getGameView().queueEvent(new Runnable() {
			@Override
			public void run() {
				doFinish();
			}
		});
	}

	@SuppressWarnings("unused")
	private void showDoublePrize() {
		AlertDialog.Builder builder = new AlertDialog.Builder(RaceActivity.activity);
		ComPrize prize = (ComPrize) mRace.getPlayerCar().getComponent(Component.ComponentType.PRIZE);
		builder.setMessage("当前所得金币" + prize.prize + "，购买翻倍道具，即可翻倍，价值" + prize.prize * (GoldRace.PRIZE_MULTI + 1) + "，机不可失，是否立刻翻倍?");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				buyItemDoublePrize();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				getGameContext().getGameView().queueEvent(new Runnable() {
					@Override
					public void run() {
						doFinishInMainThread();
					}
				});
			}
		});
		WooUtils.mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				Dialog dialog = builder.create();
				dialog.setCancelable(false);
				dialog.show();
			}
		});
	}

	private void showFinishDialog() {
		Debug.assertNotNull(RaceActivity.activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(RaceActivity.activity);
		builder.setMessage("Overtime game time to buy props can continue, can obtain more valuable millions of huge gold!Whether to continue?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Hands off to the payment manager; continuing depends on buyItemAddTime() being
				// called afterwards.
				HuaweiSDKmanager.Getinstance().Pay(RaceActivity.mContext, 3);
			}
		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				getGameContext().getGameView().queueEvent(new Runnable() {
					@Override
					public void run() {
						doFinishInMainThread();
					}
				});
			}
		});
		// The builder is filled on the calling thread, but the dialog is created and shown on the
		// Android main thread, as UI widgets require.
		WooUtils.mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				Dialog dialog = builder.create();
				// Not cancelable, so the player has to choose YES or NO and cannot back out of the
				// dialog.
				dialog.setCancelable(false);
				dialog.show();
			}
		});
	}
}
