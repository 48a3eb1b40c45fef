// Stand-in for the maker's engine (its source can't be had): a game's settings.
package com.belletra.f3d.config;

public class GameConfig {
	/** About 30 frames a second. */
	public long frameInterval = 33;
}
