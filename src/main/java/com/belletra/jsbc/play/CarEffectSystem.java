/*
 * Creates the player car's visual and feedback effects from its collision and 3D model components
 * and steps them each frame. update advances vibration, rear light, spark, skid mark and, in
 * normal races only, the hit effect. The speed-up effect is only drawn in onPostDraw, after the
 * world is rendered. reset and onDestroy each pass on to a different subset of the effects.
 */
package com.belletra.jsbc.play;

import com.belletra.f3d.audio.SoundPlayer;
import com.belletra.f3d.context.GameContext;
import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.f3d.system.GameSystem;
import com.belletra.f3d.util.WooUtils;
import com.belletra.jpfc73.R;
import com.belletra.jsbc.play.effect.EffectHitted;
import com.belletra.jsbc.play.effect.EffectRearLight;
import com.belletra.jsbc.play.effect.EffectSkidMark;
import com.belletra.jsbc.play.effect.EffectSpark;
import com.belletra.jsbc.play.effect.EffectSpeedUp;
import com.belletra.jsbc.play.effect.EffectVibrate;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class CarEffectSystem extends GameSystem {

	/**
	 * Collision component of the player car, shared by the rear light, vibration and spark
	 * effects.
	 */
	private ComCollision mPlayerCollision;

	private EffectRearLight mEffectRearLight;

	private EffectVibrate mEffectVibrate;

	private EffectSpark mEffectSpark;

	private EffectSkidMark mEffectSkidMark;

	private EffectSpeedUp mEffectSpeedUp;

	/**
	 * Stays null unless the race type is NORMAL, so reset and update check it first.
	 */
	private EffectHitted mEffectHitted;

	public CarEffectSystem(Race race, GameContext gameContext) {
		super(gameContext);

		World world = getGameContext().getWorld();

		GameEntity player = race.getRaceData().playerCar;
		mPlayerCollision = (ComCollision) player.getComponent(Component.ComponentType.COLLISION);

		ComModel3D model3d = (ComModel3D) player.getComponent(Component.ComponentType.MODEL3D);
		Object3D playerObj = model3d.getObject3d();

		mEffectRearLight = new EffectRearLight(world, playerObj, mPlayerCollision);
		mEffectVibrate = new EffectVibrate(mPlayerCollision, getGameContext().getContext());
		mEffectSpark = new EffectSpark(world, mPlayerCollision);
		mEffectSkidMark = new EffectSkidMark(world, player);
		mEffectSpeedUp = new EffectSpeedUp(player);
		
		if (race.getType() == Race.RaceType.NORMAL) {
			mEffectHitted = new EffectHitted(player, race.getRaceData().npcCars);
		}
	}

	/**
	 * The speed-up effect draws over the finished frame, so it is driven from this hook with the
	 * frame buffer instead of from update.
	 */
	public void onPostDraw(World world, FrameBuffer frameBuffer, long delta) {
		mEffectSpeedUp.onPostDraw(world, frameBuffer, delta);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mEffectRearLight.onDestroy();

		mEffectVibrate.onDestroy();
	}

	@Override
	public void reset() {
		super.reset();

		mEffectRearLight.onReset();
		mEffectSkidMark.onReset();
		mEffectSpeedUp.onReset();
		
		if (mEffectHitted != null) {
			mEffectHitted.onReset();
		}
	}

	@Override
	public void update(long delta) {

		mEffectVibrate.update(delta);

		mEffectRearLight.update(delta);

		mEffectSpark.update(delta);

		mEffectSkidMark.update(delta);
		
		if (mEffectHitted != null) {
			mEffectHitted.update(delta);
		}
	}

	private void collisionVoice() {
		// Playing the sound is posted to the main-thread handler so it runs on that thread, not on
		// the caller's thread.
		WooUtils.mainThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				SoundPlayer.getSingleton().playSound(R.raw.collision);
			}
		});

	}

}
