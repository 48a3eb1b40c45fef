// Stand-in for the maker's engine: shared helpers.
package com.belletra.f3d.util;

import android.os.Handler;
import android.os.Looper;

public class WooUtils {
	public static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
}
