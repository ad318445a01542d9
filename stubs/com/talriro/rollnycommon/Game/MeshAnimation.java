/*
 * Stand-in for the characters' skeletal mesh animation of the game's 3D renderer (not rebuilt
 * here). It keeps the animation data and the blend last asked for; no pose is computed.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DSceneNode;

public class MeshAnimation {

	private byte[] data;
	private int frame1;
	private int frame2;
	private float alpha;

	public void readAnimation(int resourceId) {
		data = Toolkit.getResourceBytes(resourceId);
	}

	public void getAuxOrientation(int fromFrame, int toFrame, float blend) {
		frame1 = fromFrame;
		frame2 = toFrame;
		alpha = blend;
	}

	public void applyTransforms(DC3DSceneNode node) {
	}
}
