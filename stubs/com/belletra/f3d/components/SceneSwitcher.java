// Stand-in for the maker's engine: names the scene to build.
package com.belletra.f3d.components;

public interface SceneSwitcher {
	String getSceneName();
}
