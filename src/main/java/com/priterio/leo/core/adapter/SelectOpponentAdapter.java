/*
 * Binds OpponentInfo entries to rows of the opponent picker, reusing recycled views. When smart
 * match is enabled, row 0 is a special entry: its name is blanked, its bottom section hidden and
 * its background taken from the smart-match drawables according to whether it is the opponent
 * screen's selected index. Every other row shows nickname, rank, win count and photo, and the
 * selected one also hands its photo view to PAManagerCore. Exceptions during binding are reported
 * to BugSense and logged.
 */
package com.priterio.leo.core.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.data.OpponentInfo;

import java.util.ArrayList;

public class SelectOpponentAdapter extends ArrayAdapter {
   private ArrayList items;
   /**
    * Row layout used for every position; it is passed both to the superclass and to the inflater
    * in getView.
    */
   private int layoutResourceId;
   private Context context;
   private ImageLoader imageLoader;
   /**
    * Defaults to true, so row 0 is treated as the smart-match entry until a caller switches it
    * off; the flag is read on each getView call.
    */
   private boolean smartMatchEnabled = true;
   
   
   public SelectOpponentAdapter(Context pContext, int pLayoutResourceId, ArrayList pItems) {
      super(pContext, pLayoutResourceId, pItems);
      this.context = pContext;
      this.layoutResourceId = pLayoutResourceId;
      this.items = pItems;
      imageLoader = new ImageLoader(pContext);
   }
   
   /**
    * Returns the live list the adapter binds, not a copy.
    */
   public ArrayList getItems(){
      return items;
   }
   
   public void clearImageCache(){
      imageLoader.clearCache();
   }
   
   public void setSmartMatchEnabled(boolean pEnabled){
      smartMatchEnabled = pEnabled;
   }
   
   @Override
   public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
      try {
         View v = pConvertView;
         if(v == null){
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against the parent without attaching gives the row layout parameters
            // suited to the list.
            v = vi.inflate(layoutResourceId, pParent, false);
            TypefaceApplier.applyFonts(v);
         }
         
         final OpponentInfo o = (OpponentInfo)items.get(pPosition);
                
         if (o != null) {
            LinearLayout layoutTop = (LinearLayout)v.findViewById(R.id.pa_select_opponent_friend_row_item_layout_top);
            RelativeLayout layoutBottom = (RelativeLayout)v.findViewById(R.id.pa_select_opponent_friend_row_item_layout_bottom);
            if(pPosition == 0 && smartMatchEnabled){
               TextView txtUserName = (TextView)v.findViewById(R.id.pa_select_opponent_friend_layout_username);
               if(txtUserName != null){
                  txtUserName.setText("");
               }
               // Gravity and bottom visibility are set in both branches because a recycled view
               // may previously have been the smart-match row.
               layoutTop.setGravity(Gravity.CENTER);
               layoutBottom.setVisibility(View.GONE);
               // The background resource set just below replaces this colour.
               v.setBackgroundColor(0xffe2e3e4);
                        
               if(pPosition == ((PAMainActivity)context).getOpponentScreen().getSelectedIndex()){
                  v.setBackgroundResource(R.drawable.pa_selectopponent_item_smartmatch_pressed);
               }
               else{
                  v.setBackgroundResource(R.drawable.pa_selectopponent_item_smartmatch_normal);
               }
            }
            else{
               if(pPosition == ((PAMainActivity)context).getOpponentScreen().getSelectedIndex()){                  
                  v.setBackgroundResource(R.drawable.pa_select_opponent_item_bg_press);
                  // Only a selected ordinary row registers its photo view with PAManagerCore; the
                  // smart-match row never does.
                  PAManagerCore.getInstance().setOpponentPhoto((ImageView)v.findViewById(R.id.pa_select_opponent_friend_layout_photo));
               }
               else{
                  v.setBackgroundResource(R.drawable.pa_select_opponent_item_bg_release);
               }
                     
               layoutTop.setGravity(Gravity.CENTER_VERTICAL);
               layoutBottom.setVisibility(View.VISIBLE);
            
               TextView txtUserName = (TextView)v.findViewById(R.id.pa_select_opponent_friend_layout_username);
               ImageView imgPhoto = (ImageView)v.findViewById(R.id.pa_select_opponent_friend_layout_photo);
               TextView txtRank = (TextView)v.findViewById(R.id.pa_select_opponent_friend_layout_rank);
               TextView txtVictories = (TextView)v.findViewById(R.id.pa_select_opponent_friend_layout_victories);
            
               if(txtUserName != null){
                  // A null, empty or blank nickname shows "No Name"; otherwise the nickname is
                  // shown untrimmed.
                  if(o.getNickname() != null && o.getNickname().trim().length() >= 1){
                     txtUserName.setText(o.getNickname());
                  }
                  else{
                     txtUserName.setText("No Name");
                  }
               }
            
               if(txtRank != null){                  
                  // The rank is trimmed before display; a null rank shows as empty.
                  txtRank.setText(o.getRank() != null ? o.getRank().trim() : "");
               }
            
               if(txtVictories != null){
                  txtVictories.setText(o.getWinCount());
               }
            
               if(imgPhoto != null){
                  // A null or empty URL shows the default image; otherwise the view is tagged with
                  // the URL before the loader fills it.
                  if(o.getPhotoUrl() != null && o.getPhotoUrl().length() > 0)
                  {
                     imgPhoto.setTag(o.getPhotoUrl());
                     imageLoader.displayImageWithPlaceholder(o.getPhotoUrl(), imgPhoto, false);
                  }
                  else{                           
                     imgPhoto.setImageResource(R.drawable.pa_no_photo_user);            
                  }
               }
            }
         }
         
         // The bound row is assigned for return only here; an exception before this point returns
         // the convert view exactly as it was passed in.
         pConvertView = v; 
      } catch (Exception e) {
         BugSenseHandler.sendException(e);
         Logger.print("Robin - PASelectOpponentFriendsAdapter - ERROR:"+ e);
      }

     return pConvertView;
   }
}
