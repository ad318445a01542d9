package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DTexture;
import com.talriro.rollnycommon.IFAndroidHelper;

/** 
 * 	This is the resource manager. It loads the game's animations from the animation
 *  resource file and keeps them as SpriteObjects, and it loads the texture packs and
 *  maps each image to its place inside of a texture.
 */
public class ResourceManager
{
	private static final String ANIMATION_FILE_NAME = "anim";
	/**
	 * Each image entry in the texture info holds a 1-byte pack index and four shorts for x, y,
	 * width and height.
	 */
	private static final int BYTES_PER_IMAGE = 9;
	public static final int NUM_IMAGES_PER_LANGUAGE = 5;
	
	/** A list of all the game's animations. The animations are loaded
	 * by the readAllAnimations function.
	 */
	private static final SpriteObject[] mAnimationList = new SpriteObject[241];
	
	/** A buffer with all of the animations data, only used while the animations are being read.
	 */
	private static byte[] mAnimationBytes;
	
	private static byte[] textureInfo;

	/**
	 * One row per language, all the same length. getLocalizedAnimation finds the index in row 0
	 * and takes the same column from the selected language's row. The last four entries of every
	 * row are the same ids.
	 */
	private static final int[][] LOCALIZED_RESOURCES = 	
	{ 
		 { 81, 82, 83, 84,
 		   85, 86, 87, 88,
 		   89, 90, 91, 92,
 		   93, 94, 95, 96,
 		   97, 98, 99, 100,
 		   101, 102, 103, 104,
 		   105, 106, 107, 108,
		   109, 110, 111, 112
		 },		 
		 { 113, 114, 115, 116,
	 	   117, 118, 119, 120,
	 	   121, 122, 123, 124,
	 	   125, 126, 127, 128,
	 	   129, 130, 131, 132,
	 	   133, 134, 135, 136,
	 	   137, 138, 139, 140,
		   109, 110, 111, 112
			 },		 
			 { 145, 146, 147, 148,
			   149, 150, 151, 152,
			   153, 154, 155, 156,
			   157, 158, 159, 160,
			   161, 162, 163, 164,
			   165, 166, 167, 168,
			   169, 170, 171, 172,
			   109, 110, 111, 112
				 },		 
	 { 177, 178, 179, 180,
	   181, 182, 183, 184,
	   185, 186, 187, 188,
	   189, 190, 191, 192,
	   193, 194, 195, 196,
	   197, 198, 199, 200,
	   201, 202, 203, 204,
	   109, 110, 111, 112
			 },		 
	 { 209, 210, 211, 212,
	   213, 214, 215, 216,
	   217, 218, 219, 220,
	   221, 222, 223, 224,
	   225, 226, 227, 228,
	   229, 230, 231, 232,
	   233, 234, 235, 236,
	   109, 110, 111, 112
			 },		 
	 };
	
	/** Returns the animation from the animation list. If index==-1 it simply
	 * returns null. Otherwise, it will return the SpriteObject representing the animation. Note
	 * that if multiple resources shared the same index (same resource repeated) they all get the same
	 * reference and move together.
	 * 
	 * @param idx Index to use to get the SpriteObject.
	 * @return The animation that you requested by index.
	 */
	public static SpriteObject getAnimation(int idx)
	{
		// No bounds check: the index must be in 0 to 240, and the entry is null until
		// readAllAnimations has loaded it.
		return (idx == -1)? null : mAnimationList[idx];
	}
	
	/** Returns the animation for the given index for the current localization
	 * being used by the game. The index is looked up in the English row of
	 * LOCALIZED_RESOURCES and mapped to the row of the selected language.
	 */
	public static SpriteObject getLocalizedAnimation(int idx)
	{
		if ( idx != -1 )
		{
			int lang = Toolkit.getSelectedLanguageIndex();
			
			/** Let's find the index that matches ENG */
			int[] engResources = LOCALIZED_RESOURCES[0];
			int numResources = engResources.length;
			int i = 0;
			// If idx is not in the English row, the loop ends with i equal to the row length, and
			// the lookup below throws.
			for (i=0; i<numResources; i++)
			{
				if ( idx==engResources[i] )
				{
					break;
				}
			}
			
			/** The index that we got from engResources might not be the resource for the required 
			 *  language. Let's find it at LOCALIZED_RESOURCES[] */
			int locAnim = LOCALIZED_RESOURCES[lang][i];
			return mAnimationList[locAnim];
		}
		
		return null;
	}
	
	/**
	 * Returns a single animation based on multiple animations. The first animation of each
	 * resource becomes one animation of the returned sprite.
	 * For example:
	 * 
	 * {idle,jump, killed} in one animation (each animation with only one frame).
	 * 
	 * @param resourceIds The resources whose animations you want to group; -1 entries are skipped. 
	 *
	 * @return A single animation object with multiple sequences in a single animation
	 */
	public static SpriteObject getMultipleAnimations( int[] resourceIds )
	{
		// Entries for -1 ids stay null in anims and are passed on to SpriteObject as they are.
		short[][] anims = new short[resourceIds.length][];
		for ( int i = 0; i<resourceIds.length; i++)
		{
			if ( resourceIds[i] != -1 )
			{
				SpriteObject temp = ResourceManager.getAnimation(resourceIds[i]);
				anims[i] = temp.getAllAnimationData()[0];
			}
		}
		
		SpriteObject sprite = new SpriteObject(anims,true);
		return sprite;
	}
	
	/** Reads all of the animations from the animation resource file. Each entry has an offset
	 * and a size. This data populates the SpriteObject with the right information.
	 * @see DavinciUtilities.loadAnimation 
	 */
	public static void readAllAnimations()
	{		
		/** Read the animation byte array */
		mAnimationBytes = iWrapper.readResourceBytes(ANIMATION_FILE_NAME);

		/** Start reading the game's animations */
		int numAnim = Utils.readInt(mAnimationBytes,0);
		// Header layout: a 4-byte count, then 6 bytes per animation (a 4-byte offset and a 2-byte
		// size).
		int byteOffset = 4;
		for (int i=0; i<numAnim; i++)
		{
			int animOffset = Utils.readInt(mAnimationBytes,byteOffset);
			byteOffset+=4;
			int animSize = Utils.readShort(mAnimationBytes,byteOffset);
			byteOffset+=2;
			
			// Slots already filled are kept, so a second call does not reload them, though it
			// still reads and skips their entries.
			if ( mAnimationList[i]==null )
			{
				byte[] animResourceBytes = new byte[animSize];
				System.arraycopy(mAnimationBytes, animOffset, animResourceBytes, 0, animSize);
				mAnimationList[i] = new SpriteObject( DavinciUtilities.loadAnimation(animResourceBytes), true );
				
				/** If it's not a looping sprite, then let's specify this info for rendering the sprites. */
				if ( noLooping(i)==true )
				{
					// Animations 11 and 22 play once instead of looping.
					mAnimationList[i].setAnimation(0, 1, false);
				}
			}						
		}
		
		/** We don't need this anymore */
	   mAnimationBytes = null;
	}
	
	private static boolean noLooping( int animation)
	{
		boolean result;		
		switch(animation)
		{
			//this animations should not be looped
			case 11:
			case 22:
				result = true;
				break;
			
				default:
				result = false;
				break;
		}
		
		return result;			
	}
	
	
	/**
	 * Must run before setTexture, which reads textureInfo and the handle arrays filled here.
	 */
	public static void initializeTextures( Object loader )
	{
		/**
		 * Read the texture info (information used to know where to put each image 
		 * inside of which texture).
		 */
		 textureInfo = iWrapper.readResourceBytes("tex");
		
		/**
		 * Load each texture pack and store its handle and size for future reference.
		 */
		for (int i=0; i<8; i++)
		{
			// Packs are loaded by name, tex0.png to tex7.png, and their index matches the pack
			// byte in the texture info.
			TextureInfo info = IFAndroidHelper.getInstance().loadTexture("tex" + i + ".png");
			mTextureHandles[i]= info.texId;
			mTextureWidths[i]= info.textureWidth;
			mTextureHeights[i]= info.textureHeight;
		}
	}
	
	public static int[] mTextureHandles = new int[8];
	public static int[] mTextureHeights= new int[8];
	public static int[] mTextureWidths= new int[8];
	public static final void setTexture(DC3DTexture texture,int texId )
	{
		// For example, texId 3 starts at byte 27: the pack at 27, then x, y, width and height at
		// 28, 30, 32 and 34.
		int startIdx = texId * BYTES_PER_IMAGE;
		
		int texturePack = textureInfo[startIdx];
		int handle = mTextureHandles[texturePack];
		
		int texHeight = mTextureHeights[texturePack];
		int texWidth = mTextureWidths[texturePack];
		
		float textureX = 1.0f * Utils.readShort(textureInfo, startIdx+1);
		float textureY = 1.0f * Utils.readShort(textureInfo, startIdx+3);
		float textureW = 1.0f * Utils.readShort(textureInfo, startIdx+5);
		float textureH = 1.0f * Utils.readShort(textureInfo, startIdx+7);
		
		// Pixel values are turned into 0-to-1 texture coordinates; for example x = 128 in a
		// 512-wide texture gives 0.25.
		texture.set(handle, textureX/texWidth, textureY/texHeight, textureW/texWidth, textureH/texHeight);
	}
	
   
}
