/*
 * Delayed grid scroll posted by OpponentItemClickListener2, which passes in the tapped position.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.Logger;

class ScrollToPositionRunnable2 implements Runnable {

    final OpponentItemClickListener2 owner;
    private final int position;

    ScrollToPositionRunnable2(final OpponentItemClickListener2 object, final int p) {
        owner = object;
        position = p;
    }

    public void run() {
        try{
            // With more than three entries it scrolls two items past the tap, capped at the last
            // index. With 10 entries, a tap at 4 scrolls to 6, and a tap at 8 scrolls to 9.
            if(owner.owner.opponentInfo!=null && owner.owner.opponentInfo.userList!=null && owner.owner.opponentInfo.userList.size() > 3) {
                if(owner.owner.selectedIndex < owner.owner.opponentInfo.userList.size()-2) {
                    owner.owner.gridView.smoothScrollToPosition(position+2);
                }else {
                    owner.owner.gridView.smoothScrollToPosition(owner.owner.opponentInfo.userList.size()-1);
                }
            } else {
                // With three or fewer entries, or with missing data, it scrolls straight to
                // selectedIndex.
                owner.owner.gridView.smoothScrollToPosition(owner.owner.selectedIndex);
            }
        } catch(Exception e) {
            Logger.print("Alex - PASelectOpponentFriendsAdapter - ERROR:" + e);
        }
    }
    
}
