/*
 * While the car's hit names another car, the sphere sits at the contact point and the timer stays
 * at 300 ms. After the hit ends the timer counts down, so the spark stays visible about 300 ms
 * longer.
 */
package com.belletra.jsbc.play.effect;

import com.belletra.jsbc.play.ComCollision;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.World;

/**
 * A spark where the car is hit, shown for a moment.
 */
public class EffectSpark {
	private static final long SPARK_TIME = 300;
	private final ComCollision mCollision;
	private final Object3D mSpark = Primitives.getSphere(3f);
	private long mTimeLeft;

	public EffectSpark(World world, ComCollision collision) {
		mCollision = collision;
		mSpark.setVisibility(false);
		world.addObject(mSpark);
	}

	public void update(long delta) {
		if (mCollision.other != null) {
			mSpark.clearTranslation();
			mSpark.translate(mCollision.point);
			mTimeLeft = SPARK_TIME;
		} else {
			// The timer keeps falling below 0 while there is no hit, and any value at or below 0
			// keeps the spark hidden.
			mTimeLeft -= delta;
		}
		mSpark.setVisibility(mTimeLeft > 0);
	}
}
