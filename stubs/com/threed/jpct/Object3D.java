// Stand-in for jPCT-AE's Object3D: a scene-graph node that keeps
// its translation, scale, visibility, transparency and parent; nothing is drawn.
package com.threed.jpct;

public class Object3D {
	private SimpleVector mTranslation = new SimpleVector();
	private Object3D mParent;
	private float mScale = 1f;
	private boolean mVisible = true;
	private int mTransparency = -1;

	public void translate(SimpleVector v) {
		mTranslation.add(v);
	}

	public void translate(float x, float y, float z) {
		translate(new SimpleVector(x, y, z));
	}

	public SimpleVector getTranslation() {
		return new SimpleVector(mTranslation.x, mTranslation.y, mTranslation.z);
	}

	public void clearTranslation() {
		mTranslation = new SimpleVector();
	}

	/** Its own translation plus its parents'. */
	public SimpleVector getTransformedCenter() {
		SimpleVector center = getTranslation();
		if (mParent != null) {
			center.add(mParent.getTransformedCenter());
		}
		return center;
	}

	public void addParent(Object3D parent) {
		mParent = parent;
	}

	/** Nothing rotates in this stand-in, so there is no rotation to clear. */
	public void clearRotation() {
	}

	public float getScale() {
		return mScale;
	}

	public void setScale(float scale) {
		mScale = scale;
	}

	public boolean getVisibility() {
		return mVisible;
	}

	public void setVisibility(boolean visible) {
		mVisible = visible;
	}

	public void setTransparency(int transparency) {
		mTransparency = transparency;
	}
}
