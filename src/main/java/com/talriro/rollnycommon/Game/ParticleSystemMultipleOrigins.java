package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DMesh;
import com.talriro.rollnycommon.Engine3D.DC3DSceneManager;

import javax.microedition.lcdui.Graphics;

/**
 *  Similar to the particle system fireworks but emits the particles
 *  from multiple origins.
 */
public class ParticleSystemMultipleOrigins extends ParticleSystem
{
	/**
	 * Index of the origin used next when origins are taken in turn; it wraps at mTotalOrigins.
	 */
	protected int mNextOrigin;
	protected float[] mOriginsX = new float[1];
	protected float[] mOriginsY = new float[1];
	protected int     mTotalOrigins = 1;
	protected boolean mChoseOriginRandomly = false;
	
	protected SpriteObject smSprite  ;
	
	public ParticleSystemMultipleOrigins( DC3DSceneManager sceneManager, DC3DMesh shape)
	{
		// The third argument here is nonzero (0.0001f), while the fireworks and fire-ring systems
		// pass 0.
		super( sceneManager, shape, 400, 0, 0.0001f, 0.0f, 2000, 100);
		smSprite = ResourceManager.getAnimation(33);		
	}
	
	protected void initialize( int particleIdx )
	{
		int originIdx = mNextOrigin;
		// Truncating a uniform value from 0 to n gives every origin the same chance; the upper end
		// is clamped to the last index.
		if ( mChoseOriginRandomly )
		{
			originIdx = Math.min((int)getRandom(0, mTotalOrigins), mTotalOrigins-1);
		}
		else
		{
		    /** Select the next origin point */
		    mNextOrigin++;
		    // Round-robin order: with 3 origins, particles use 0, 1, 2, 0 and so on.
		    mNextOrigin %= mTotalOrigins;
		}	

		mParticles[particleIdx].originX = mOriginsX[originIdx];
	    mParticles[particleIdx].originY = mOriginsY[originIdx];
	    
	    mParticles[particleIdx].mX = mParticles[particleIdx].originX;
	    mParticles[particleIdx].mY = mParticles[particleIdx].originY;
	    mParticles[particleIdx].mZ = 0;

		mParticles[particleIdx].mVelocityX = 0;
	    mParticles[particleIdx].mVelocityY =  0;
	    mParticles[particleIdx].mVelocityZ = 0;
	    
	    /*  Some random spin. */
	    float spin = - 1.f + Utils.randf() * 2.f;	   
	    // Spin is random in [-1, 1) per particle, but doDraw draws with rotation 0, so it is not
	    // visible.
	    mParticles[particleIdx].mAngularSpeed = spin;
	}
	
	/**
	 * The arrays are kept by reference, and originsY must be at least as long as originsX, because
	 * its length sets mTotalOrigins.
	 */
	public void setOrigins(float[] originsX,float[] originsY, boolean chooseOriginRandomly)
	{
		mOriginsX = originsX;
	    mOriginsY = originsY;
	    // mNextOrigin restarts at the first origin, so it stays inside the new arrays.
	    mNextOrigin = 0;
	    mTotalOrigins = mOriginsX.length;
	    mChoseOriginRandomly = chooseOriginRandomly;
	}

	
	public void doDraw( Graphics g )
	{
		
		for (int i=0; i<mMaxNumParticles; i++)
		{
			/* Only draw particles that are still alive. */
			if ( mParticles[i].mCurrentLifeTime > 0 )
			{
				int x = (int) mParticles[i].mX; 
			    int y = (int) mParticles[i].mY;
			    float rotation = 0; 
			    
			    
                //Get the pivot coordinates to rotate the image around                                
                int pivotX = smSprite.getPivotX();
                int pivotY = smSprite.getPivotY();
                
                float minScale = 1.f;
                float maxScale = 2.f;
                
                //Alpha and scale values
                float alpha = ((float)mParticles[i].mCurrentLifeTime/(float)mParticles[i].mTotalLifeTime);
                // The scale runs from 1 at birth to 3 at death.
                float scale = minScale + (maxScale * ((float)(mParticles[i].mTotalLifeTime-mParticles[i].mCurrentLifeTime)/(float)mParticles[i].mTotalLifeTime));                                
                
                //set the wrapper's drawing state for this sprite
                iWrapper.setAlpha(alpha);
                iWrapper.setPivotPoint(x + pivotX, y + pivotY);
                iWrapper.setRotation(rotation);
                iWrapper.setScale(scale, scale);      			
			    			
                smSprite.draw(g, x, y);
				
				iWrapper.setScale(1,1);
                iWrapper.setRotation(0);
                iWrapper.setAlpha(1.0f);
			}
		}

	}
	
	
}
