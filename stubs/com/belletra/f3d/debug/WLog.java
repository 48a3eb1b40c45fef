// Stand-in for the maker's engine (its source can't be had): logging.
package com.belletra.f3d.debug;

import android.util.Log;

public class WLog {
	public static void d(String msg) {
		Log.d("WLog", msg);
	}
}
