// Stand-in for the maker's engine: makes games and finds them by name.
package com.belletra.f3d.framework;

import com.belletra.f3d.components.SceneFactory;
import com.belletra.f3d.components.SceneSwitcher;
import com.belletra.f3d.config.GameConfig;

import java.util.HashMap;

public class GameFactory {
	private static final HashMap<String, Game> mGames = new HashMap<String, Game>();

	static Game createGame(String gameName, GameActivity activity, GameConfig config, SceneFactory sceneFactory,
			SceneSwitcher sceneSwitcher) {
		Game game = new Game(activity, config, sceneFactory, sceneSwitcher);
		mGames.put(gameName, game);
		return game;
	}

	public static Game getGameHandler(String gameName) {
		return mGames.get(gameName);
	}
}
