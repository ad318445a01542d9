package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DSceneManager;

public class CameraPath{
    /**
     * The track length is taken as 30 frames per control point.
     */
    private static final int FPS = 30;
    private static final int SPLINE_CP_PARAM_CNT = 6; //6 spline values per cp
    private static float[] smSplineResult = new float[SPLINE_CP_PARAM_CNT];

    private float[] mCameraAnimation;    

    /**
    * Negates the y coordinate of every point in the animation array (scale is 1).
    */
    private void fixAnimArray(){
        // Each point takes 3 floats, so this walks half the interleaved array as xyz triples, not
        // the camera/target pairs.
        int cpCnt = mCameraAnimation.length / 3;
        float scale = 1f;
        for (int i = 0; i < cpCnt; i++) {
            int off = i * 3;
            mCameraAnimation[off + 0] *= scale;
            mCameraAnimation[off + 1] *= -scale;
            mCameraAnimation[off + 2] *= scale;
        }
    }

    /**
     * @param	cameraRid: int, camera position animation resource
     * @param	targetRid: int, camera look target animation resource
     */
    public void init(int cameraRid, int targetRid)
    {    
      try
      {
        //get the resource
        byte stream[] = Toolkit.getResourceBytes(cameraRid);        
      
        int off = 0;
        
        //read camera path
        
            //get number of control points
            int cpCount = Engine3D.getLEShort(stream, off);        
            off += 2;
            
            //allocate all the points
            mCameraAnimation = new float[cpCount * 3 * 2];
        
        System.out.println("rid "+cameraRid+" anim len: "+cpCount);
        
            //set the points
            for(int i=0; i<cpCount; i++)
            {
                for(int j=0; j<3; j++)
                {			    	
                    float r = Engine3D.getLEFloat(stream, off);
                    off += 4;                        
                    mCameraAnimation[i * 3 * 2 + j] = r;
                }
            }


        //read camera lookat path
         stream = Toolkit.getResourceBytes(targetRid);        
        
        off = 0;

            //get number of control points
            cpCount = Engine3D.getLEShort(stream, off);        
            off += 2;

        System.out.println("rid "+targetRid+" anim len: "+cpCount);

            //set the points
            for(int i=0; i<cpCount; i++)
            {
                for(int j=0; j<3; j++)
                {			    	
                    float r = Engine3D.getLEFloat(stream, off);
                    off += 4;                        
                    // Target points go into the second half of each 6-float group; a target file
                    // with more points than the camera file stops here when the array runs out.
                    mCameraAnimation[i * 3 * 2 + j + 3] = r;
                }
            }        
      }catch (Throwable t){
        //errors are ignored, the animation keeps what was read so far
      }
    }
    


    public void positionCamera(float time, DC3DSceneManager s)
    {
      // With 6 floats per point, 90 points give 540 / (6*30) = 3 seconds.
      float animDuration = mCameraAnimation.length / (float)(SPLINE_CP_PARAM_CNT * FPS);
    
      float f = animDuration;
    
      //if time is larger than duration - the animation loops
      //otherwise time wouldnt be normalized and spline would get values way
      //larger than 1
      float normalizedTime = time / f;
      // Loops over the path by wrapping; exactly 1 is kept so the end point is reachable.
      while (normalizedTime > 1f)
      {
        normalizedTime -= 1f;
      }
    
      float array[] = mCameraAnimation; 
            
      // find the position on the spline for the given normalized time
      // and set the result to smSplineResult which has 6 elements (look and point values)
      calculateSplineValues(array, normalizedTime);
        
      s.getCamera().setCameraLookTarget(
        smSplineResult[0], smSplineResult[1], smSplineResult[2],
        smSplineResult[3], smSplineResult[4], smSplineResult[5], 
        0f, 0f, 1f);    
    }

    private void calculateSplineValues(float cpArray [], float time) 
    {
        int cpIntervalParamOffset = SPLINE_CP_PARAM_CNT;
    
        int cpCount = cpArray.length / SPLINE_CP_PARAM_CNT ;
    
        // The time, if 0..1, is converted to the time for the number of
        // spline intervals we have (cpCount - 3)
        float t = time * (cpCount - 3);
    
        // Take the integer part of t to find the index of the first
        // control point (cp) for the currently active interval
        int p1 = (int) t;
        
        // ensure index doesnt get larger than the number of intervals
        p1 = Math.min(p1, (cpCount - 3) - 1 );
    
        // The offset within the current segment scaled to a range of 0..1 giving
        // x
        // value for the interpolation
        t -= p1;
        // Converted from point index to float offset in the 6-floats-per-point layout.
        p1 *= SPLINE_CP_PARAM_CNT;
    
        float tt = t * t;
        float ttt = tt * t;
    
        // for each of the six values
        for (int i = 0; i < SPLINE_CP_PARAM_CNT; i++) 
        {
            smSplineResult[i] = catmullRom(cpArray[p1],
                    cpArray[p1 + cpIntervalParamOffset],
                    cpArray[p1 + 2 * cpIntervalParamOffset],
                    cpArray[p1 + 3 * cpIntervalParamOffset],
                    t, tt, ttt);
            // Moves to the next of the six interleaved values of the same point.
            p1++;
        }
    }
    
    private static float catmullRom(float p0,
                                    float p1,
                                    float p2,
                                    float p3,
                                    float t,
                                    float tt,
                                    float ttt)
    {
        // Standard uniform Catmull-Rom: gives p1 at t=0 and p2 at t=1.
        return 0.5f * (
            2f * p1 + (-p0 + p2) * t + (2f * p0 - 5f * p1 + 4f * p2 - p3) * tt +
            (-p0 + 3f * p1 - 3f * p2 + p3) * ttt
            );
    }    
}
