/*
 * On each update, if the player's hit names an NPC car, the shake timer restarts at 500 ms;
 * otherwise it counts down. While time remains, the offset switches between +3 and -3 every frame,
 * and when the timer runs out the offset returns to 0.
 */
package com.belletra.jsbc.play.effect;

import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.jsbc.play.ComCollision;
import com.threed.jpct.SimpleVector;

import java.util.List;

/**
 * The player's car shakes from side to side for a moment after an NPC car hits it.
 */
public class EffectHitted {
	private static final long SHAKE_TIME = 500;
	private static final float SHAKE = 3f;
	private final ComModel3D mModel;
	private final ComCollision mCollision;
	private final List<GameEntity> mNpcCars;
	private long mShakeTime;
	private float mOffset;

	public EffectHitted(GameEntity player, List<GameEntity> npcCars) {
		mModel = (ComModel3D) player.getComponent(Component.ComponentType.MODEL3D);
		mCollision = (ComCollision) player.getComponent(Component.ComponentType.COLLISION);
		mNpcCars = npcCars;
	}

	public void update(long delta) {
		// A frame with no hit leaves other null, which the list does not contain, so the timer
		// counts down.
		if (mNpcCars.contains(mCollision.other)) {
			mShakeTime = SHAKE_TIME;
		} else if (mShakeTime > 0) {
			mShakeTime -= delta;
		}
		// shake moves the car only by the change from the last offset, so the car sits at its
		// track position plus mOffset; going from +3 to -3 moves it by -6.
		shake(mShakeTime > 0 ? (mOffset > 0 ? -SHAKE : SHAKE) : 0);
	}

	public void onReset() {
		mShakeTime = 0;
		shake(0);
	}

	private void shake(float offset) {
		mModel.translate(new SimpleVector(offset - mOffset, 0, 0));
		mOffset = offset;
	}
}
