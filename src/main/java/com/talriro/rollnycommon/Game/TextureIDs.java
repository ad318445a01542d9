/*
 * Numbers the textures the game uses. IDs 0 to 21 are in use, and every texture set to -1 shares
 * the value of RID_INVALID. TOTAL_NUMBER_OF_TEXTURES gives the size of that 0-based range, and
 * TOTAL_NUMBER_OF_PACKED_IMAGES is a separate count kept beside it. All fields are public static
 * final compile-time constants, read from the class without an instance.
 */
package com.talriro.rollnycommon.Game;

/**
*
* Class which stores all the IDs for images, *AND* TextureIDs, in the game.
*/
public class TextureIDs  {
    
//private JavaCodeStart    
    public static final int RID_INVALID = -1;
//private JavaCodeEnd

    public static final int RID_GFX_TEXTURE_CHARACTER_MALE_01 = 0;
    /**
     * The character textures take 0 to 2, ahead of the cart at 3.
     */
    public static final int RID_GFX_TEXTURE_CHARACTER_FEMALE_01 = 1;
    public static final int RID_GFX_TEXTURE_CHARACTER_PARACHUTE = 2;

	public static final int RID_GFX_TEXTURE_CART_WESTERN = 3;
	/**
	 * Equals RID_INVALID even though it is declared between the in-use IDs 3 and 4, so a check
	 * against RID_INVALID treats this texture as absent.
	 */
	public static final int RID_GFX_TEXTURE_CART_ENGINE = -1;
    /**
     * The particle textures run without gaps from 4 to 12, across the blank line below.
     */
    public static final int RID_GFX_TEXTURE_PARTICLE_DUST = 4;
    public static final int RID_GFX_TEXTURE_PARTICLE_SMILEY = 5;
    public static final int RID_GFX_TEXTURE_PARTICLE_SMILEY2 = 6;
    public static final int RID_GFX_TEXTURE_PARTICLE_SMILEY3 = 7;
    public static final int RID_GFX_TEXTURE_PARTICLE_SPARK = 8;
    public static final int RID_GFX_TEXTURE_PARTICLE_WARNING = 9;
	
	public static final int RID_GFX_TEXTURE_PARTICLE_SPEED_TRAIL = 10;
	public static final int RID_GFX_TEXTURE_PARTICLE_FIREFLIES = 11;
	public static final int RID_GFX_TEXTURE_NY_WARNING_LIGHT_PARTICLE = 12;
	
	/**
	 * The environment and track textures run from 13 to 21, and 21 is the highest ID in use.
	 */
	public static final int RID_GFX_TEXTURE_NY_ENVIRONMENT = 13;
	public static final int RID_GFX_TEXTURE_NY_CP_ENVIRONMENT = 14;
	public static final int RID_GFX_TEXTURE_NY_T1 = 15;
	public static final int RID_GFX_TEXTURE_NY_T2 = 16;
	public static final int RID_GFX_TEXTURE_NY_T3 = 17;
	public static final int RID_GFX_TEXTURE_NY_T4 = 18;
	public static final int RID_GFX_TEXTURE_NY_CP_T1 = 19;
	public static final int RID_GFX_TEXTURE_NY_CP_T2 = 20;
	public static final int RID_GFX_TEXTURE_NY_CP_GROUND = 21;
	
	
	
	
	
	
	//not used in new york
	
	public static final int RID_GFX_TEXTURE_LADDER_SHORT = -1;
	public static final int RID_GFX_TEXTURE_RIVER_CANYON = -1;
	public static final int RID_GFX_TEXTURE_ROAD_CANYON = -1;
	public static final int RID_GFX_TEXTURE_ENVIRONMENT_CANYON = -1;
	public static final int RID_GFX_TEXTURE_ENVIRONMENT_CANYON_GROUND = -1;
	public static final int RID_GFX_TEXTURE_CACTUS_2D = -1;
	public static final int RID_GFX_TEXTURE_CACTUS = -1;
	public static final int RID_GFX_TEXTURE_YUCCA = -1;
    public static final int RID_GFX_TEXTURE_BUILDING_SALOON = -1;
	public static final int RID_GFX_TEXTURE_BUILDING_STATION = -1;
    public static final int RID_GFX_TEXTURE_BUILDING_FACTORY = -1;
	public static final int RID_GFX_TEXTURE_WATERTOWER = -1;	
	public static final int RID_GFX_TEXTURE_WAGON = -1;
	public static final int RID_GFX_TEXTURE_WAGON_WHEEL = -1;
	public static final int RID_GFX_TEXTURE_BUSH_01 = -1;
	public static final int RID_GFX_TEXTURE_BUSH_02 = -1;
	public static final int RID_GFX_TEXTURE_SUPPORT_PLANKS_X = -1;
	public static final int RID_GFX_TEXTURE_SUPPORT_STRUCTURE = -1;
    public static final int RID_GFX_TEXTURE_PARTICLE_BUBBLE = -1;
	public static final int RID_GFX_TEXTURE_TUNNEL = -1;
	public static final int RID_GFX_TEXTURE_TENT = -1;
	public static final int RID_GFX_TEXTURE_FOREST_01 = -1;
	public static final int RID_GFX_TEXTURE_FOREST_01_DISTANT = -1;
	public static final int RID_GFX_TEXTURE_PLANT_PINE = -1;
	public static final int RID_GFX_TEXTURE_PLANT_PINE_2 = -1;
	public static final int RID_GFX_TEXTURE_PLANT_PINE_3 = -1;
	public static final int RID_GFX_TEXTURE_TOMBCROSS1 = -1;
	public static final int RID_GFX_TEXTURE_TOMBCROSS2 = -1;
	public static final int RID_GFX_TEXTURE_TOMBSTONE1 = -1;
	public static final int RID_GFX_TEXTURE_SANDSTONE_FORMATION1 = -1;
	public static final int RID_GFX_TEXTURE_SANDSTONE_PILLAR1 = -1;
	public static final int RID_GFX_TEXTURE_SANDSTONE_PILLAR2 = -1;
	public static final int RID_GFX_TEXTURE_SHACK_CLIFFSIDE = -1;
	
	/**
	 * The shadow textures are also -1, so they cannot be told apart from each other or from
	 * RID_INVALID by value.
	 */
	public static final int RID_GFX_TEXTURE_SHADOW_ROUND_CANYON = -1;
	public static final int RID_GFX_TEXTURE_SHADOW_SQUARE_CANYON = -1;
	public static final int RID_GFX_TEXTURE_SHADOW_ROUND_SANDSTONE = -1;
	public static final int RID_GFX_TEXTURE_SHADOW_SQUARE_SANDSTONE = -1;

    //halloween
    public static final int RID_GFX_TEXTURE_HW_ENVIRONMENT = -1;
    public static final int RID_GFX_TEXTURE_HW_ENVIRONMENT_GROUND = -1;


    public static final int RID_GFX_TEXTURE_HW_GLOWBALL = -1;

    public static final int RID_GFX_TEXTURE_HW_TEXTURE1 = -1;
    public static final int RID_GFX_TEXTURE_HW_TEXTURE2 = -1;


    //lost world

    public static final int RID_GFX_TEXTURE_LW_ENVIRONMENT = -1;
    public static final int RID_GFX_TEXTURE_LW_ENVIRONMENT_GROUND = -1;

    public static final int RID_GFX_TEXTURE_LW_ISLANDS1 = -1;
    public static final int RID_GFX_TEXTURE_LW_ISLANDS2 = -1;
    public static final int RID_GFX_TEXTURE_LW_ISLANDS3 = -1;
    public static final int RID_GFX_TEXTURE_LW_TREES = -1;
    public static final int RID_GFX_TEXTURE_LW_DINOS = -1;
    public static final int RID_GFX_TEXTURE_LW_SHIP_SAIL = -1;

    /**
     * These underwater variants are -1 like their plain counterparts, so every comparison among
     * them is equal.
     */
    public static final int RID_GFX_TEXTURE_LW_CART_ENGINE_UNDERWATER = -1;
    public static final int RID_GFX_TEXTURE_LW_CART_WESTERN_UNDERWATER = -1;
    
    public static final int RID_GFX_TEXTURE_LW_CHARACTER_MALE_UNDERWATER = -1;
    public static final int RID_GFX_TEXTURE_LW_CHARACTER_FEMALE_UNDERWATER = -1;	
    public static final int RID_GFX_TEXTURE_LW_CHARACTER_PARACHUTE_UNDERWATER = -1;

    public static final int RID_GFX_TEXTURE_LW_UNDERWATER = -1;
    public static final int RID_GFX_TEXTURE_LW_UNDERWATER_GROUND = -1;
	
	/**
	 * 22 is the highest in-use ID, 21, plus one, which is the length of a 0-based table. Adding
	 * texture 22 means raising this to 23.
	 */
	public static final int TOTAL_NUMBER_OF_TEXTURES = 22;
    /**
     * A separate count from the texture total. No ID declared in this class is derived from it or
     * checked against it.
     */
    public static final int TOTAL_NUMBER_OF_PACKED_IMAGES = 8;
    
}
