package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DMesh;

/**
 * A building or other scenery piece of the 3D background: its id, the resources of its mesh and
 * texture, and the mesh once BackgroundPropManager has loaded it. A prop with a billboard size
 * above 0 is a flat picture that turns to face the camera.
 */
public class BackgroundProp
{
	public int mId;
	public int mMeshRid;
	public int mTextureRid;
	public boolean hasAlphaTexture;
	public DC3DMesh mMesh;
	private float mBillboardSize;

	public BackgroundProp(int id, int meshRid, int textureRid, int offsetX, int offsetY, boolean alphaTexture, float billboardSize)
	{
		mId = id;
		mMeshRid = meshRid;
		mTextureRid = textureRid;
		hasAlphaTexture = alphaTexture;
		mBillboardSize = billboardSize;
	}

	public boolean isBillBoard()
	{
		return mBillboardSize > 0;
	}
}
