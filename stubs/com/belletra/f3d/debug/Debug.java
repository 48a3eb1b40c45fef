// Stand-in for the maker's engine: profiling and assertions.
package com.belletra.f3d.debug;

import android.os.SystemClock;

import java.util.HashMap;

public class Debug {
	private static final HashMap<String, Long> mStarts = new HashMap<String, Long>();

	public static void startProfiling(String name) {
		mStarts.put(name, SystemClock.uptimeMillis());
	}

	public static void endProfiling(String name) {
		Long start = mStarts.remove(name);
		if (start != null) {
			WLog.d(name + ": " + (SystemClock.uptimeMillis() - start) + " ms");
		}
	}

	public static void assertNotNull(Object obj) {
		if (obj == null) {
			throw new NullPointerException("assertNotNull failed");
		}
	}
}
