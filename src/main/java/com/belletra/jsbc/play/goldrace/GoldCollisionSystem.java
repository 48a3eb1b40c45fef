/*
 * Each update compares the player model's position with the centre of every gold GoldGenSystem
 * holds, and collects each visible gold within 50 units in both x and z. Collecting hides the
 * sphere but leaves it in the world, so the visibility check keeps it from counting twice while
 * its region lasts. The player's prize grows by the gold's value, capped at GoldPrizeSystem's
 * current limit.
 */
package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.system.GameSystem;
import com.belletra.jsbc.play.ComPrize;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * Collects the golds that the player's car touches.
 */
public class GoldCollisionSystem extends GameSystem {
	private static final float TOUCH_DISTANCE = 50;

	private final GoldGenSystem mGoldGenSystem;
	private final GoldPrizeSystem mGoldPrizeSystem;
	private final ComModel3D mPlayerModel;
	private final ComPrize mPlayerPrize;

	public GoldCollisionSystem(GoldRace race, GoldGenSystem goldGenSystem, GoldPrizeSystem goldPrizeSystem) {
		super(race.getGameContext());
		mGoldGenSystem = goldGenSystem;
		mGoldPrizeSystem = goldPrizeSystem;
		mPlayerModel = (ComModel3D) race.getPlayerCar().getComponent(Component.ComponentType.MODEL3D);
		mPlayerPrize = (ComPrize) race.getPlayerCar().getComponent(Component.ComponentType.PRIZE);
	}

	@Override
	public void update(long deltaTime) {
		SimpleVector player = mPlayerModel.position();
		for (Gold gold : mGoldGenSystem.getGolds()) {
			Object3D obj = gold.getObject3d();
			SimpleVector pos = obj.getTransformedCenter();
			if (obj.getVisibility() && Math.abs(pos.x - player.x) < TOUCH_DISTANCE
					&& Math.abs(pos.z - player.z) < TOUCH_DISTANCE) {
				handleCollision(obj);
			}
		}
	}

	/** Hides the gold and adds its value to the player's prize, up to the prize limit. */
	public void handleCollision(Object3D obj) {
		obj.setVisibility(false);
		// obj must be a sphere made by GoldGenSystem, or getGold returns null and getValue throws.
		// Example: prize 1990, a gold worth 20 and a limit of 2000 give min(2010, 2000) = 2000.
		int prize = mPlayerPrize.prize + mGoldGenSystem.getGold(obj).getValue();
		mPlayerPrize.prize = Math.min(prize, mGoldPrizeSystem.getPrizeLimit());
	}
}
