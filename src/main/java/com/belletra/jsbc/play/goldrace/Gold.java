/*
 * One collectable gold: its sphere in the world and the value it adds; GoldGenSystem maps each
 * sphere back to its Gold.
 */
package com.belletra.jsbc.play.goldrace;

import com.threed.jpct.Object3D;

public class Gold {
	private final Object3D mObject3d;
	private final int mValue;

	public Gold(Object3D object3d, int value) {
		mObject3d = object3d;
		mValue = value;
	}

	public Object3D getObject3d() {
		return mObject3d;
	}

	public int getValue() {
		return mValue;
	}
}
