// Stand-in for the maker's engine: engine settings.
package com.belletra.f3d.config;

public class Config3D {
	public static boolean debug = true;
}
