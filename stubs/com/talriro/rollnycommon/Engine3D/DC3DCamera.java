/*
 * Stand-in for the camera of the game's OpenGL ES scene manager. It keeps the projection (a
 * standard perspective matrix) and the look-at values.
 */
package com.talriro.rollnycommon.Engine3D;

public class DC3DCamera {

	private DC3DTransform projection = new DC3DTransform();
	private final float[] lookAt = new float[9];

	public void setPerspectiveProjection(float fovDegrees, float aspect, float near, float far) {
		float f = (float) (1.0 / Math.tan(Math.toRadians(fovDegrees) / 2.0));
		float[] m = new float[16];
		m[0] = f / aspect;
		m[5] = f;
		m[10] = (far + near) / (near - far);
		m[11] = -1f;
		m[14] = 2f * far * near / (near - far);
		projection = new DC3DTransform();
		projection.copyFrom(m);
	}

	public DC3DTransform getProjectionTransform() {
		return projection;
	}

	public void setProjectionTransform(DC3DTransform transform) {
		projection = transform;
	}

	public void setCameraLookTarget(float eyeX, float eyeY, float eyeZ, float targetX, float targetY, float targetZ,
			float upX, float upY, float upZ) {
		float[] values = { eyeX, eyeY, eyeZ, targetX, targetY, targetZ, upX, upY, upZ };
		System.arraycopy(values, 0, lookAt, 0, values.length);
	}
}
