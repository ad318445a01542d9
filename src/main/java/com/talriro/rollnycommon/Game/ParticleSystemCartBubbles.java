package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DMesh;
import com.talriro.rollnycommon.Engine3D.DC3DSceneManager;
import com.talriro.rollnycommon.iPhoneUtil.util.floatVector;

/**
 * Bubbles that rise from the carts under water: each bubble starts at one of the origins (in
 * turn, or at random) and drifts back at the cart's speed while it rises.
 */
public class ParticleSystemCartBubbles extends ParticleSystem
{
	protected int mTotalOrigins;
	protected floatVector mOriginsX, mOriginsY, mOriginsZ;
	protected boolean mChoseOriginRandomly;
	protected float mCartSpeed;

	private int mNextOrigin;

	public ParticleSystemCartBubbles(DC3DSceneManager sceneManager, DC3DMesh shape)
	{
		super(sceneManager, shape, 40, 0, 0, -0.00005f, 1500, 100);
	}

	@Override
	protected void initialize(int idx)
	{
		int origin = mNextOrigin;
		if (mChoseOriginRandomly)
		{
			origin = Math.min((int) getRandom(0, mTotalOrigins), mTotalOrigins - 1);
		}
		else
		{
			mNextOrigin = (mNextOrigin + 1) % mTotalOrigins;
		}
		Particle p = mParticles[idx];
		p.originX = p.mX = mOriginsX.elementAt(origin);
		p.originY = p.mY = mOriginsY.elementAt(origin);
		p.originZ = p.mZ = mOriginsZ.elementAt(origin);
		p.mVelocityX = -mCartSpeed;
		p.mVelocityY = 0;
		p.mVelocityZ = -0.02f;
		p.mAngularSpeed = 0;
	}
}
