/*
 * Base for Robolectric tests that drive the game's activities. Before each test, PlayerInfo's
 * fields, SDKCore's paid flag, GoldRace.GIVE_BIG_GOLD and the pause flag go back to a new player's
 * values. After each test, every activity started through start is destroyed. The helpers start
 * activities from the intents others sent, click views and then run the main looper, and read the
 * latest dialog.
 */
package com.belletra.jsbc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.ninegame.payment.sdk.SDKCore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts each test as a new player with the billing stand-in unpaid. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/**
	 * Static so the static helpers can reach it; filled by start and emptied after each test.
	 */
	private static final List<ActivityController<?>> mStarted = new ArrayList<ActivityController<?>>();

	@Before
	public void newPlayer() {
		SDKCore.setPaid(false);
		PlayerInfo.setMoney(0);
		PlayerInfo.setItemSpeedUp(0);
		PlayerInfo.setItemMissile(0);
		PlayerInfo.setItemMine(0);
		PlayerInfo.mNewPlayerGift = true;
		PlayerInfo.isVoiceEnable = true;
		PlayerInfo.Guide = true;
		PlayerInfo.mGoldGuide = true;
		PlayerInfo.CAR_ID = 0;
		PlayerInfo.MAP_ID = 1;
		PlayerInfo.GALLERY_ID = 0;
		// New lists replace any that an earlier test changed.
		PlayerInfo.car = new ArrayList<Integer>(Arrays.asList(0));
		PlayerInfo.streng = new ArrayList<Integer>();
		PlayerInfo.map = new ArrayList<Integer>(Arrays.asList(1));
		GoldRace.GIVE_BIG_GOLD = false;
		RaceActivity.mActivityPause = false;
	}

	@After
	public void destroyAll() {
		for (ActivityController<?> controller : mStarted) {
			controller.destroy();
		}
		mStarted.clear();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start and resume, so its views exist on return.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		mStarted.add(controller);
		return controller.get();
	}

	static ActivityController<?> controller(Activity activity) {
		for (ActivityController<?> controller : mStarted) {
			if (controller.get() == activity) {
				return controller;
			}
		}
		// A controller is known only for activities started through start.
		throw new AssertionError("not started: " + activity);
	}

	static MainActivity main() {
		return start(MainActivity.class, new Intent());
	}

	/** The activity that the given one started, started in its turn. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Takes the next intent the activity sent and checks its target class before starting it,
		// so a test fails at once when a tap opens the wrong screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		return start(expected, intent);
	}

	static <T extends Activity> T open(Activity from, int button, Class<T> expected) {
		click(from, button);
		return next(from, expected);
	}

	static void click(View view) {
		view.performClick();
		// A click can post work to the main looper; idle(0) runs whatever is due now without
		// moving the clock.
		idle(0);
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void idle(long millis) {
		// Advances the main looper's clock by millis and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	static void press(int which) {
		click(dialog().getButton(which));
	}

	/** The number that Util.showNum put in the group. */
	static String num(View root, int id) {
		// showNum leaves a single TextView as the group's only child, so child 0 holds the number.
		return ((TextView) ((ViewGroup) root.findViewById(id)).getChildAt(0)).getText().toString();
	}
}
