// Stand-in for the maker's engine: an entity's 3D model.
package com.belletra.f3d.entity;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class ComModel3D extends Component {
	private final Object3D mObject3d;

	public ComModel3D(Object3D object3d) {
		super(ComponentType.MODEL3D);
		mObject3d = object3d;
	}

	public Object3D getObject3d() {
		return mObject3d;
	}

	public SimpleVector position() {
		return mObject3d.getTransformedCenter();
	}

	public void translate(SimpleVector v) {
		mObject3d.translate(v);
	}

	public void clearTranslation() {
		mObject3d.clearTranslation();
	}
}
