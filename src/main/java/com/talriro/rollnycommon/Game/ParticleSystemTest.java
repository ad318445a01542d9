/*
 * Sprays particles from one origin, which starts at the screen centre, with a random sideways
 * direction and a vertical part drawn between two negative bounds, so they head up a y-down
 * screen. initialize sets position and velocity, setOrigin moves where later particles spawn, and
 * doDraw draws the shared sprite at each live particle's truncated position.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DMesh;
import com.talriro.rollnycommon.Engine3D.DC3DSceneManager;

import javax.microedition.lcdui.Graphics;

public class ParticleSystemTest extends ParticleSystem
{
	protected float mOriginX = Toolkit.getScreenWidth()>>1;
	protected float mOriginY = Toolkit.getScreenHeight()>>1;
	
	protected SpriteObject smSprite;
	
	public ParticleSystemTest( DC3DSceneManager sceneManager, DC3DMesh shape )
	{
		super (sceneManager, shape, 2000, 0, 0.0001f, 0.0f, 10000, 1500);
		
		// Uses the same shared animation entry, index 33, as the other particle systems here.
		smSprite = ResourceManager.getAnimation(33);
		
		
	}
	
	protected void initialize( int particleIdx )
	{
		mParticles[particleIdx].originX = mOriginX;
	    mParticles[particleIdx].originY = mOriginY;
	    
	    mParticles[particleIdx].mX = mParticles[particleIdx].originX;
	    mParticles[particleIdx].mY = mParticles[particleIdx].originY;
	    mParticles[particleIdx].mZ = 0;
	    
	    float tx = -1.f + Utils.randf() * 2.f;	
	    float ty = getRandom(-0.5f,-1.f);
		float length = (float) Math.sqrt(tx*tx+ty*ty);
		float nx = tx / length;
		// After normalizing, x and y are scaled by different speeds, so vertical motion is twice
		// as fast per unit; tx 1, ty -1 gives (0.0707, -0.1414).
		float ny = ty / length;
		
		float absSpeedX = 0.1f;
		float absSpeedY = 0.2f;

		mParticles[particleIdx].mVelocityX = nx  * absSpeedX;
	    mParticles[particleIdx].mVelocityY =  ny * absSpeedY;
	    mParticles[particleIdx].mVelocityZ = 0;
	    
	   float spin = - 1.f + Utils.randf() * 2.f;
	   
	    mParticles[particleIdx].mAngularSpeed = 0.0f;
	}
	
	public void setOrigin( float aX, float aY )
	{
		mOriginX = aX;
	    mOriginY = aY;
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
			    float rotation = mParticles[i].mRotation; 
			    
			    
                //Get the pivot coordinates to rotate the image around                                
                int pivotX = smSprite.getPivotX();
                int pivotY = smSprite.getPivotY();
                
                float minScale = 1;
                float maxScale = 2.f;
                
                //Alpha and scale values
                float alpha = ((float)mParticles[i].mCurrentLifeTime/(float)mParticles[i].mTotalLifeTime);
                float scale = minScale + (maxScale * ((float)(mParticles[i].mTotalLifeTime-mParticles[i].mCurrentLifeTime)/(float)mParticles[i].mTotalLifeTime));                                
			    			
                smSprite.draw(g, x, y);
				
				// Leaves the wrapper at scale 1, rotation 0 and alpha 1 after each draw.
				iWrapper.setScale(1,1);
                iWrapper.setRotation(0);
                iWrapper.setAlpha(1.0f);
			}
		}

	}

	
	
}
