// Stand-in for jPCT-AE's Primitives: the shapes the game asks for,
// as plain nodes at scale 1, since the size is the mesh's.
package com.threed.jpct;

public class Primitives {

	public static Object3D getSphere(float scale) {
		return getBox(scale, 1f);
	}

	public static Object3D getBox(float scale, float scaleHeight) {
		return new Object3D();
	}
}
