package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.context.GameContext;
import com.belletra.jsbc.main.RaceActivity;
import com.belletra.jsbc.play.Race;

/**
 * The gold race: no NPC cars; gold to collect until the time is up.
 */
public class GoldRace extends Race {
	public static int PRIZE_MULTI = 1;
	// a big gold in the first region, for the first gold race
	public static boolean GIVE_BIG_GOLD = false;

	public GoldRace(GameContext gameContext) {
		super(gameContext, RaceType.GOLD);
		PRIZE_MULTI = 1;
		GoldTimeSystem timeSystem = new GoldTimeSystem(gameContext);
		GoldPrizeSystem prizeSystem = new GoldPrizeSystem(gameContext);
		GoldGenSystem genSystem = new GoldGenSystem(this);
		GoldCollisionSystem collisionSystem = new GoldCollisionSystem(this, genSystem, prizeSystem);
		GoldItemSystem itemSystem = new GoldItemSystem(this, timeSystem, prizeSystem, genSystem, collisionSystem);
		addSystem(timeSystem);
		addSystem(prizeSystem);
		addSystem(genSystem);
		addSystem(collisionSystem);
		addSystem(itemSystem);
		addSystem(new GoldResultSystem(this, timeSystem, itemSystem));
	}

	@Override
	public void handleMessage(int msgId, Object[] msgData) {
		if (msgId == RaceActivity.MSG_RESTART_GAME) {
			PRIZE_MULTI = 1;
		}
		super.handleMessage(msgId, msgData);
	}
}
