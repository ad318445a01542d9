package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DMesh;
import com.talriro.rollnycommon.Engine3D.DC3DSceneManager;

/**
 * A pool of particles. Every emission interval it brings mEmitParticleCount dead particles to
 * life for mParticleLifeTime ms, and each update it moves the living ones under the system's
 * acceleration (per ms). Subclasses place each new particle in initialize() and draw them.
 */
public abstract class ParticleSystem
{
	protected Particle[] mParticles;
	protected int mMaxNumParticles;
	/** Ms between two emissions; 0 or less emits none after the start. */
	protected int mEmissionInterval;
	protected int mParticleLifeTime;
	protected int mEmitParticleCount = 1;
	protected float mAccelerationX, mAccelerationY, mAccelerationZ;

	private int mEmissionTimer;
	/** Ms the system keeps emitting; -1 for ever. */
	private int mSystemLifeTime = -1;
	/** Particles still to bring to life at once, on the next update. */
	private int mBurstCount;

	public ParticleSystem(DC3DSceneManager sceneManager, DC3DMesh shape, int maxParticles, float accelerationX, float accelerationY, float accelerationZ, int particleLifeTime, int emissionInterval)
	{
		mMaxNumParticles = maxParticles;
		mParticles = new Particle[maxParticles];
		for (int i = 0; i < maxParticles; i++)
		{
			mParticles[i] = new Particle();
		}
		mAccelerationX = accelerationX;
		mAccelerationY = accelerationY;
		mAccelerationZ = accelerationZ;
		mParticleLifeTime = particleLifeTime;
		mEmissionInterval = emissionInterval;
	}

	/**
	 * As above, with the time the system keeps emitting (-1 for ever), the particles per emission
	 * and a burst of particles brought to life on the first update.
	 */
	public ParticleSystem(DC3DSceneManager sceneManager, DC3DMesh shape, int maxParticles, float accelerationX, float accelerationY, float accelerationZ, int particleLifeTime, int emissionInterval, int systemLifeTime, int emitParticleCount, int burstCount)
	{
		this(sceneManager, shape, maxParticles, accelerationX, accelerationY, accelerationZ, particleLifeTime, emissionInterval);
		mSystemLifeTime = systemLifeTime;
		mEmitParticleCount = emitParticleCount;
		mBurstCount = burstCount;
	}

	public void update(int ms)
	{
		for (int i = 0; i < mMaxNumParticles; i++)
		{
			if (mParticles[i].mCurrentLifeTime > 0)
			{
				mParticles[i].mCurrentLifeTime -= ms;
				updateParticle(ms, i);
			}
		}
		emit(mBurstCount);
		mBurstCount = 0;
		if (mSystemLifeTime >= 0)
		{
			mSystemLifeTime = Math.max(0, mSystemLifeTime - ms);
		}
		if (mEmissionInterval > 0 && mSystemLifeTime != 0)
		{
			for (mEmissionTimer += ms; mEmissionTimer >= mEmissionInterval; mEmissionTimer -= mEmissionInterval)
			{
				emit(mEmitParticleCount);
			}
		}
	}

	private void emit(int count)
	{
		for (int i = 0; i < mMaxNumParticles && count > 0; i++)
		{
			Particle p = mParticles[i];
			if (p.mCurrentLifeTime <= 0)
			{
				p.mCurrentLifeTime = p.mTotalLifeTime = mParticleLifeTime;
				p.mRotation = 0;
				p.mScaleX = p.mScaleY = 1;
				p.mAlpha = 1;
				p.mAlphaVelocity = 0;
				initialize(i);
				count--;
			}
		}
	}

	/** @return a random value in [from, to). */
	protected float getRandom(float from, float to)
	{
		return from + Utils.randf() * (to - from);
	}

	/** Places a particle that has just come to life. */
	protected abstract void initialize(int idx);

	protected void updateParticle(int ms, int idx)
	{
		Particle p = mParticles[idx];
		p.mVelocityX += mAccelerationX * ms;
		p.mVelocityY += mAccelerationY * ms;
		p.mVelocityZ += mAccelerationZ * ms;
		p.mX += p.mVelocityX * ms;
		p.mY += p.mVelocityY * ms;
		p.mZ += p.mVelocityZ * ms;
		p.mRotation += p.mAngularSpeed * ms;
		p.mAlpha += p.mAlphaVelocity * ms;
	}
}
