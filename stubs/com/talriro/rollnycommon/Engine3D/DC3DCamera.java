/*
 * Stand-in for the camera of the game's OpenGL ES scene manager. It keeps the projection transform
 * that the game hands from one camera to another; as nothing is drawn, no projection or view is
 * computed.
 */
package com.talriro.rollnycommon.Engine3D;

public class DC3DCamera {

	private DC3DTransform projection = new DC3DTransform();

	public void setPerspectiveProjection(float fovDegrees, float aspect, float near, float far) {
	}

	public DC3DTransform getProjectionTransform() {
		return projection;
	}

	public void setProjectionTransform(DC3DTransform transform) {
		projection = transform;
	}

	public void setCameraLookTarget(float eyeX, float eyeY, float eyeZ, float targetX, float targetY, float targetZ,
			float upX, float upY, float upZ) {
	}
}
