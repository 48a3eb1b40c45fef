/*
 * A ShaderLocator over the app's assets that adds nothing to the jPCT base class.
 */
package com.belletra.jsbc.components;

import android.content.res.AssetManager;

import com.threed.jpct.ShaderLocator;

public class MyShaderLocator extends ShaderLocator {

	public MyShaderLocator(AssetManager assets) {
		super(assets);
	}
}
