/*
 * Stand-in for the characters' skeletal mesh animation of the game's 3D renderer (not rebuilt
 * here): no pose is computed.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DSceneNode;

public class MeshAnimation {

	public void readAnimation(int resourceId) {
	}

	public void getAuxOrientation(int fromFrame, int toFrame, float blend) {
	}

	public void applyTransforms(DC3DSceneNode node) {
	}
}
