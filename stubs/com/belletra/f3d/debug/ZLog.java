// Stand-in for the maker's engine: logging under a tag.
package com.belletra.f3d.debug;

import android.util.Log;

public class ZLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
