/*
 * Bursts particles out from one origin, which starts at the screen centre, each moving in a random
 * direction at the same speed while it fades and grows. initialize places and aims a particle, and
 * doDraw applies its alpha, pivot, rotation and scale to the shared wrapper around each draw of
 * the single shared sprite. setOrigin affects only particles initialized after it.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DMesh;
import com.talriro.rollnycommon.Engine3D.DC3DSceneManager;

import javax.microedition.lcdui.Graphics;

public class ParticleSystemFireworks extends ParticleSystem
{
	protected float mOriginX = Toolkit.getScreenWidth()>>1;
	protected float mOriginY = Toolkit.getScreenHeight()>>1;
	
	protected SpriteObject smSprite  ;
	
	public ParticleSystemFireworks( DC3DSceneManager sceneManager, DC3DMesh shape)
	{
		super( sceneManager, shape, 400, 0, 0, 0.0f, 2000, -1,-1,100,100);
		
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
	    float ty = -1.f + Utils.randf() * 2.f;
		float length = (float) Math.sqrt(tx*tx+ty*ty);
		float nx = tx / length;
		// Normalizing makes every speed equal absSpeed whatever random point was drawn; tx 0.6, ty
		// -0.8 gives length 1 and velocity (0.06, -0.08).
		float ny = ty / length;
		
		float absSpeed = 0.1f;

		mParticles[particleIdx].mVelocityX = nx  * absSpeed;
	    mParticles[particleIdx].mVelocityY =  ny * absSpeed;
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
			    // Unlike the ring system, this passes the particle's own rotation to the wrapper.
			    float rotation = mParticles[i].mRotation; 
			    
			    
                //Get the pivot coordinates to rotate the image around                                
                int pivotX = smSprite.getPivotX();
                int pivotY = smSprite.getPivotY();
                
                float minScale = 1.f;
                float maxScale = 2.f;
                
                //Alpha and scale values
                float alpha = ((float)mParticles[i].mCurrentLifeTime/(float)mParticles[i].mTotalLifeTime);
                // Alpha goes from 1 to 0 and scale from 1 to 3 over the particle's life.
                float scale = minScale + (maxScale * ((float)(mParticles[i].mTotalLifeTime-mParticles[i].mCurrentLifeTime)/(float)mParticles[i].mTotalLifeTime));                                
                
                //set the wrapper's drawing state for this sprite
                iWrapper.setAlpha(alpha);
                iWrapper.setPivotPoint(x + pivotX, y + pivotY);
                iWrapper.setRotation(rotation);
                iWrapper.setScale(scale, scale);      			
			    			
                smSprite.draw(g, x, y);
				
				// Resets the wrapper so this particle's state does not carry into other drawing.
				iWrapper.setScale(1,1);
                iWrapper.setRotation(0);
                iWrapper.setAlpha(1.0f);
			}
		}
		
		
	}

	
	
}
