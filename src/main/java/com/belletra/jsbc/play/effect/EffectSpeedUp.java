/*
 * The speed-line box is built on the first post-draw pass with the flag set; it is parented to the
 * car's model and added to the world. After that, each pass only matches its visibility to the
 * flag.
 */
package com.belletra.jsbc.play.effect;

import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.jsbc.play.ComEffect;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.World;

/**
 * Speed lines around the car while showSpeedUpEffect.
 */
public class EffectSpeedUp {
	private final ComModel3D mModel;
	private final ComEffect mEffect;
	private Object3D mLines;

	public EffectSpeedUp(GameEntity car) {
		mModel = (ComModel3D) car.getComponent(Component.ComponentType.MODEL3D);
		mEffect = (ComEffect) car.getComponent(Component.ComponentType.EFFECT);
	}

	public void onPostDraw(World world, FrameBuffer frameBuffer, long delta) {
		// Nothing is created until the flag is first set, so a race with no speed-up adds no
		// object.
		if (mLines == null) {
			if (!mEffect.showSpeedUpEffect) {
				return;
			}
			mLines = Primitives.getBox(30f, 0.1f);
			mLines.addParent(mModel.getObject3d());
			world.addObject(mLines);
		}
		mLines.setVisibility(mEffect.showSpeedUpEffect);
	}

	/**
	 * Reset only hides the lines; the object stays in the world and is shown again the next time
	 * the flag is set.
	 */
	public void onReset() {
		if (mLines != null) {
			mLines.setVisibility(false);
		}
	}
}
