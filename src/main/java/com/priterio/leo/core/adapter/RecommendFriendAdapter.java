/*
 * Binds GameInfo entries to rows of recommended friends. The highlighted row depends on the screen
 * type PAMainActivity reports: on the friends screen it is the current tab index, and on the
 * profile screen it is the friend-of-friend position or, when that is negative, the mutual-friend
 * position. getCode fills the name, getImageUrl the app count text, getValue the photo URL,
 * getDescription the level and getLabel the play flag. Exceptions during binding are swallowed,
 * and the view assigned so far is returned.
 */
package com.priterio.leo.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.data.GameInfo;

import java.util.ArrayList;

/**
 * An implementation of ArrayAdapter that provides the list of
 * recommended friends.
 * 
 */
public class RecommendFriendAdapter extends ArrayAdapter {
   /**
    * This is the same list passed to the ArrayAdapter superclass, so changes made through either
    * reference are seen by both.
    */
   public ArrayList items;
   private Context context;
   private ImageLoader imageLoader;   
   boolean loading = false;
   public boolean enabled = true;    
   
   public RecommendFriendAdapter(Context pContext, int pTextViewResourceId, ArrayList pItems) {
      super(pContext, pTextViewResourceId, pItems);
      this.items = pItems;
      this.context = pContext;
      imageLoader = new ImageLoader(pContext);         
   }
   
   public void clearImageCache(){
      imageLoader.clearCache();
   }
   
   
   public void release(){
      imageLoader.destroy();
      imageLoader.clearCache();
      imageLoader = null;
   }
   
   @Override
   public View getView(int pPosition, View pConvertView, ViewGroup pParent) {      
      // A new row is inflated and bound for every position; recycled views are not reused.
      {
         try {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = vi.inflate(R.layout.pa_friend_recommend_friend_list_row, null);
            // Assigned right after inflation so that an exception later still returns the new row.
            pConvertView = v;
            TypefaceApplier.applyFonts(v);
            
            // Stays -1 on other screens, so no row is highlighted. Any exception from the screen
            // lookups is ignored, and the row then keeps the layout's default background.
            int selected = -1;
            try{
               // 9: friends screen, 16: profile screen
               if(PAMainActivity.getInstance().getScreenType() == 9){
                  selected = ((PAMainActivity)context).getFriendsScreen().getCurrentTabIndex();
               }
               else if(PAMainActivity.getInstance().getScreenType() == 16){
                  // The mutual-friend position is consulted only when the friend-of-friend
                  // position is negative.
                  int index = ((PAMainActivity)context).getProfileScreen().getFriendOfFriendPosition();
                  if(index >= 0){
                     selected = index;
                  }
                  else{
                     index = ((PAMainActivity)context).getProfileScreen().getMutualFriendPosition();
                     selected = index;
                  }
               }
               
               if(pPosition == selected){                  
                  v.setBackgroundColor(context.getResources().getColor(R.color.background_item_list_selected));
               }
               else{                  
                  v.setBackgroundColor(context.getResources().getColor(R.color.background_item_list_normal));
               }
            }
            catch(Exception ex){}
                        
            GameInfo o = (GameInfo)items.get(pPosition);
            if (o != null) {
               LinearLayout moreLayout = (LinearLayout)v.findViewById(R.id.pa_friend_recommend_extra_text);
               TextView wins = (TextView)v.findViewById(R.id.pa_friend_wins_label);
               ImageView imgPhoto = (ImageView)v.findViewById(R.id.pa_friend_recommend_avatar);
               ImageView imgLevel = (ImageView)v.findViewById(R.id.pa_friend_recommend_level);
               TextView txtUserName = (TextView)v.findViewById(R.id.pa_friend_recommend_name);
               TextView txtApps = (TextView)v.findViewById(R.id.pa_friend_recommend_app_count);
               
               String id = o.getCode();
               
               try{
                  // A non-numeric or out-of-range level is ignored, and the level image keeps the
                  // layout's own background.
                  int level = Integer.parseInt(o.getDescription().trim());              
                  imgLevel.setBackgroundResource(PAMainActivity.getInstance().levelIcons[level]);              
               }
               catch(Exception e){
               }
               
               //======/ username /===========
               if(txtUserName != null){                
                  txtUserName.setText(id);
               }
               
               //======/ more apps count/=============
               if(txtApps != null){
                  txtApps.setText(o.getImageUrl());                
               }
               
               //======/photo /===========
               if(imgPhoto != null){
                  // An empty photo URL shows the default image; otherwise the view is tagged with
                  // the URL before loading.
                  if(o.getValue().length() > 0)
                  {
                     imgPhoto.setTag(o.getValue());
                     imageLoader.displayImageWithPlaceholder(o.getValue(),imgPhoto,false);
                  }
                  else{                           
                     imgPhoto.setImageResource(R.drawable.pa_no_photo_user);                  
                  }
               }
               
               //======/ win status/==========
               if(o.getLabel().equals("0")){
                  int orange = Color.parseColor("#2eb0db");
                  wins.setTextColor(orange);
                  wins.setText(context.getString(R.string.pa_text_not_play));
                  wins.setSingleLine(false);
                  txtApps.setVisibility(View.GONE);
               }
            }
            pConvertView = v;
         
         } catch (Exception e) {
         }
      }
      
      
     return pConvertView;
   }
   
  
}
