// Stand-in for the maker's engine (its source can't be had): loads what a game needs before its first frame.
package com.belletra.f3d.components;

import com.belletra.f3d.context.GameContext;

public interface Preloader {
	void preload(GameContext gameContext);
}
