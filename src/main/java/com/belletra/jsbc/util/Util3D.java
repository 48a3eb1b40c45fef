/*
 * Posts the toast to the main thread's handler, because a Toast must be made and shown on a thread
 * with a Looper; the parameters are final so the Runnable can capture them.
 */
package com.belletra.jsbc.util;

import android.content.Context;
import android.widget.Toast;

import com.belletra.f3d.util.WooUtils;

public class Util3D {

	/** The toast, shown from the main thread. */
	public static void showToastInGLThread(final Context context, final String text) {
		WooUtils.mainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
