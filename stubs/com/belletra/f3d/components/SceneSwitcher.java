// Stand-in for the maker's engine (its source can't be had): names the scene to build.
package com.belletra.f3d.components;

public interface SceneSwitcher {
	String getSceneName();
}
