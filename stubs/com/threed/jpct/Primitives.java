// Stand-in for jPCT-AE's Primitives: the shapes the game asks for,
// as plain nodes of the given scale.
package com.threed.jpct;

public class Primitives {

	public static Object3D getSphere(float scale) {
		return getBox(scale, 1f);
	}

	public static Object3D getBox(float scale, float scaleHeight) {
		Object3D obj = new Object3D();
		obj.setScale(scale);
		return obj;
	}
}
