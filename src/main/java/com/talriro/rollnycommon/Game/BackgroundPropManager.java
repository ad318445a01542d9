package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.Engine3D.DC3DMesh;
import com.talriro.rollnycommon.Engine3D.DC3DTexture;
import com.talriro.rollnycommon.iPhoneUtil.util.intVector;

/**
 * Class that holds and manages mapping between texture rid and texture instances and any props that are not part
 * of the level (e.g. flowerbeds, trees, lampposts, bushes etc)
 */
public class BackgroundPropManager
{
    
    /**
     * Both caches are indexed together, so at most 40 distinct texture rids can be held;
     * getTexture has no check past that.
     */
    private static final int MAX_TEXTURES = 40;
    /**
     * Only the slots filled in the constructor are used; the loops stop at the first null slot.
     */
    private static final int MAX_PROPS = 100;
    
    /** Array of textures, ordered by mLoadedTextures indexes */
    private DC3DTexture mTextures[] = new DC3DTexture[MAX_TEXTURES]; 
    
    /** Array of loaded texture rids. Used to determine, if a texture with a given rid has already been loaded, 
     * and we can re-use the instance */
    public int mLoadedTextures[] = new int[MAX_TEXTURES];
    /**
     * Filled from index 0 without gaps, because every lookup stops at the first null entry.
     */
    private BackgroundProp mProps[];
    
    /** This keeps a list of level-independent level props, that are set as billboards. */
    private intVector mBillboards;
    
    /**
     * BackgroundPropManager constructor
     * Defines the level-independent level props (e.g. trees, flowerbeds etc)
     */
    BackgroundPropManager(){
        // Holds prop ids, not positions in mProps.
        mBillboards = new intVector(20);
        //All textures have not been loaded by default
        for(int i = 0; i < mLoadedTextures.length; i++){
            // -1 marks a free slot; getTexture stops scanning at the first one, so entries are
            // never removed, only appended.
            mLoadedTextures[i] = -1;
        }
        
        //Arguments: id, mesh rid, texture rid, 0, 0, alpha texture, -1.0f
        int propIdx = 0;
        mProps = new BackgroundProp[MAX_PROPS];
        // Props 100 and 125 share mesh rid 65564 but use texture rids 13 and 14, so one mesh is
        // loaded twice with different textures.
        mProps[propIdx++] = new BackgroundProp(100, 65564, 13, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(101, 65541, 15, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(102, 65542, 15, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(103, 65543, 15, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(104, 65544, 15, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(105, 65545, 15, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(106, 65546, 15, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(107, 65547, 15, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(108, 65548, 15, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(109, 65549, 15, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(110, 65550, 15, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(111, 65551, 15, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(112, 65552, 16, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(113, 65553, 16, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(114, 65554, 16, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(115, 65555, 16, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(116, 65556, 16, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(117, 65557, 17, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(118, 65558, 17, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(119, 65559, 17, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(120, 65560, 17, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(121, 65561, 18, 0, 0, false, -1.0f);            
        mProps[propIdx++] = new BackgroundProp(122, 65562, 18, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(123, 65563, 18, 0, 0, false, -1.0f);
        
        mProps[propIdx++] = new BackgroundProp(124, 65565, 21, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(125, 65564, 14, 0, 0, false, -1.0f);
        
        mProps[propIdx++] = new BackgroundProp(126, 65566, 19, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(127, 65567, 20, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(128, 65568, 19, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(129, 65569, 19, 0, 0, false, -1.0f);
        mProps[propIdx++] = new BackgroundProp(130, 65570, 20, 0, 0, false, -1.0f);
    }
    
    /**
     * Restore textures after surface is created
     */
    public void resetTexturesAfterReload(){
        for(int i = 0; i < mLoadedTextures.length; i++){
            // Slots using the shared car texture (rid -1 or 3) are reloaded from rid 3, while rid
            // -1 is skipped because it doubles as the free marker.
            if(mLoadedTextures[i] != -1){                
                ResourceManager.setTexture(mTextures[i], mLoadedTextures[i]);
            }
        }
    }
    /**
     * returns texture instance that is mapped to the given texture rid. If such a texture instance
     * was not found, it is instantiated, and the given rid fetched from resources
     */
    public DC3DTexture getTexture(int textureRid, boolean addAlpha){

        // If every slot is taken and none matches, idx stays 0 and slot 0 is overwritten.
        int idx = 0;
        for(int i = 0; i < mLoadedTextures.length; i++){
            if(mLoadedTextures[i] == textureRid){
                return mTextures[i];
            }
            else if(mLoadedTextures[i] == -1){
                idx = i;
                break;
            }
        }        
        
        // Rid -1 is stored as the slot key, so the slot still reads as free and the next new rid
        // overwrites it.
        if(textureRid == -1){
            mTextures[idx] = Engine3D.mCarTexture; 
        }
        else if (textureRid == 3)
        {
            mTextures[idx] = Engine3D.mCarTexture;
        }
        else{
            mTextures[idx] = new DC3DTexture();        
            ResourceManager.setTexture(mTextures[idx], textureRid);
        }
                
        // The rid is recorded after the texture is set, so a later call with the same rid returns
        // this same instance.
        mLoadedTextures[idx] = textureRid;        
            
        return mTextures[idx];
    }
    
    /**
     * Loads all prop mesh info into memory (all props become usable)
     */
    public void loadPropModels(){
        // The loop ends at the first null, so only the props created in the constructor are
        // loaded.
        int propCount = mProps.length;
        for(int i = 0; i < propCount; i++){
            BackgroundProp p = mProps[i];
            if(p == null){
                break;
            }
            // A new mesh is built on every call; calling this twice also adds the billboard ids
            // twice.
            p.mMesh = new DC3DMesh();
            byte modelData[] = Toolkit.getResourceBytes(p.mMeshRid);
            p.mMesh.createFromFile(modelData);
            // The alpha flag is passed on but getTexture does not read it; a texture is cached by
            // rid alone.
            DC3DTexture texture = getTexture(p.mTextureRid, p.hasAlphaTexture);
            p.mMesh.setTexture(texture); 
            
            //Collect billboard props
            if(p.isBillBoard()){
                mBillboards.add(p.mId); 
            }
            
        }
    }
    
    /**
     * Gets prop with the given Id, or null if there is none
     */
    public BackgroundProp getPropById(int id){
        for(int i = 0; i < mProps.length; i++){
            BackgroundProp prop = mProps[i];
            if(prop == null){
                break;
            }
            else if(prop.mId == id){
                return prop;
            }
        }
        
        return null;
    }
    
    /**
     * Gets prop at a given position in the mProps array
     */
    public BackgroundProp getPropByPosition(int position){
        // No bounds or null check: positions past the filled props return null, and positions of
        // 100 or more throw.
        return mProps[position];
    }
    
    /**
     * Gets index of the prop in mProps array position with the given id, or -1 if there is none.
     */
    public int getPropPositionById(int id){
        for(int i = 0; i < mProps.length; i++){
            BackgroundProp prop = mProps[i];
            if(prop == null){
                break;
            }
            else if(prop.mId == id){
                return i;
            }
        }
        
        return -1;        
    }
    
    /**
     * True only after loadPropModels has collected the billboard ids.
     */
    public boolean isBillboard(int propId){
        return mBillboards.contains(propId);
    }
}
