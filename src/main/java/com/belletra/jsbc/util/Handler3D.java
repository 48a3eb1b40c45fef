/*
 * Sends MSG_RESUME_GAME to the handler of RaceActivity.activity, which must be a GameActivity or
 * the cast fails.
 */
package com.belletra.jsbc.util;

import com.belletra.f3d.framework.GameActivity;
import com.belletra.jsbc.main.RaceActivity;

public class Handler3D {

	public static void resumeGame() {
		((GameActivity) RaceActivity.activity).getHandler().sendEmptyMessage(RaceActivity.MSG_RESUME_GAME);
	}
}
