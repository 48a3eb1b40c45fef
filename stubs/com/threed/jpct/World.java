// Stand-in for jPCT-AE's World: the objects of the scene.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class World {
	private final List<Object3D> mObjects = new ArrayList<Object3D>();

	public void addObject(Object3D obj) {
		mObjects.add(obj);
	}

	public void removeObject(Object3D obj) {
		mObjects.remove(obj);
	}

	public void removeAllObjects() {
		mObjects.clear();
	}
}
