// Stand-in for the maker's engine: a part of a game entity.
package com.belletra.f3d.entity;

public abstract class Component {
	public enum ComponentType {
		MODEL3D, COLLISION, EFFECT, BUFF, PRIZE
	}

	private final ComponentType mType;

	public Component(ComponentType type) {
		mType = type;
	}

	public ComponentType getType() {
		return mType;
	}
}
