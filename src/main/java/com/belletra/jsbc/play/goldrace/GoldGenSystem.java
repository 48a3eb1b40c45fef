package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.system.GameSystem;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;

import java.util.Collection;
import java.util.HashMap;

/**
 * Lays the gold along the track, a region at a time: the one the player is in and the next. When the
 * player passes the end of a region, it is taken away and a new one is laid after the next.
 */
public class GoldGenSystem extends GameSystem {
	private static final float REGION_LENGTH = 3000;
	private static final float LANE = 60;
	private static final int LINE_GOLD = 10;
	private static final int SMALL_GOLD = 20;
	private static final int BIG_GOLD = 500;

	private final ComModel3D mPlayerModel;
	private final HashMap<Object3D, Gold> mGolds = new HashMap<Object3D, Gold>();
	private GoldRegion mCurrentRegion;
	private GoldRegion mNextRegion;

	public GoldGenSystem(GoldRace race) {
		super(race.getGameContext());
		mPlayerModel = (ComModel3D) race.getPlayerCar().getComponent(Component.ComponentType.MODEL3D);
		reset();
	}

	@Override
	public void update(long deltaTime) {
		if (mPlayerModel.position().z > mCurrentRegion.getEnd()) {
			removeRegion(mCurrentRegion);
			mCurrentRegion = mNextRegion;
			mNextRegion = createRegion(mCurrentRegion.getEnd());
		}
	}

	@Override
	public void reset() {
		if (mCurrentRegion != null) {
			removeRegion(mCurrentRegion);
			removeRegion(mNextRegion);
		}
		mCurrentRegion = createRegion(0);
		mNextRegion = createRegion(REGION_LENGTH);
		if (GoldRace.GIVE_BIG_GOLD) {
			setBigGold(mCurrentRegion, BIG_GOLD);
		}
	}

	public GoldRegion getCurrentGoldRegion() {
		return mCurrentRegion;
	}

	public GoldRegion getNextGoldRegion() {
		return mNextRegion;
	}

	/** A big gold in the next region, in place of any it has; worth double if asked. */
	public void genBigGoldInNextRegion(boolean doublePrize) {
		setBigGold(mNextRegion, doublePrize ? BIG_GOLD * 2 : BIG_GOLD);
	}

	Collection<Gold> getGolds() {
		return mGolds.values();
	}

	Gold getGold(Object3D obj) {
		return mGolds.get(obj);
	}

	// the line in the player's lane, the small golds in the lanes beside it
	private GoldRegion createRegion(float start) {
		Gold[] line = new Gold[10];
		for (int i = 0; i < line.length; i++) {
			line[i] = createGold(0, start + 300 + i * 150, 10f, LINE_GOLD);
		}
		Gold[] small = new Gold[4];
		for (int i = 0; i < small.length; i++) {
			small[i] = createGold(i % 2 == 0 ? -LANE : LANE, start + 600 * (i + 1), 5f, SMALL_GOLD);
		}
		return new GoldRegion(start + REGION_LENGTH, new GoldLine(line), small);
	}

	private void setBigGold(GoldRegion region, int value) {
		if (region.getBigGold() != null) {
			removeGold(region.getBigGold());
		}
		region.setBigGold(createGold(0, region.getEnd() - 300, 30f, value));
	}

	private Gold createGold(float x, float z, float size, int value) {
		Object3D obj = Primitives.getSphere(size);
		obj.translate(x, 0, z);
		getGameContext().getWorld().addObject(obj);
		Gold gold = new Gold(obj, value);
		mGolds.put(obj, gold);
		return gold;
	}

	private void removeRegion(GoldRegion region) {
		for (Gold gold : region.getGoldLine().getGolds()) {
			removeGold(gold);
		}
		for (Gold gold : region.getSmallGolds()) {
			removeGold(gold);
		}
		if (region.getBigGold() != null) {
			removeGold(region.getBigGold());
		}
	}

	private void removeGold(Gold gold) {
		getGameContext().getWorld().removeObject(gold.getObject3d());
		mGolds.remove(gold.getObject3d());
	}
}
