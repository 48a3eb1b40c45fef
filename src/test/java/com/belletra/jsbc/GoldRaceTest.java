/*
 * Tests the gold race: the four item buttons, auto-eat's reach and length, the prize cap, and the
 * time-up dialog with and without a paid continue. Each test unlocks the gold track and starts a
 * race through RaceTest.race, then moves the clock with idle and checks the race systems and
 * PlayerInfo.
 */
package com.belletra.jsbc;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.belletra.f3d.context.GameController.GameState;
import com.belletra.f3d.entity.Component.ComponentType;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.jpfc73.R;
import com.belletra.jsbc.car.Buff;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.play.ComBuff;
import com.belletra.jsbc.play.ComEffect;
import com.belletra.jsbc.play.ComPrize;
import com.belletra.jsbc.play.RaceManager;
import com.belletra.jsbc.play.goldrace.Gold;
import com.belletra.jsbc.play.goldrace.GoldCollisionSystem;
import com.belletra.jsbc.play.goldrace.GoldGenSystem;
import com.belletra.jsbc.play.goldrace.GoldPrizeSystem;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.play.goldrace.GoldRegion;
import com.belletra.jsbc.play.goldrace.GoldResultSystem;
import com.belletra.jsbc.play.goldrace.GoldTimeSystem;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.ninegame.payment.sdk.SDKCore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoldRaceTest extends GameTest {
	/**
	 * The exact message of the time-up dialog; timeUpDialogs counts shown alerts by comparing
	 * against it, so any change to the game's wording must be made here too.
	 */
	private static final String TIME_UP = "Overtime game time to buy props can continue, can obtain more valuable millions of huge gold!Whether to continue?";

	private RaceActivity mActivity;
	private GameEntity mPlayer;

	private void goldRace() {
		// Track id 3 is the gold track; adding it to PlayerInfo.map unlocks it.
		PlayerInfo.map.add(3);
		mActivity = RaceTest.race(2);
		mPlayer = RaceManager.getCurrentRace().getPlayerCar();
	}

	private int prize() {
		return ((ComPrize) mPlayer.getComponent(ComponentType.PRIZE)).prize;
	}

	/**
	 * Counts over every dialog shown during the test, dismissed ones included, so the count never
	 * goes down.
	 */
	private static int timeUpDialogs() {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && TIME_UP.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void eachItemDoesWhatItSays() throws Exception {
		goldRace();
		assertTrue(mActivity.findViewById(R.id.items).isShown());
		GoldTimeSystem time = RaceTest.system(GoldTimeSystem.class);
		GoldGenSystem gen = RaceTest.system(GoldGenSystem.class);
		ComBuff buff = (ComBuff) mPlayer.getComponent(ComponentType.BUFF);
		ComEffect effect = (ComEffect) mPlayer.getComponent(ComponentType.EFFECT);

		// With no speed-up item left, the button only shows a toast and no buff is applied.
		click(mActivity, R.id.item_add_speed);
		assertEquals("No speed-up item left!", ShadowToast.getTextOfLatestToast());
		assertNull(buff.getBuff());
		PlayerInfo.setItemSpeedUp(1);
		click(mActivity, R.id.item_add_speed);
		// A short idle lets the game handler act on the item message before the checks.
		idle(33);
		assertEquals(0, PlayerInfo.getItemSpeedUp());
		assertEquals(Buff.BuffType.SPEED, buff.getBuff().getType());
		assertTrue(effect.showSpeedUpEffect && effect.showSkidMarkEffect);
		float z = RaceTest.model(mPlayer).position().z;
		idle(990);
		// 1.5 times car 0's 0.6 a ms, give or take a frame or two (the clock can run late)
		assertEquals(0.9 * 990, RaceTest.model(mPlayer).position().z - z, 90);

		long left = time.getLeftTime();
		click(mActivity, R.id.item_add_time);
		idle(33);
		// Adding time gives 40000 ms, less the 33 ms already run, with 66 ms of slack for a late
		// clock: 30000 left becomes about 69967.
		assertEquals(left + 40000 - 33, time.getLeftTime(), 66);
		assertEquals(4000, RaceTest.system(GoldPrizeSystem.class).getPrizeLimit());
		assertEquals(500, gen.getNextGoldRegion().getBigGold().getValue());

		click(mActivity, R.id.item_double_prize);
		idle(33);
		// Double prize sets the static multiplier to 2 and doubles the next big gold from 500 to
		// 1000.
		assertEquals(2, GoldRace.PRIZE_MULTI);
		assertEquals(1000, gen.getNextGoldRegion().getBigGold().getValue());

		// 10 s later the speed buff and both of its effects are gone.
		idle(10000);
		assertNull(buff.getBuff());
		assertFalse(effect.showSpeedUpEffect || effect.showSkidMarkEffect);
	}

	@Test
	public void autoEatTakesOnlyGoldWithin300InZUntilItsTimeEnds() throws Exception {
		goldRace();
		GoldGenSystem gen = RaceTest.system(GoldGenSystem.class);
		click(mActivity, R.id.item_auto_eat_gold);
		idle(1500);
		float z = RaceTest.model(mPlayer).position().z;
		// Counts the small golds ahead of the player and within 300 in z; each of these must
		// already be hidden, while those 300 or more ahead stay visible.
		int eaten = 0;
		for (GoldRegion region : new GoldRegion[] { gen.getCurrentGoldRegion(), gen.getNextGoldRegion() }) {
			// the small golds lie beside the player's lane: only auto-eat takes them
			for (Gold gold : region.getSmallGolds()) {
				float gap = gold.getObject3d().getTransformedCenter().z - z;
				if (gap > 0) {
					assertEquals(gap >= 300, gold.getObject3d().getVisibility());
					eaten += gap < 300 ? 1 : 0;
				}
			}
		}
		// Exactly one small gold lay in that range at this point.
		assertEquals(1, eaten);
		assertTrue(GoldResultSystem.mItemSystem.enableAutoEatGold());
		// Auto-eat is still on 1.5 s in and is off after 19 s more.
		idle(19000);
		assertFalse(GoldResultSystem.mItemSystem.enableAutoEatGold());
	}

	@Test
	public void collectedGoldNeverPassesThePrizeLimit() throws Exception {
		goldRace();
		GoldGenSystem gen = RaceTest.system(GoldGenSystem.class);
		GoldCollisionSystem collision = RaceTest.system(GoldCollisionSystem.class);
		// Three big golds are made and fed straight to the collision system, with no driving to
		// them.
		for (int i = 0; i < 3; i++) {
			gen.genBigGoldInNextRegion(true);
			collision.handleCollision(gen.getNextGoldRegion().getBigGold().getObject3d());
		}
		// The prize stops at 2000 after three big golds, and the last one is hidden all the same.
		assertEquals(2000, prize());
		assertFalse(gen.getNextGoldRegion().getBigGold().getObject3d().getVisibility());
	}

	@Test
	public void timeUpAsksOnceAndNoFinishesWithThePrize() {
		goldRace();
		// 61 s runs past the race time: the game pauses and the time-up dialog is shown once.
		idle(61000);
		assertEquals(GameState.PAUSE, RaceTest.state(mActivity));
		assertEquals(1, timeUpDialogs());
		int prize = prize();
		assertTrue(prize > 0);
		// Set before pressing NO so that both the money paid and the finish view's title come out
		// as prize × 2.
		GoldRace.PRIZE_MULTI = 2;
		press(BUTTON_NEGATIVE);
		idle(100);
		assertEquals(prize * 2, PlayerInfo.getMoney());
		// Finishing the gold race clears its first-time guide flag.
		assertFalse(PlayerInfo.mGoldGuide);
		assertEquals("Prize: " + prize * 2 + " gold", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void paidContinueAddsFortySecondsAndARefusedOneFinishes() {
		goldRace();
		idle(61000);
		// With payment set to succeed, CONTINUE resumes the race. 39 s later there is still one
		// time-up dialog and no gold has been paid, and 2 s after that a second dialog shows, so
		// about 40 s were added.
		SDKCore.setPaid(true);
		press(BUTTON_POSITIVE);
		idle(100);
		assertEquals(GameState.RUNNING, RaceTest.state(mActivity));
		idle(39000);
		assertEquals(1, timeUpDialogs());
		assertEquals(0, PlayerInfo.getMoney());
		idle(2000);
		assertEquals(2, timeUpDialogs());

		// A failed payment on the second CONTINUE finishes the race: the prize is paid and the
		// finish view shows a title.
		SDKCore.setPaid(false);
		press(BUTTON_POSITIVE);
		idle(100);
		assertEquals(prize(), PlayerInfo.getMoney());
		assertNotNull(shadowOf(dialog()).getTitle());
	}
}
