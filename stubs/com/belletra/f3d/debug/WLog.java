// Stand-in for the maker's engine: logging.
package com.belletra.f3d.debug;

import android.util.Log;

public class WLog {
	public static void d(String msg) {
		Log.d("WLog", msg);
	}
}
