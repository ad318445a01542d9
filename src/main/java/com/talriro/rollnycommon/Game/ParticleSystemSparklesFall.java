/*
 * Spawns particles at random points along a horizontal line centred on an origin, 50 pixels long
 * and centred on the screen at first, each with zero velocity and a random spin. setArea moves and
 * resizes the line for particles initialized afterwards, and update only defers to the base class.
 * doDraw fades and enlarges each live particle through the shared wrapper while drawing one shared
 * sprite, with rotation held at 0.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DMesh;
import com.talriro.rollnycommon.Engine3D.DC3DSceneManager;

import javax.microedition.lcdui.Graphics;

public class ParticleSystemSparklesFall extends ParticleSystem
{
	protected float mOriginX = Toolkit.getScreenWidth()>>1;
	protected float mOriginY = Toolkit.getScreenHeight()>>1;
	protected float mLineLength = 50;
	
	protected SpriteObject smSprite  ;
	
	public ParticleSystemSparklesFall( DC3DSceneManager sceneManager, DC3DMesh shape)
	{
		super( sceneManager, shape, 400, 0, 0.0001f, 0.0f, 2000, 100);
		
		smSprite = ResourceManager.getAnimation(33);
		
		
	}
	
	public void update( int deltaTimeMillis )
	{
		super.update(deltaTimeMillis);
	}
	
	protected void initialize( int particleIdx )
	{
		int length = (int) mLineLength;
		int halfLength = length>>1;
		// The line length is truncated to int and halved by a shift: 50 gives offsets from -25 to
		// 25, and 51 also gives a half of 25.
		float pos = getRandom(-halfLength,halfLength);
		
		mParticles[particleIdx].originX = mOriginX + pos;
	    mParticles[particleIdx].originY = mOriginY;
	    
	    mParticles[particleIdx].mX = mParticles[particleIdx].originX;
	    mParticles[particleIdx].mY = mParticles[particleIdx].originY;
	    mParticles[particleIdx].mZ = 0;

		mParticles[particleIdx].mVelocityX = 0;
	    mParticles[particleIdx].mVelocityY =  0;
	    mParticles[particleIdx].mVelocityZ = 0;
	    
	   float spin = - 1.f + Utils.randf() * 2.f;
	   
	    // Spin is centred on zero, so particles may turn either way.
	    mParticles[particleIdx].mAngularSpeed = spin;
	}
	
	public void setArea( float aX, float aY,float lineLength )
	{
		mOriginX = aX;
	    mOriginY = aY;
	    mLineLength = lineLength;	    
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
                // Alpha runs from 1 down to 0 and scale from 1 up to 3 as elapsed life goes from 0
                // to the total.
                float scale = minScale + (maxScale * ((float)(mParticles[i].mTotalLifeTime-mParticles[i].mCurrentLifeTime)/(float)mParticles[i].mTotalLifeTime));                                
                
                //set the wrapper's drawing state for this sprite
                iWrapper.setAlpha(alpha);
                iWrapper.setPivotPoint(x + pivotX, y + pivotY);
                iWrapper.setRotation(rotation);
                iWrapper.setScale(scale, scale);      			
			    			
                smSprite.draw(g, x, y);
				
				// Puts the wrapper back to scale 1, rotation 0 and alpha 1 after each sprite.
				iWrapper.setScale(1,1);
                iWrapper.setRotation(0);
                iWrapper.setAlpha(1.0f);
			}
		}

	}

}
