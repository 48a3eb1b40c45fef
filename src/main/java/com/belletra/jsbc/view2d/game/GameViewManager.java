/*
 * Drives the 2D controls over a race through one instance made by createSingleton with the race
 * activity. Clicks and dialog choices become messages: pause, resume, restart and navigation go to
 * the activity's handler through send, while the item buttons go to the game handler through
 * useItem. At most one dialog is kept in mDialog, since showDialog dismisses the old one first,
 * and release closes that dialog and interrupts the countdown thread.
 */
package com.belletra.jsbc.view2d.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belletra.f3d.entity.Component;
import com.belletra.f3d.framework.GameActivity;
import com.belletra.f3d.framework.GameFactory;
import com.belletra.jpfc73.R;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.play.ComPrize;
import com.belletra.jsbc.play.RaceManager;
import com.belletra.jsbc.play.goldrace.GoldItemSystem;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.util.Util;

/**
 * The 2D layer over the race: the pause button, the gold race's item buttons, the start countdown,
 * the pause dialog and the finish view.
 */
public class GameViewManager {
	/**
	 * Replaced by each createSingleton call; getInstance returns null until the first one.
	 */
	private static GameViewManager mInstance;
	private final Activity mActivity;
	private AlertDialog mDialog;
	private Start mStart;

	private GameViewManager(Activity activity) {
		mActivity = activity;
		activity.findViewById(R.id.pause).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send(RaceActivity.MSG_PAUSE_GAME, RaceActivity.MSG_ARG_SHOW_PAUSE_MENU);
			}
		});
		// items and msgs are paired by index, so the two arrays must keep the same order and
		// length.
		int[] items = { R.id.item_add_time, R.id.item_auto_eat_gold, R.id.item_double_prize, R.id.item_add_speed };
		final int[] msgs = { GoldItemSystem.MSG_USE_ITEM_ADD_TIME, GoldItemSystem.MSG_USE_ITEM_AUTO_EAT_GOLD,
				GoldItemSystem.MSG_USE_ITEM_DOUBLE_PRIZE, GoldItemSystem.MSG_USE_ITEM_ADD_SPEED };
		for (int i = 0; i < items.length; i++) {
			final int msgId = msgs[i];
			activity.findViewById(items[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					useItem(msgId);
				}
			});
		}
	}

	public static void createSingleton(Activity activity) {
		mInstance = new GameViewManager(activity);
	}

	public static GameViewManager getInstance() {
		return mInstance;
	}

	public void show() {
		mActivity.findViewById(R.id.game_2d).setVisibility(View.VISIBLE);
		// The item bar shows only when the chosen track id is the gold track's, as tested by
		// Util.isGoldRace.
		mActivity.findViewById(R.id.items).setVisibility(Util.isGoldRace(PlayerInfo.MAP_ID) ? View.VISIBLE : View.GONE);
	}

	public void drawAgain(Context context) {
		show();
	}

	public void showStartView() {
		// Interrupts any earlier countdown thread so it ends instead of running on beside the new
		// one.
		stopStart();
		mStart = new Start((TextView) mActivity.findViewById(R.id.start_view));
		mStart.start();
	}

	public void showPauseDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("Game paused");
		// Each button sends its message with arg1 0; as the dialog is not cancelable, one of the
		// three must be chosen.
		builder.setPositiveButton("CONTINUE", sender(RaceActivity.MSG_RESUME_GAME));
		builder.setNeutralButton("RESTART", sender(RaceActivity.MSG_RESTART_GAME));
		builder.setNegativeButton("QUIT", sender(RaceActivity.MSG_RETURN_TO_SELECT_MAP));
		showDialog(builder);
	}

	/** The prize won, and where to go next. */
	public void showFinishView() {
		ComPrize prize = (ComPrize) RaceManager.getCurrentRace().getPlayerCar()
				.getComponent(Component.ComponentType.PRIZE);
		final int[] msgs = { RaceActivity.MSG_ENTRY_RACE, RaceActivity.MSG_RETURN_TO_ENHANCE_CAR,
				RaceActivity.MSG_RETURN_TO_SELECT_CAR, RaceActivity.MSG_RETURN_TO_SELECT_MAP };
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		// The multiplier is read when the dialog is built: a prize of 500 with PRIZE_MULTI 2 reads
		// "Prize: 1000 gold".
		builder.setTitle("Prize: " + prize.prize * GoldRace.PRIZE_MULTI + " gold");
		builder.setItems(new String[] { "NEXT RACE", "UPGRADE CAR", "CHANGE CAR", "TRACKS" },
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's index, 0 to 3, and picks the message at the
						// same index in msgs.
						send(msgs[which], 0);
					}
				});
		showDialog(builder);
	}

	public void restart() {
		dismissDialog();
	}

	public void release() {
		dismissDialog();
		stopStart();
	}

	private void useItem(int msgId) {
		// Only the speed-up item is counted here: with 0 or fewer a toast shows and nothing is
		// sent, otherwise one is taken off before the message goes out. The other three items are
		// sent unchecked.
		if (msgId == GoldItemSystem.MSG_USE_ITEM_ADD_SPEED) {
			if (PlayerInfo.getItemSpeedUp() <= 0) {
				Toast.makeText(mActivity, "No speed-up item left!", Toast.LENGTH_SHORT).show();
				return;
			}
			PlayerInfo.setItemSpeedUp(PlayerInfo.getItemSpeedUp() - 1);
		}
		GameFactory.getGameHandler(RaceActivity.GAME_NAME).sendMessage(msgId, null);
	}

	private DialogInterface.OnClickListener sender(final int what) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				send(what, 0);
			}
		};
	}

	/**
	 * arg1 is MSG_ARG_SHOW_PAUSE_MENU for the pause button and 0 otherwise; the activity must be a
	 * GameActivity or the cast throws.
	 */
	private void send(int what, int arg1) {
		((GameActivity) mActivity).getHandler().obtainMessage(what, arg1, 0).sendToTarget();
	}

	private void showDialog(AlertDialog.Builder builder) {
		dismissDialog();
		// Non-cancelable, so back or a tap outside cannot close the dialog without a message being
		// sent.
		builder.setCancelable(false);
		mDialog = builder.create();
		mDialog.show();
	}

	/**
	 * Nulling the field makes a second call do nothing, so restart and release can both call it.
	 */
	private void dismissDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	private void stopStart() {
		if (mStart != null) {
			mStart.interrupt();
		}
	}
}
