// Stand-in for the maker's engine: builds a scene by its name.
package com.belletra.f3d.components;

import com.belletra.f3d.context.GameContext;

public interface SceneFactory {
	Scene createScene(String sceneName, GameContext gameContext);
}
