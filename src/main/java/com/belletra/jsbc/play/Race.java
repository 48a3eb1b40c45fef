/*
 * Builds each car as a box entity in the world and places it at its start. Each frame, update
 * moves the cars along z, ages the player's buff and tests for overlaps before calling the base
 * Scene update. Overlap results go into each car's ComCollision, which holds only the current
 * frame's hit. A restart message resets the systems, clears the player's buff, prize and effect
 * flags, and moves the cars back to their start. Finishing adds the prize to the player's money
 * and saves it.
 */
package com.belletra.jsbc.play;

import com.belletra.f3d.components.Scene;
import com.belletra.f3d.context.GameContext;
import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.f3d.system.GameSystem;
import com.belletra.jsbc.car.Buff;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.play.goldrace.GoldRace;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;
import java.util.List;

/**
 * A race: the player's car and, in a normal race, NPC cars, all driving along z. The player's speed
 * comes from its car's max speed, and is higher under the SPEED buff.
 */
public class Race extends Scene {
	public enum RaceType {
		NORMAL, GOLD
	}

	public enum State {
		FINISH
	}

	/**
	 * Holds the race's cars; the NPC list stays empty in a gold race.
	 */
	public static class RaceData {
		public GameEntity playerCar;
		public List<GameEntity> npcCars = new ArrayList<GameEntity>();
	}

	// z units per ms for each point of max speed
	private static final float SPEED_SCALE = 0.2f;
	/**
	 * Factor on the player's speed while its buff is SPEED: max speed 100 gives 100 × 0.2 = 20
	 * units per ms, and 30 under the buff.
	 */
	private static final float SPEED_UP = 1.5f;
	/**
	 * NPC cars all move at this fixed rate, in z units per ms, whatever car the player drives.
	 */
	private static final float NPC_SPEED = 0.4f;
	/**
	 * Two cars collide when their centres are less than CAR_WIDTH apart in x and less than
	 * CAR_LENGTH apart in z.
	 */
	private static final float CAR_WIDTH = 40;
	private static final float CAR_LENGTH = 80;
	// the first NPC car drives in the player's lane
	private static final float[] NPC_X = { 0, -60, 60 };
	/**
	 * Start z of each NPC car, read by the same index as NPC_X; the constructor makes one NPC for
	 * each NPC_X entry, so both arrays need the same length.
	 */
	private static final float[] NPC_Z = { 500, 1000, 1500 };

	private final RaceType mType;
	private final RaceData mRaceData = new RaceData();

	public Race(GameContext gameContext, RaceType type) {
		super(gameContext);
		mType = type;
		// Only the player car gets the effect, buff and prize components; NPC cars carry just the
		// model and collision that createCar adds.
		GameEntity player = createCar();
		player.addComponent(new ComEffect());
		player.addComponent(new ComBuff());
		player.addComponent(new ComPrize());
		mRaceData.playerCar = player;
		if (type == RaceType.NORMAL) {
			for (int i = 0; i < NPC_X.length; i++) {
				mRaceData.npcCars.add(createCar());
			}
		}
		// Placing runs after all cars exist, so each NPC lands at its NPC_X and NPC_Z slot.
		placeCars();
		addSystem(new CarEffectSystem(this, gameContext));
	}

	/** The name of the track being raced, for the mission reports. */
	public static String getCurrentRaceName() {
		return Init.ALL_MAP.get(PlayerInfo.GALLERY_ID).getName();
	}

	public RaceType getType() {
		return mType;
	}

	public RaceData getRaceData() {
		return mRaceData;
	}

	public GameEntity getPlayerCar() {
		return mRaceData.playerCar;
	}

	public boolean isFirstPlay() {
		// Reads the guide flag for this race type; setState clears Guide after any finish but
		// clears mGoldGuide only after a gold race.
		return mType == RaceType.GOLD ? PlayerInfo.mGoldGuide : PlayerInfo.Guide;
	}

	/** FINISH credits the prize times GoldRace.PRIZE_MULTI and ends the guide. */
	public void setState(State state) {
		ComPrize prize = (ComPrize) getPlayerCar().getComponent(Component.ComponentType.PRIZE);
		// Example: a prize of 700 with PRIZE_MULTI at 2 adds 1400 to the money.
		PlayerInfo.setMoney(PlayerInfo.getMoney() + prize.prize * GoldRace.PRIZE_MULTI);
		PlayerInfo.Guide = false;
		if (mType == RaceType.GOLD) {
			PlayerInfo.mGoldGuide = false;
		}
		// Saves through Init after the money and guide flags change, so the new values are stored.
		Init.save(getGameContext().getContext());
	}

	@Override
	public void update(long delta) {
		GameEntity player = getPlayerCar();
		ComBuff buff = (ComBuff) player.getComponent(Component.ComponentType.BUFF);
		// Base speed comes from the selected car's max speed: a max speed of 50 gives 50 × 0.2 =
		// 10 z units per ms.
		float speed = Init.ALL_CAR.get(PlayerInfo.CAR_ID).getMax_speed() * SPEED_SCALE;
		// Every buff loses time each frame, but only SPEED raises the speed.
		if (buff.getBuff() != null) {
			if (buff.getBuff().getType() == Buff.BuffType.SPEED) {
				speed *= SPEED_UP;
			}
			// The remaining time drops by the frame's delta; a buff whose time was never set
			// starts at 0 and is removed on its first frame.
			buff.getBuff().setRemanentTime(buff.getBuff().getRemanentTime() - delta);
			// When the buff runs out, both effect flags go off together, so skid marks and speed
			// lines stop with the buff.
			if (buff.getBuff().getRemanentTime() <= 0) {
				buff.removeBuff();
				ComEffect effect = (ComEffect) player.getComponent(Component.ComponentType.EFFECT);
				effect.showSkidMarkEffect = false;
				effect.showSpeedUpEffect = false;
			}
		}
		// The player moves speed × delta along z: 10 units per ms over a 16 ms frame is 160 units.
		model(player).translate(new SimpleVector(0, 0, speed * delta));
		ComCollision playerHit = collision(player);
		// Both hit fields are cleared each frame before the test, so a hit lasts only while the
		// cars overlap; if several NPCs overlap, the last one in the list is recorded.
		playerHit.other = null;
		SimpleVector p = model(player).position();
		for (GameEntity npc : mRaceData.npcCars) {
			model(npc).translate(new SimpleVector(0, 0, NPC_SPEED * delta));
			ComCollision npcHit = collision(npc);
			npcHit.other = null;
			SimpleVector n = model(npc).position();
			if (Math.abs(p.x - n.x) < CAR_WIDTH && Math.abs(p.z - n.z) < CAR_LENGTH) {
				// The contact point is the midpoint of the two centres at y 0: centres (0, 0, 500)
				// and (30, 0, 540) give (15, 0, 520).
				SimpleVector point = new SimpleVector((p.x + n.x) / 2, 0, (p.z + n.z) / 2);
				playerHit.other = npc;
				playerHit.point = point;
				npcHit.other = player;
				npcHit.point = point;
			}
		}
		// The base update runs after positions and hits are set, so it sees this frame's values.
		super.update(delta);
	}

	/** MSG_RESTART_GAME resets each system and puts the cars back. */
	@Override
	public void handleMessage(int msgId, Object[] msgData) {
		// Any other message goes to the base Scene unchanged.
		if (msgId != RaceActivity.MSG_RESTART_GAME) {
			super.handleMessage(msgId, msgData);
			return;
		}
		for (GameSystem system : getSystems()) {
			system.reset();
		}
		GameEntity player = getPlayerCar();
		((ComBuff) player.getComponent(Component.ComponentType.BUFF)).removeBuff();
		((ComPrize) player.getComponent(Component.ComponentType.PRIZE)).prize = 0;
		ComEffect effect = (ComEffect) player.getComponent(Component.ComponentType.EFFECT);
		effect.showSkidMarkEffect = false;
		effect.showSpeedUpEffect = false;
		// placeCars also clears each car's hit, so no collision carries over into the restarted
		// race.
		placeCars();
	}

	private GameEntity createCar() {
		// Each car is a box added to the world at once, so it is in the world before placeCars
		// moves it.
		Object3D obj = Primitives.getBox(CAR_WIDTH / 2, 0.5f);
		getGameContext().getWorld().addObject(obj);
		GameEntity car = new GameEntity();
		car.addComponent(new ComModel3D(obj));
		car.addComponent(new ComCollision());
		return car;
	}

	private void placeCars() {
		place(getPlayerCar(), 0, 0);
		for (int i = 0; i < mRaceData.npcCars.size(); i++) {
			place(mRaceData.npcCars.get(i), NPC_X[i], NPC_Z[i]);
		}
	}

	private void place(GameEntity car, float x, float z) {
		// Clearing the translation first makes the placement absolute, so a restart puts each car
		// exactly on its slot however far it drove.
		model(car).clearTranslation();
		model(car).translate(new SimpleVector(x, 0, z));
		collision(car).other = null;
	}

	private static ComModel3D model(GameEntity car) {
		return (ComModel3D) car.getComponent(Component.ComponentType.MODEL3D);
	}

	private static ComCollision collision(GameEntity car) {
		return (ComCollision) car.getComponent(Component.ComponentType.COLLISION);
	}
}
