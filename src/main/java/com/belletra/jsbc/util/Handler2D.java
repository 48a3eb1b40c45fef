/*
 * Posts showFinishView to the main thread's handler, so it can be called from any thread.
 */
package com.belletra.jsbc.util;

import com.belletra.f3d.util.WooUtils;
import com.belletra.jsbc.view2d.game.GameViewManager;

public class Handler2D {

	public static void showRaceFinishView() {
		WooUtils.mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				GameViewManager.getInstance().showFinishView();
			}
		});
	}
}
