package com.belletra.jsbc.config;

public class AppConfig {
	// a release build: no debug window
	public static final boolean ENABLE_DEBUG_WINDOW = false;
}
