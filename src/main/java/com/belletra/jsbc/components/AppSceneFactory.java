/*
 * Every scene is built as a race through RaceManager, so the new scene also becomes the current
 * race.
 */
package com.belletra.jsbc.components;

import com.belletra.f3d.components.Scene;
import com.belletra.f3d.components.SceneFactory;
import com.belletra.f3d.context.GameContext;
import com.belletra.jsbc.play.Race;
import com.belletra.jsbc.play.RaceManager;

public class AppSceneFactory implements SceneFactory {

	@Override
	public Scene createScene(String sceneName, GameContext gameContext) {
		// The scene name must be a RaceType constant name; any other name makes valueOf throw
		// IllegalArgumentException.
		return RaceManager.createRace(gameContext, Race.RaceType.valueOf(sceneName));
	}
}
