package com.belletra.jsbc.constant;

import android.content.Context;

public class Constant {

	// no constants read from the context in this build
	public static void init(Context context) {
	}
}
