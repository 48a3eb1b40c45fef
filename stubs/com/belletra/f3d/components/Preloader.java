// Stand-in for the maker's engine: loads what a game needs before its first frame.
package com.belletra.f3d.components;

import com.belletra.f3d.context.GameContext;

public interface Preloader {
	void preload(GameContext gameContext);
}
