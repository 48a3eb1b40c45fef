// Stand-in for the maker's engine: an entity made of components.
package com.belletra.f3d.entity;

import java.util.EnumMap;

public class GameEntity {
	private final EnumMap<Component.ComponentType, Component> mComponents = new EnumMap<Component.ComponentType, Component>(
			Component.ComponentType.class);

	public void addComponent(Component component) {
		mComponents.put(component.getType(), component);
	}

	public Component getComponent(Component.ComponentType type) {
		return mComponents.get(type);
	}
}
