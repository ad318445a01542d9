/*
 * Binds GameItem entries to leaderboard rows and reuses recycled views. The item's getName text
 * fills the rank column, getImage the user name, getQuantity is compared with the signed-in user
 * id, getNumber gives the win count, getDescription the photo URL and getLabel the level. The row
 * at the leaderboard screen's friends-selected position is highlighted and hands its photo view to
 * PAManagerCore. The signed-in user's own row gets a grey background that replaces that highlight.
 * release destroys the ImageLoader and sets it to null, so it must be the last call made on the
 * adapter.
 */
package com.priterio.leo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.data.GameItem;

import java.util.ArrayList;

public class LeaderboardAdapter extends ArrayAdapter {
   private ArrayList items;
   private Context context;
   private ImageLoader imageLoader;
    
   public LeaderboardAdapter(Context pContext, int textViewResourceId, ArrayList pItems) {
      super(pContext, textViewResourceId, pItems);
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
      // Any exception while binding is reported to BugSense, and the row view (the freshly
      // inflated one when no convert view was passed) is returned as it was.
      try {
         View v = pConvertView;
         if(v == null){            
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.pa_leaderboard_item, null);
            pConvertView = v;
            TypefaceApplier.applyFonts(v);
         }
         
         GameItem o = (GameItem)items.get(pPosition);
         // Only the row at the friends-selected position registers its photo ImageView with
         // PAManagerCore and gets the highlight colour; every other row is reset to the normal
         // colour.
         if(pPosition == ((PAMainActivity)context).getLeaderboardScreen().getFriendsSelectedPosition()){
            PAManagerCore.getInstance().setOpponentPhoto((ImageView)v.findViewById(R.id.pa_leaderboard_img_userphoto));
            v.setBackgroundColor(0xffcbdfe5);
         }
         else{
            v.setBackgroundColor(0xffe2e3e4);
         }
         if (o != null) {
            TextView txtRanking = (TextView)v.findViewById(R.id.pa_leaderboard_txt_index);
            ImageView imgPhoto = (ImageView)v.findViewById(R.id.pa_leaderboard_img_userphoto);
            ImageView imgInfo = (ImageView)v.findViewById(R.id.pa_leaderboard_img_info);
            ImageView imgAchievement = (ImageView)v.findViewById(R.id.pa_leaderboard_achievement_level);
            TextView txtUserName = (TextView)v.findViewById(R.id.pa_leaderboard_txt_username);
            TextView txtWinCount = (TextView)v.findViewById(R.id.pa_leaderboard_txt_wincount);
              
            if(txtRanking != null) {
               txtRanking.setText(o.getName());
            }
            
            if(txtUserName != null){
               // The user id is compared case-insensitively with the item's quantity field. The
               // user's own row always shows the raw value, even when it is blank; other rows with
               // a blank value fall back to the no-name string.
               if(PAManagerCore.getInstance().publicData.getUserId().equalsIgnoreCase(o.getQuantity())){
                  txtUserName.setText(o.getImage());
               }
               else if(o.getImage().trim().length() < 1){
                  txtUserName.setText(context.getString(R.string.pa_text_leaderboard_noname));
               }
               else{
                  txtUserName.setText(o.getImage());
               }
            }
            
            if(txtWinCount != null){
               txtWinCount.setText(o.getNumber());
            }
            
            if(imgPhoto != null){  
               // An empty photo URL shows the default image; otherwise the view is tagged with the
               // URL and loaded with a placeholder.
               if(o.getDescription().length() > 0){
                  imgPhoto.setTag(o.getDescription());
                  imageLoader.displayImageWithPlaceholder(o.getDescription(),imgPhoto,false);
               }
               else{                           
                  imgPhoto.setImageResource(R.drawable.pa_no_photo_user);               
               }
            }
            
            if(imgInfo != null){
               // For the user's own row this grey overrides the colour set above, including the
               // selection highlight. Both branches clear the info image, and the grey is applied
               // only when the info view exists.
               if(PAManagerCore.getInstance().publicData.getUserId().equalsIgnoreCase(o.getQuantity())){
                  v.setBackgroundColor(0xffd5d5d5);
                  imgInfo.setImageDrawable(null);
               }
               else{
                  imgInfo.setImageDrawable(null);
               }
            }
            
            if(imgAchievement != null){
               try{
                  // Made visible first because a recycled row may have hidden it; a non-numeric or
                  // out-of-range level hides it again in the catch.
                  imgAchievement.setVisibility(View.VISIBLE);
                  int level = Integer.parseInt(o.getLabel().trim());              
                  imgAchievement.setBackgroundResource(PAMainActivity.getInstance().levelIcons[level]);              
               }
               catch(Exception e){
                  Logger.print("Sam - error imgAchievement - e=" + e);
                  imgAchievement.setVisibility(View.GONE);
               }

            }
         }
         pConvertView = v; 
      } catch (Exception e) {
         BugSenseHandler.sendException(e);
      }

     return pConvertView;
   }    
}
