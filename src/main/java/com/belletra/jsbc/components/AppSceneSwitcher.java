/*
 * Names the next scene after the chosen map: GOLD when Util.isGoldRace says so, NORMAL otherwise,
 * which AppSceneFactory turns back into a race type.
 */
package com.belletra.jsbc.components;

import com.belletra.f3d.components.SceneSwitcher;
import com.belletra.jsbc.play.Race;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.util.Util;

public class AppSceneSwitcher implements SceneSwitcher {

	@Override
	public String getSceneName() {
		return (Util.isGoldRace(PlayerInfo.MAP_ID) ? Race.RaceType.GOLD : Race.RaceType.NORMAL).name();
	}
}
