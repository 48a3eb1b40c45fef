// Stand-in for the maker's engine (its source can't be had): engine settings.
package com.belletra.f3d.config;

public class Config3D {
	public static boolean debug = true;
}
