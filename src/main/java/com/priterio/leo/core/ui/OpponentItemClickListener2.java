/*
 * Handles a tap on an opponent cell. It stores the position as the owner's selectedIndex, redraws
 * the grid so the selection shows, and schedules ScrollToPositionRunnable2 to run 50 ms later.
 * Selection is enabled only when opponent data exists.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.leo.core.Logger;

class OpponentItemClickListener2
    implements android.widget.AdapterView.OnItemClickListener {

    final OpponentSelectView owner;

    OpponentItemClickListener2(OpponentSelectView object) {
        owner = object;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Any exception, such as a null adapter or gridView, is only logged, and whatever steps
        // already ran stay applied.
        try{
            Logger.print("Alex - PASelectOpponentFriends - setOnItemClickListener - selectedIndex="+owner.selectedIndex+" position="+position);
            view.setSelected(true);
            owner.selectedIndex=position;
            owner.adapter.notifyDataSetChanged();
            owner.gridView.postDelayed(new ScrollToPositionRunnable2(this,position), 50);
            // selectedIndex was just set to the tapped position, so this check mostly depends on
            // opponentInfo and its userList being present.
            if(owner.opponentInfo!=null && owner.opponentInfo.userList!=null && owner.selectedIndex>=0) {
                owner.enableSelection();
            }
        } catch(Exception e) {
            Logger.print("Alex - PASelectOpponentFriends - mGridview - setOnItemClickListener - smoothScrollToPosition - ERROR:" + e);
        }

    }
    
}
