/*
 * enable writes one debug log line with the heap in use, total minus free, in whole KB, under the
 * given class's simple name.
 */
package com.belletra.jsbc.debug;

import android.content.Context;

import com.belletra.f3d.debug.WLog;

public class MemProfilingWindow {

	public static void enable(Context context, Class<?> cls) {
		Runtime runtime = Runtime.getRuntime();
		WLog.d(cls.getSimpleName() + ": " + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + " KB in use");
	}
}
