/*
 * A small box is parented to the car 40 units behind its centre, so it follows the car. update
 * shows it on any frame where the car's hit names another car, and onDestroy takes it out of the
 * world.
 */
package com.belletra.jsbc.play.effect;

import com.belletra.jsbc.play.ComCollision;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.World;

/**
 * A light at the back of the car, lit while the car is hit.
 */
public class EffectRearLight {
	private final World mWorld;
	private final ComCollision mCollision;
	private final Object3D mLight = Primitives.getBox(5f, 0.5f);

	public EffectRearLight(World world, Object3D car, ComCollision collision) {
		mWorld = world;
		mCollision = collision;
		mLight.translate(0, 0, -40);
		mLight.addParent(car);
		mLight.setVisibility(false);
		world.addObject(mLight);
	}

	public void update(long delta) {
		mLight.setVisibility(mCollision.other != null);
	}

	public void onReset() {
		mLight.setVisibility(false);
	}

	public void onDestroy() {
		mWorld.removeObject(mLight);
	}
}
