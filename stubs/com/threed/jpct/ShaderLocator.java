// Stand-in for jPCT-AE's ShaderLocator: finds shaders in the assets.
package com.threed.jpct;

import android.content.res.AssetManager;

public class ShaderLocator {
	protected final AssetManager mAssets;

	public ShaderLocator(AssetManager assets) {
		mAssets = assets;
	}
}
