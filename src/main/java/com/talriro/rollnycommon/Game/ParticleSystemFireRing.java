/*
 * Emits particles on a ring 50 to 55 pixels out from an origin that starts at the screen centre,
 * and makes each one bob up and down about its spawn point while it fades and grows. initialize
 * places a particle on the ring with zero velocity, and updateParticle recomputes its Y from
 * elapsed life each tick. doDraw sets the shared wrapper's alpha, pivot and scale for each live
 * particle around a draw of the one shared sprite. setOrigin changes only where later particles
 * spawn.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DMesh;
import com.talriro.rollnycommon.Engine3D.DC3DSceneManager;

import javax.microedition.lcdui.Graphics;

public class ParticleSystemFireRing extends ParticleSystem
{
	protected float mOriginX = Toolkit.getScreenWidth()>>1;
	protected float mOriginY = Toolkit.getScreenHeight()>>1;
	
	protected SpriteObject smSprite;
	
	public ParticleSystemFireRing( DC3DSceneManager sceneManager, DC3DMesh shape )
	{
		super (sceneManager, shape, 200, 0, 0, 0.0f, 2000, 500);
		
		// getAnimation returns the list entry itself, so every particle here, and any other holder
		// of index 33, draws the same SpriteObject; it is null until
		// ResourceManager.readAllAnimations has filled the list.
		smSprite = ResourceManager.getAnimation(33);
		
		
	}
	
	protected void initialize( int particleIdx )
	{
		
		float radius = getRandom(50,55);
		float angle = getRandom(0,6.2831855f);//in radians
		// Utils.sin takes an integer degree, so the angle is converted here and the casts below
		// drop the fraction, snapping positions to whole degrees.
		float degrees = (float) ( 180 * angle / 3.141592653589793);
		
		float angleSin = Utils.sin((int)degrees,1024) / 1024.0f;
		// Cosine comes from the sine of the complementary angle, and dividing by 1024 undoes the
		// scale given to Utils.sin; at pi/2, degrees is 90, sin is 1 and cos is 0, so the particle
		// lands radius pixels right of the origin.
		float angleCos = Utils.sin(90 - (int)degrees,1024) / 1024.0f;
	    
	    mParticles[particleIdx].originX = mOriginX + angleSin * radius;
	    mParticles[particleIdx].originY = mOriginY + angleCos * radius;
	    mParticles[particleIdx].originZ = radius;
	    
	    mParticles[particleIdx].mX = mParticles[particleIdx].originX;
	    mParticles[particleIdx].mY = mParticles[particleIdx].originY;
	    mParticles[particleIdx].mZ = 0;
	    
	    float tx = -1.f + Utils.randf() * 2.f;	
	    float ty = -1.f + Utils.randf() * 2.f;
		float length = (float) Math.sqrt(tx*tx+ty*ty);
		float dirX = tx / length;
		float dirY = ty / length;

		
		mParticles[particleIdx].mVelocityX = 0;
	    mParticles[particleIdx].mVelocityY =  0;
	    mParticles[particleIdx].mVelocityZ = 0;
	    
	   float spin = - 1.f + Utils.randf() * 2.f;
	   
	    mParticles[particleIdx].mAngularSpeed = 0.0005f;
	}

	public void setOrigin( float aX, float aY )
	{
		mOriginX = aX;
	    mOriginY = aY;
	}

	protected void updateParticle( int deltaTime, int particleIdx )
	{
		// With lifetimes in milliseconds, t is elapsed seconds, so the bob below is sin(6t) with
		// amplitude 1 and a period of about 1.05 s.
		float t = (mParticles[particleIdx].mTotalLifeTime - mParticles[particleIdx].mCurrentLifeTime )* 0.001f;
		
		float oscLength = 1;
		// The offset is applied to the spawn Y, so the bob tracks a fixed position and its size
		// does not depend on frame count.
		float osc = oscLength * (float) Math.sin(t * 6);		

		float oldX =   (float) Math.cos( 0 ) * mParticles[particleIdx].originZ;
		float oldY =  (float) Math.sin( 0 ) * mParticles[particleIdx].originZ;
		float newX =  (float) Math.cos( mParticles[particleIdx].mAngularSpeed * deltaTime ) * mParticles[particleIdx].originZ;
		float newY =  (float) Math.sin( mParticles[particleIdx].mAngularSpeed * deltaTime ) * mParticles[particleIdx].originZ;
		
		float deltaX = newX - oldX;
		float deltaY = newY - oldY;
		
		mParticles[particleIdx].mY = mParticles[particleIdx].originY + osc; 
		
		mParticles[particleIdx].mX += ( mParticles[particleIdx].mVelocityX * deltaTime  );
	    mParticles[particleIdx].mZ += ( mParticles[particleIdx].mVelocityZ * deltaTime  );
	    
	    
	    mParticles[particleIdx].mRotation += mParticles[particleIdx].mAngularSpeed * deltaTime;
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
                // Alpha falls from 1 at spawn to 0 at death; scale is 1 plus 2 times the elapsed
                // fraction, running from 1 to 3, e.g. 2 at half life.
                float scale = minScale + (maxScale * ((float)(mParticles[i].mTotalLifeTime-mParticles[i].mCurrentLifeTime)/(float)mParticles[i].mTotalLifeTime));                                
                
                //set the wrapper's drawing state for this sprite
                iWrapper.setAlpha(alpha);
                iWrapper.setPivotPoint(x + pivotX, y + pivotY);
                iWrapper.setRotation(rotation);
                iWrapper.setScale(scale, scale);      			
			    			
                smSprite.draw(g, x, y);
				
				// Restores neutral scale, rotation and alpha so this particle's wrapper state does
				// not carry into later drawing.
				iWrapper.setScale(1,1);
                iWrapper.setRotation(0);
                iWrapper.setAlpha(1.0f);
			}
		}
		
		
	}

	
	
}
