// Stand-in for jPCT-AE's GLSLShader: keeps the shader locator.
package com.threed.jpct;

public class GLSLShader {
	private static ShaderLocator mLocator;

	public static void setShaderLocator(ShaderLocator locator) {
		mLocator = locator;
	}
}
