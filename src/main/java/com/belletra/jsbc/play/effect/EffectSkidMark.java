/*
 * On each update while the flag is set, a thin box is dropped at the car's position; it has no
 * parent, so it stays where it was dropped. Marks are kept oldest first, and onReset removes all
 * of them from the world.
 */
package com.belletra.jsbc.play.effect;

import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.jsbc.play.ComEffect;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.World;

import java.util.LinkedList;

/**
 * Marks left on the track behind the car while showSkidMarkEffect; the oldest go first.
 */
public class EffectSkidMark {
	private static final int MAX_MARKS = 30;
	private final World mWorld;
	private final ComModel3D mModel;
	private final ComEffect mEffect;
	private final LinkedList<Object3D> mMarks = new LinkedList<Object3D>();

	public EffectSkidMark(World world, GameEntity car) {
		mWorld = world;
		mModel = (ComModel3D) car.getComponent(Component.ComponentType.MODEL3D);
		mEffect = (ComEffect) car.getComponent(Component.ComponentType.EFFECT);
	}

	public void update(long delta) {
		if (!mEffect.showSkidMarkEffect) {
			return;
		}
		Object3D mark = Primitives.getBox(2f, 0.1f);
		mark.translate(mModel.position());
		mWorld.addObject(mark);
		mMarks.add(mark);
		// Example: the 31st mark brings the size to 31, so the first mark is removed and 30
		// remain; one mark falls per frame, so the trail's length depends on frame rate and speed.
		if (mMarks.size() > MAX_MARKS) {
			mWorld.removeObject(mMarks.removeFirst());
		}
	}

	public void onReset() {
		for (Object3D mark : mMarks) {
			mWorld.removeObject(mark);
		}
		mMarks.clear();
	}
}
