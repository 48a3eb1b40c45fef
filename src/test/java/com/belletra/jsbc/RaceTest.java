/*
 * Runs races from the start page through SelectCar and SelectMap into RaceActivity, then advances
 * the clock with idle to check how the cars move, collide, pause, restart and change track. race()
 * and loading() give the same RaceActivity after or before its first frames, so a loading test can
 * act while the preloader is still busy. Positions are read from each car's model component, and
 * the game state from the race's controller.
 */
package com.belletra.jsbc;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.belletra.f3d.components.Scene;
import com.belletra.f3d.context.GameController.GameState;
import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component.ComponentType;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.jpfc73.R;
import com.belletra.jsbc.components.AppPreloader;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.play.ComCollision;
import com.belletra.jsbc.play.Race;
import com.belletra.jsbc.play.RaceManager;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.belletra.jsbc.view2d.selectmap.SelectMap;
import com.belletra.jsbc.view2d.streng.CarStreng;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class RaceTest extends GameTest {

	/** The race on the track at this index of SelectMap, reached from the start page, after its first frames. */
	static RaceActivity race(int index) {
		RaceActivity race = loading(index);
		// 100 ms lets the first frames run, after which the preloader has finished, as the first
		// test checks.
		idle(100);
		return race;
	}

	/** The same race before its first frame. */
	static RaceActivity loading(int index) {
		// The gift panel must not hide the begin button.
		PlayerInfo.mNewPlayerGift = false;
		MainActivity main = main();
		SelectCar car = open(main, R.id.begin, SelectCar.class);
		SelectMap map = open(car, R.id.next, SelectMap.class);
		click(((ViewGroup) map.findViewById(R.id.maps)).getChildAt(index));
		return next(map, RaceActivity.class);
	}

	static GameState state(RaceActivity activity) {
		return activity.getGame().getGameContext().getGameController().getGameState();
	}

	static ComModel3D model(GameEntity car) {
		return (ComModel3D) car.getComponent(ComponentType.MODEL3D);
	}

	/** The current race's system of this class. */
	static <T> T system(Class<T> cls) throws Exception {
		Field systems = Scene.class.getDeclaredField("mSystems");
		systems.setAccessible(true);
		for (Object system : (List<?>) systems.get(RaceManager.getCurrentRace())) {
			if (cls.isInstance(system)) {
				return cls.cast(system);
			}
		}
		throw new AssertionError("no " + cls);
	}

	@Test
	public void normalRaceDrivesAndAHitShowsTheCarEffects() {
		RaceActivity activity = race(0);
		assertFalse(AppPreloader.isLoading());
		assertTrue(activity.findViewById(R.id.game_2d).isShown());
		assertFalse(activity.findViewById(R.id.items).isShown());
		Race race = RaceManager.getCurrentRace();
		assertEquals(Race.RaceType.NORMAL, race.getType());
		GameEntity player = race.getPlayerCar();
		GameEntity npc = race.getRaceData().npcCars.get(0);
		float playerZ = model(player).position().z;
		float npcZ = model(npc).position().z;
		// Both cars move for the same time, so the ratio of their distances equals the ratio of
		// their speeds whatever the number of frames.
		idle(495);
		// car 0's max speed 3 gives 0.6 a ms; the NPC cars drive at 0.4
		assertEquals(1.5, (model(player).position().z - playerZ) / (model(npc).position().z - npcZ), 0.001);
		// At 0.4 a ms, 495 ms gives about 198, so 150 leaves room for frames not yet run.
		assertTrue(model(npc).position().z > npcZ + 150);

		ComCollision hit = (ComCollision) player.getComponent(ComponentType.COLLISION);
		// Steps of 33 ms, at most 200 of them (6.6 s), until the player's collision component
		// records a hit.
		for (int i = 0; i < 200 && hit.other == null; i++) {
			idle(33);
		}
		assertSame(npc, hit.other);
		// The hit is recorded on both cars, each naming the other.
		assertSame(player, ((ComCollision) npc.getComponent(ComponentType.COLLISION)).other);
		assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// The delta of 1 means the player has been pushed more than 1 sideways from x = 0.
		assertNotEquals(0, model(player).position().x, 1);
	}

	@Test
	public void pauseResumeAndRestart() {
		RaceActivity activity = race(0);
		ComModel3D player = model(RaceManager.getCurrentRace().getPlayerCar());
		click(activity, R.id.pause);
		// The pause button sets PAUSE and raises the pause dialog.
		assertEquals(GameState.PAUSE, state(activity));
		assertEquals("Game paused", message());
		float z = player.position().z;
		idle(500);
		// While paused, 500 ms of frames move nothing, so z is exactly unchanged.
		assertEquals(z, player.position().z, 0);
		// The positive button resumes; at 0.6 a ms, 500 ms carries the car about 300 further,
		// above the 200 asserted.
		press(BUTTON_POSITIVE);
		idle(500);
		assertEquals(GameState.RUNNING, state(activity));
		assertTrue(player.position().z > z + 200);

		click(activity, R.id.pause);
		// The neutral button restarts: one frame later the race runs again with the car back near
		// its start, z under 100.
		press(BUTTON_NEUTRAL);
		idle(33);
		assertEquals(GameState.RUNNING, state(activity));
		assertTrue(player.position().z < 100);

		// Pausing through the controller gives the same state and dialog as the pause button.
		controller(activity).pause();
		assertEquals(GameState.PAUSE, state(activity));
		assertEquals("Game paused", message());
	}

	@Test
	public void aRacePausedWhileLoadingStartsWhenResumed() {
		RaceActivity activity = loading(0);
		// Before the first frame the preloader is still loading.
		assertTrue(AppPreloader.isLoading());
		// Pause, resume and regained focus while loading must not leave the race paused: after 500
		// ms it has loaded and the car has moved over 200.
		controller(activity).pause().resume().windowFocusChanged(true);
		ComModel3D player = model(RaceManager.getCurrentRace().getPlayerCar());
		float z = player.position().z;
		idle(500);
		assertFalse(AppPreloader.isLoading());
		assertTrue(player.position().z > z + 200);
	}

	@Test
	public void returnMessagesOpenTheirScreens() {
		int[] msgs = { RaceActivity.MSG_RETURN_TO_SELECT_MAP, RaceActivity.MSG_RETURN_TO_ENHANCE_CAR,
				RaceActivity.MSG_RETURN_TO_SELECT_CAR };
		Class<?>[] screens = { SelectMap.class, CarStreng.class, SelectCar.class };
		for (int i = 0; i < msgs.length; i++) {
			// A fresh race for each message, since each message finishes the activity and opens
			// the screen at the same index.
			RaceActivity activity = race(0);
			activity.getHandler().sendEmptyMessage(msgs[i]);
			idle(0);
			assertTrue(activity.isFinishing());
			next(activity, screens[i].asSubclass(Activity.class));
		}
	}

	@Test
	public void nextRaceEntersTheNextTrackOrSendsALockedOneToSelectMap() {
		RaceActivity activity = race(0);
		// With only the first track unlocked, entering the next race sets MAP_ID 2 but sends the
		// player to SelectMap, which asks to unlock track 2.
		activity.getHandler().sendEmptyMessage(RaceActivity.MSG_ENTRY_RACE);
		idle(0);
		assertEquals(2, PlayerInfo.MAP_ID);
		next(activity, SelectMap.class);
		assertEquals("Unlock Track 2 for 3000 gold?", message());

		// Once tracks 2 to 4 are unlocked, the same message swaps the race inside the same
		// activity: a new Race, a toast, and no finishing.
		PlayerInfo.map.addAll(Arrays.asList(2, 3, 4));
		activity = race(0);
		Race first = RaceManager.getCurrentRace();
		activity.getHandler().sendEmptyMessage(RaceActivity.MSG_ENTRY_RACE);
		idle(100);
		assertEquals("Enter the track 2", ShadowToast.getTextOfLatestToast());
		assertNotSame(first, RaceManager.getCurrentRace());
		assertFalse(activity.isFinishing());
		activity.getHandler().sendEmptyMessage(RaceActivity.MSG_ENTRY_RACE);
		idle(100);
		assertEquals("Into gold track", ShadowToast.getTextOfLatestToast());
		// The gold track is a GOLD race and shows the items view, which a normal race keeps
		// hidden.
		assertEquals(Race.RaceType.GOLD, RaceManager.getCurrentRace().getType());
		assertTrue(activity.findViewById(R.id.items).isShown());
		// the last track is followed by the first
		activity.getHandler().sendEmptyMessage(RaceActivity.MSG_ENTRY_RACE);
		idle(100);
		activity.getHandler().sendEmptyMessage(RaceActivity.MSG_ENTRY_RACE);
		idle(100);
		assertEquals(1, PlayerInfo.MAP_ID);
		assertEquals(0, PlayerInfo.GALLERY_ID);
	}
}
