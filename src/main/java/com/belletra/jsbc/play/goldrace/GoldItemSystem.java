/*
 * Spends the four item messages the game sends: add time, auto-collect gold, raise the prize
 * multiplier, and speed up the player. Each message first has the gold generator place a big gold
 * in the next region, and only the double-prize message passes true for it, before the item takes
 * effect. Auto-collect sets a flag and a millisecond countdown, and update() reads both each
 * frame. While the flag is on, update() collects nearby gold in the current and next regions,
 * grows a see-through sphere parented to the player car, and turns everything off when the
 * countdown runs out.
 */
package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.debug.WLog;
import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.f3d.system.GameSystem;
import com.belletra.jsbc.car.Buff;
import com.belletra.jsbc.play.ComBuff;
import com.belletra.jsbc.play.ComEffect;
import com.belletra.jsbc.util.Util3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;

public class GoldItemSystem extends GameSystem {
	
	public static final int MSG_USE_ITEM_ADD_TIME = 3700;
	public static final int MSG_USE_ITEM_AUTO_EAT_GOLD = 3701;
	public static final int MSG_USE_ITEM_DOUBLE_PRIZE = 3702;
	public static final int MSG_USE_ITEM_ADD_SPEED = 3703;
	
	/**
	 * Compared only against the z gap between a gold and the player, so it works as a distance
	 * along the track.
	 */
	private static final float MIN_EAT_DISTANCE = 300;
	

	private GoldCollisionSystem mGoldCollisionSystem;
	private GoldGenSystem mGoldGenSystem;
	private GoldTimeSystem mTimeSystem;
	private GoldPrizeSystem mGoldPrizeSystem;
	/**
	 * Set by useItemAutoEatGold and cleared by update() when the countdown ends.
	 */
	private boolean mEnableAutoEatGold;
	/**
	 * Remaining auto-collect time in milliseconds; each use adds to it, so time left over stacks.
	 */
	private long mTimeOfAutoEatGold = 0;

	private ComModel3D mPlayerModel;
	private GameEntity mPlayer;
	/**
	 * Created the first time showEffect runs, then shown or hidden after that.
	 */
	private Object3D mEffectBall;
	private ComEffect mPlayerEffect;
		
	public boolean enableAutoEatGold(){
		return mEnableAutoEatGold;
	}

	public GoldItemSystem(GoldRace goldRace, GoldTimeSystem timeSystem, GoldPrizeSystem goldPrizeSystem,
			GoldGenSystem goldGenSystem, GoldCollisionSystem goldCollisionSystem) {
		super(timeSystem.getGameContext());
		mGoldCollisionSystem = goldCollisionSystem;
		mGoldGenSystem = goldGenSystem;
		mTimeSystem = timeSystem;
		mGoldPrizeSystem = goldPrizeSystem;
		
		mPlayer = goldRace.getRaceData().playerCar;
		mPlayerModel = (ComModel3D) mPlayer.getComponent(Component.ComponentType.MODEL3D);
		mPlayerEffect = (ComEffect) mPlayer.getComponent(Component.ComponentType.EFFECT);
	}

	/**
	 * msgData is ignored; the message id alone picks the item.
	 */
	public void handleMessage(int msgId, Object[] msgData) {
		switch(msgId){
		case MSG_USE_ITEM_ADD_TIME:
			mGoldGenSystem.genBigGoldInNextRegion(false);
			useItemAddTime();
			break;
		case MSG_USE_ITEM_AUTO_EAT_GOLD:
			mGoldGenSystem.genBigGoldInNextRegion(false);
			useItemAutoEatGold();
			break;
		case MSG_USE_ITEM_DOUBLE_PRIZE:
			mGoldGenSystem.genBigGoldInNextRegion(true);
			useItemDoublePrize();
			break;
		case MSG_USE_ITEM_ADD_SPEED:
			mGoldGenSystem.genBigGoldInNextRegion(false);
			useItemSpeedUp(mPlayer);
			break;
		}
		
	}
	
	@Override
	public void onDestroy() {
		// Runs reset() before the base teardown, so the base reset and the enable() call both
		// happen first.
		reset();
		super.onDestroy();
	}

	@Override
	public void reset() {
		super.reset();
		// Switches the system back on after the base reset, so update() runs again.
		enable();
	}

	@Override
	public void update(long deltaTime) {
		if (!isEnable() || !mEnableAutoEatGold){
			return;
		}
		
		autoEatGold();
		
		// Past scale 4 the ball stops growing and only its rotation is cleared each frame.
		if (mEffectBall.getScale() > 4.0f) {
			mEffectBall.clearRotation();
		} else {
			// Growth depends on elapsed time, not frame count: at 40 ms per frame the ball gains
			// 0.1 per frame, so going from 1 to above 4 takes 31 steps, about 1.24 s.
			mEffectBall.setScale(mEffectBall.getScale() + 0.1f * deltaTime/40);
		}
		
		mTimeOfAutoEatGold -= deltaTime;
		// Clamping to 0 means the next pickup starts from a full 20 s instead of owing a negative
		// balance; the ball is set back to scale 1 and hidden.
		if(mTimeOfAutoEatGold <= 0){
			mTimeOfAutoEatGold = 0;
			mEnableAutoEatGold = false;
			mEffectBall.setScale(1f);
			showEffect(false);
		}
	}
	
	
	void useItemSpeedUp(GameEntity who) {
		ComBuff buff = (ComBuff)who.getComponent(Component.ComponentType.BUFF);
		buff.addBuff(Buff.BuffType.SPEED);
		// Adds 10 s on top of whatever speed-buff time is left, so buffs picked up in a row stack.
		buff.getBuff().setRemanentTime(10000+buff.getBuff().getRemanentTime());
		mPlayerEffect.showSkidMarkEffect = true;
		mPlayerEffect.showSpeedUpEffect = true;
	}

	private void autoEatGold() {
		// for current region;
		GoldRegion goldRegion = mGoldGenSystem.getCurrentGoldRegion();
		eatGold(goldRegion);
		
		//for next region
		goldRegion = mGoldGenSystem.getNextGoldRegion();
		eatGold(goldRegion);
	}

	// Collects every visible gold whose z distance to the player is below MIN_EAT_DISTANCE
	private void eatGold(GoldRegion goldRegion) {
		Gold[] lineGolds = goldRegion.getGoldLine().getGolds();
		SimpleVector playerPos = mPlayerModel.position();
		
		for (Gold gold : lineGolds) {
			Object3D obj = gold.getObject3d();
			// x and y are ignored, so gold far off to the side is still collected once it is level
			// with the player in z.
			if (obj.getVisibility() && Math.abs(obj.getTransformedCenter().z - playerPos.z) < MIN_EAT_DISTANCE) {
				mGoldCollisionSystem.handleCollision(obj);
			}
		}

		Gold[] smallGolds = goldRegion.getSmallGolds();
		for (Gold gold : smallGolds) {
			Object3D obj = gold.getObject3d();
			if (obj.getVisibility() && Math.abs(obj.getTransformedCenter().z - playerPos.z) < MIN_EAT_DISTANCE) {
				mGoldCollisionSystem.handleCollision(obj);
			}
		}

		Gold bigGold = goldRegion.getBigGold();
		// A region may have no big gold, so this group is checked for null.
		if (bigGold != null) {
			Object3D obj = bigGold.getObject3d();
			if (obj.getVisibility() && Math.abs(obj.getTransformedCenter().z - playerPos.z) < MIN_EAT_DISTANCE) {
				mGoldCollisionSystem.handleCollision(obj);
			}
		}
	}

	private void showEffect(boolean show ) {
		WLog.d("show effect ball:  "+show);
		if (mEffectBall != null) {
			mEffectBall.setVisibility(show);
		} else {
			WLog.d("create effect ball");
			mEffectBall = Primitives.getSphere(20.0f);
			mEffectBall.setTransparency(125);
			getGameContext().getWorld().addObject(mEffectBall);
			// Parenting makes the ball follow the player's transformations each frame.
			mEffectBall.addParent(mPlayerModel.getObject3d());
			
			// Place the ball using the player's position without its translation, then restore the translation
			SimpleVector t = mPlayerModel.getObject3d().getTranslation();
			mPlayerModel.clearTranslation();
			mEffectBall.translate(mPlayerModel.position());
			mPlayerModel.translate(t);
			mEffectBall.setVisibility(show);
		}
	}

	private void useItemAddTime() {
		mTimeSystem.addTime(40000L);
		// Passes the current prize limit to addPrizeLimit together with the 40 s added above.
		mGoldPrizeSystem.addPrizeLimit(mGoldPrizeSystem.getPrizeLimit());
		Util3D.showToastInGLThread(getGameContext().getContext(), "Game time increased by 40 seconds！");
	}

	private void useItemAutoEatGold() {
		// Called before the flag is set, so mEffectBall exists by the time update() uses it.
		showEffect(true);
		mEnableAutoEatGold = true;
		mTimeOfAutoEatGold += 20000L;
	}

	private void useItemDoublePrize() {
		// Static and shared with the rest of the race; each use raises the multiplier by one, so
		// two uses starting from 1 give 3.
		GoldRace.PRIZE_MULTI++;
		Util3D.showToastInGLThread(getGameContext().getContext(), "当前金币奖励" + GoldRace.PRIZE_MULTI + "倍！");
	}
}
