/*
 * Emits camera bubbles from a single origin at 0,0,0, one particle per emission, with a lifetime
 * of 5000. initialize gives each particle a random sideways offset, an upward speed and a target
 * scale, and starts it at scale 0. updateParticle moves it and grows its scale until it reaches
 * that target. doDraw uses each particle's Y as screen x and Z as screen y, scaling the sprite
 * about its pivot.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.iPhoneUtil.util.floatVector;

import javax.microedition.lcdui.Graphics;

public class ParticleSystemCameraBubbles extends ParticleSystemCartBubbles
{
	protected SpriteObject		smSprite;

	public ParticleSystemCameraBubbles ()
	{
		super( null, null );
		// 5*40 = 200, in the same time units as deltaTime.
		mEmissionInterval = 5*40;
		mParticleLifeTime = 5000;
		smSprite = ResourceManager.getAnimation(58);
	
		mOriginsX = new floatVector();
		mOriginsY = new floatVector();
		mOriginsZ = new floatVector();
		mOriginsX.add(0);
		mOriginsY.add(0);
		mOriginsZ.add(0);

		mTotalOrigins = 1;
		mChoseOriginRandomly = false;
		mCartSpeed = 0;
		mEmitParticleCount = 1;
	
	}

	@Override
	protected void initialize( int whichParticle )
	{
		super.initialize( whichParticle );
		
		final float maxOffset = 50;
		// With maxOffset 50, randf 0 gives -25 and randf 0.5 gives 0.
		float randomOffset = -(maxOffset / 2) + (Utils.randf()*maxOffset);
		mParticles[whichParticle].mY+= randomOffset;
		
		// A negative Z velocity lowers z, and because z is drawn as screen y, the bubble rises.
		// randf 0.5 gives -0.1.
		mParticles[whichParticle].mVelocityZ = -(0.05f + Utils.randf()*0.1f);		
		mParticles[whichParticle].mVelocityY = 0.0f;		
	
		// mScaleVelocityX holds the scale the particle grows to
		final float finalScale = 1 + ( Utils.randf()*1 );

		// mScaleVelocityX holds the target scale, not a velocity.
		mParticles[whichParticle].mScaleX = 0;
		mParticles[whichParticle].mScaleY = 0;
		mParticles[whichParticle].mScaleVelocityX = finalScale;

	}
	
	@Override
	protected void updateParticle( int deltaTime, int whichParticle )
	{
		mParticles[whichParticle].mVelocityX+= mAccelerationX*deltaTime;
		mParticles[whichParticle].mVelocityY+= mAccelerationY*deltaTime;
		mParticles[whichParticle].mVelocityZ+= mAccelerationZ*deltaTime;
		
		mParticles[whichParticle].mX+= mParticles[whichParticle].mVelocityX*deltaTime;		
		mParticles[whichParticle].mY+= mParticles[whichParticle].mVelocityY*deltaTime;		
		mParticles[whichParticle].mZ+= mParticles[whichParticle].mVelocityZ*deltaTime;		
		
		mParticles[whichParticle].mRotation+= mParticles[whichParticle].mAngularSpeed*deltaTime;
		
		// Scale grows by 0.0005 per time unit, so a target of 1.5 is reached after 3000 units,
		// within the lifetime, and is then clamped.
		final float scale = 0.0005f*deltaTime;
		mParticles[whichParticle].mScaleX+= scale;
		mParticles[whichParticle].mScaleY+= scale;
		
		if (mParticles[whichParticle].mScaleX > mParticles[whichParticle].mScaleVelocityX)
		{
			mParticles[whichParticle].mScaleX = mParticles[whichParticle].mScaleVelocityX;
			mParticles[whichParticle].mScaleY = mParticles[whichParticle].mScaleVelocityX;
		}
		
		mParticles[whichParticle].mAlpha+= mParticles[whichParticle].mAlphaVelocity*deltaTime;
	}
	
	public void doDraw (Graphics g)
	{
		for (int whichParticle = 0; whichParticle < mMaxNumParticles; whichParticle++)
		{
		
			// Dead particles, with a lifetime of 0 or less, are skipped.
			if( mParticles[whichParticle].mCurrentLifeTime <= 0 ) continue;
		
			final int x = (int) mParticles[whichParticle].mY;
			final int y = (int) mParticles[whichParticle].mZ;
			
			final int pivotX = smSprite.getPivotX();
			final int pivotY = smSprite.getPivotY();
			
			
			final float scale = mParticles[whichParticle].mScaleX;
			
			// The pivot is offset by the sprite's own pivot before scaling. The scale is reset to
			// 1 so later draws are unaffected.
			iWrapper.setPivotPoint(x+pivotX,y+pivotY);
			iWrapper.setScale(scale, scale);	
			smSprite.draw(g, x, y);			
			iWrapper.setScale(1,1);	
		}
	}
	

}
