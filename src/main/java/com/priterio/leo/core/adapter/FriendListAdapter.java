/*
 * Binds OpponentInfo entries to friend-list rows and supplies an A–Z section index for fast
 * scrolling. getView inflates or reuses a row, colours it by the friends screen's selected
 * position, sets the level icon, and decides whether the row shows a letter header or a divider by
 * comparing the first letter of its name with the previous item's. When
 * FriendListView.selectedPosition is positive, the rows before it form a "Newly Added" group.
 * notifyDataSetChanged rebuilds the section table so that getPositionForSection returns the first
 * row for each letter. release destroys the ImageLoader and sets it to null, so it must be the
 * last call made on the adapter.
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
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.ui.FriendListView;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends ArrayAdapter implements SectionIndexer{
   private ArrayList items;
   /**
    * Section labels returned by getSections; a name whose upper-cased first character is not one
    * of these 26 letters, such as a digit or accented letter, is given no section entry.
    */
   private String letters[] = { "A","B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
   /**
    * Kept parallel to letters: sectionTitles holds the same strings so indexOf can map a character
    * to its section index, and sectionPositions holds the list position of that letter's first
    * item, or -1 when no item starts with it.
    */
   private List sectionTitles;
   private List sectionPositions;
   private Context context;
   private ImageLoader imageLoader;
    
   /**
    * Every section starts at -1 here and is filled only when notifyDataSetChanged runs, so
    * getPositionForSection returns -1 for every letter until then.
    */
   public FriendListAdapter(Context pContext, int pTextViewResourceId, ArrayList pItems) {
      super(pContext, pTextViewResourceId, pItems);
      this.items = pItems;
      this.context = pContext;
      imageLoader = new ImageLoader(pContext);         
      
      sectionTitles = new ArrayList();
      sectionPositions = new ArrayList();
      
      buildSections();
      
   }
   
   /**
    * Resets the table to the 26 letters with position -1 each; clearing first keeps both lists at
    * exactly 26 entries across repeated calls instead of appending more.
    */
   public void buildSections() {
      
      sectionTitles.clear();
      sectionPositions.clear(); // clear out old items
      
      for (int x=0; x<letters.length; x++) {
         sectionTitles.add(letters[x]);
         sectionPositions.add(-1);
      }
      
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
      // Exceptions while binding are reported to BugSense, and the row bound so far is still
      // returned.
      try {
         View v = pConvertView;
         if(v == null){            
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.pa_friend_list_row, null);
            TypefaceApplier.applyFonts(v);
         }
         // Assigned before binding so that an exception further down still returns the inflated
         // row.
         pConvertView = v;
         
         LinearLayout itemlist = (LinearLayout)v.findViewById(R.id.pa_myfriends_item_list);
         // The row the friends screen reports as selected gets the highlight colour; every other
         // row is set to the normal colour explicitly, because a recycled view would otherwise
         // keep the highlight.
         if(pPosition == ((PAMainActivity)context).getFriends().getSelectedPosition()){            
            itemlist.setBackgroundColor(0xffcbdfe5);
         }
         else{            
            itemlist.setBackgroundColor(0xffe2e3e4);
         }         
        
         final OpponentInfo o = (OpponentInfo)items.get(pPosition);
         if (o != null) {            
            LinearLayout layoutHeader = (LinearLayout)v.findViewById(R.id.pa_myfriends_layout_header);
            TextView txtHeader = (TextView)v.findViewById(R.id.pa_myfriends_txt_header);
            View divider = v.findViewById(R.id.pa_myfriends_divider_bar);
            ImageView imgPhoto = (ImageView)v.findViewById(R.id.pa_myfriends_img_UserPhoto);
            ImageView imgLevel = (ImageView)v.findViewById(R.id.pa_myfriends_img_level);
            TextView txtUserName = (TextView)v.findViewById(R.id.pa_myfriends_txt_UserName);
            TextView txtWinCount = (TextView)v.findViewById(R.id.pa_myfriends_txt_WinCount);
            TextView wins = (TextView)v.findViewById(R.id.pa_friend_wins_label);
            TextView current_play = (TextView)v.findViewById(R.id.pa_myfriends_txt_currentplay);
            
            try{
               // A level that is not a number, or that falls outside levelIcons, lands in the
               // catch and clears the icon; for example " 3 " trims to 3 and shows levelIcons[3].
               int level = Integer.parseInt(o.getLevel().trim());              
               imgLevel.setBackgroundResource(PAMainActivity.getInstance().levelIcons[level]);              
            }
            catch(Exception e){
               imgLevel.setBackgroundResource(0);
            }

          
            //======/ Header section /===========
            
            final String sNextAlpha = o.getName();
            // An empty name makes charAt(0) throw; the outer catch reports it, and the rest of the
            // row is left unbound.
            final char nextheader = sNextAlpha.toUpperCase().charAt(0);
                        
            // Static position shared with FriendListView; when it is positive, items 0 to
            // selected-1 are the newly added friends and the alphabetical part of the list starts
            // at selected.
            final int selected = FriendListView.selectedPosition;
            final int startIndex = 0;
            
            // Example with selected = 3: row 0 shows the "Newly Added" header, rows 1 and 2 show
            // only dividers, row 3 shows its own letter header with extra top padding, and rows
            // from 4 on compare their letter with the row before.
            if(selected > startIndex){ // newly added friends come first
               if(pPosition == 0){
                  txtHeader.setText("Newly Added");  
                  txtHeader.setTag("bold");
                  layoutHeader.setVisibility(View.VISIBLE);
                  divider.setVisibility(View.GONE);
               }
               else if(pPosition > startIndex && pPosition < selected){  
                  layoutHeader.setVisibility(View.GONE);
                  divider.setVisibility(View.VISIBLE);
               }
               else if(pPosition == selected){                  
                  txtHeader.setPadding(0, 15, 0, 0);
                  txtHeader.setText(Character.toString(nextheader));
                  layoutHeader.setVisibility(View.VISIBLE);
                  divider.setVisibility(View.GONE);             
               }
               else{
                  // Comparing with the previous item puts a header only on the first row of each
                  // letter; for example "Bob" after "Anna" shows "B", while "Ben" after "Bob"
                  // shows a divider.
                  final OpponentInfo obj = (OpponentInfo)items.get(pPosition - 1);
                  char prevheader = obj.getName().toUpperCase().charAt(0);
                  
                  if(nextheader != prevheader) { // first letter differs from the previous item
                     txtHeader.setText(Character.toString(nextheader));
                     layoutHeader.setVisibility(View.VISIBLE);
                     divider.setVisibility(View.GONE);
                  } else {
                     layoutHeader.setVisibility(View.GONE);
                     divider.setVisibility(View.VISIBLE);                     
                  }
               }
            }
            else{               
               // When there is no newly added group, row 0 always opens with its letter header.
               if(pPosition == 0) {
                  txtHeader.setText(Character.toString(nextheader));
                  layoutHeader.setVisibility(View.VISIBLE);
                  divider.setVisibility(View.GONE);
               } else {
                  final OpponentInfo obj = (OpponentInfo)items.get(pPosition - 1);
                  char prevheader = obj.getName().toUpperCase().charAt(0);
                  if(nextheader != prevheader) { // first letter differs from the previous item
                     txtHeader.setText(Character.toString(nextheader));
                     layoutHeader.setVisibility(View.VISIBLE);
                     divider.setVisibility(View.GONE);
                  } else {
                     layoutHeader.setVisibility(View.GONE);
                     divider.setVisibility(View.VISIBLE);
                  }
               }
            }
            
            

            //======/ username /===========
            if(txtUserName != null){
               txtUserName.setText(sNextAlpha);
                              
               // The selected state is set on every bind so that a recycled row does not keep an
               // earlier selection.
               if(pPosition == ((PAMainActivity)context).getFriends().getSelectedPosition()){
                  txtUserName.setSelected(true);
               }
               else{
                  txtUserName.setSelected(false);
               }
            }
            
            //======/ win status/==========
            if(wins != null && txtWinCount != null){
               // Only a play count of exactly "0" shows the not-played text, which may wrap over
               // several lines, and hides the count. Any other value, including an empty string,
               // shows the wins label with the count.
               if(o.getPlayCount().equals("0")){
                  int orange = Color.parseColor("#2eb0db");
                  wins.setTextColor(orange);
                  wins.setText(context.getString(R.string.pa_text_not_play));
                  wins.setSingleLine(false);
                  txtWinCount.setVisibility(View.GONE);
               }
               else{
                  int orange = Color.parseColor("#42444a");
                  wins.setTextColor(orange);
                  wins.setText(context.getString(R.string.pa_text_win));
                  wins.setSingleLine(true);
                  txtWinCount.setVisibility(View.VISIBLE);
               }
            }
            
            //======/win count/=============
            if(txtWinCount != null){
               txtWinCount.setText(o.getWinCount());                
            }
            
            //======/photo /======
            if(imgPhoto != null){
               // An empty URL shows the default no-photo image; otherwise the view is tagged with
               // its URL before being handed to the loader.
               if(o.getPhotoUrl().length() > 0)
               {
                  imgPhoto.setTag(o.getPhotoUrl());
                  imageLoader.displayImageWithPlaceholder(o.getPhotoUrl(),imgPhoto,false);
               }
               else{                           
                  imgPhoto.setImageResource(R.drawable.pa_no_photo_user);               
               }
            }          
         }
         pConvertView = v; 
      } catch (Exception e) {
         BugSenseHandler.sendException(e);
      }

     return pConvertView;
   }
   
   
   @Override
   public void notifyDataSetChanged() {
      super.notifyDataSetChanged();
      
      buildSections();
      
      if(items != null) {
         // Walks from the last item down so each letter's entry ends at its smallest index, which
         // is the first row for that letter; for example Amy(0), Ann(1), Bob(2) set A to 0 and B
         // to 2. Empty names are skipped.
         for(int i = items.size() - 1; i > -1; i--) {
            final String name = ((OpponentInfo)items.get(i)).getName();
            if(name.length() == 0) {
               continue;
            }
            final char firstChar = name.toUpperCase().charAt(0);
            final int sectionPos = sectionTitles.indexOf(Character.toString(firstChar));
            
            // Characters outside A–Z are ignored, leaving those sections at -1.
            if(sectionPos > -1) {
               sectionPositions.set(sectionPos, i);
            }
         }
      }
      
   }
      
   
   
   @Override
   public Object[] getSections() {
       // Returns the internal array itself rather than a copy.
       return letters;
   }
  
   @Override
   public int getPositionForSection(int sectionIndex) {
      // Returns -1 for a letter that has no items; a sectionIndex above 25 throws
      // IndexOutOfBoundsException.
      return (Integer)sectionPositions.get(sectionIndex);
   }

   @Override
   public int getSectionForPosition(int position) {
       // Every position maps to section 0.
       return 0;
   }
}
