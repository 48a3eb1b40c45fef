package com.belletra.jsbc.config;

import android.content.Context;

public class ExtConfig {

	// no external settings in this build
	public static void init(Context context) {
	}
}
