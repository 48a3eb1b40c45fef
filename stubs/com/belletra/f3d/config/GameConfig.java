// Stand-in for the maker's engine: a game's settings.
package com.belletra.f3d.config;

public class GameConfig {
	/** About 30 frames a second. */
	public long frameInterval = 33;
}
