package com.talriro.rollnycommon.Game;

/**
 * One particle of a ParticleSystem. It is alive while mCurrentLifeTime (ms) is above 0.
 */
class Particle
{
	float mX, mY, mZ;
	float originX, originY, originZ;
	float mVelocityX, mVelocityY, mVelocityZ;
	float mRotation, mAngularSpeed;
	float mScaleX, mScaleY, mScaleVelocityX;
	float mAlpha, mAlphaVelocity;
	int mCurrentLifeTime, mTotalLifeTime;
}
