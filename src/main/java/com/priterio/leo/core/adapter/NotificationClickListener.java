/*
 * Handles taps on action buttons in the expandable notification list. The tapped view's tag holds
 * "groupIndex-action": the index picks a PANotifyItemData from the adapter's items, and the action
 * code chooses among rematch, accepting a friend request, starting an accepted challenge, offering
 * an app download, opening rewards and deleting the notification. The group is collapsed before
 * any action. Challenge actions store opponent details on the PAManagerCore singleton before
 * calling startChallengeGame. For guest accounts, rematch and friend-request taps only refresh
 * game info.
 */
package com.priterio.leo.core.adapter;

import android.view.View;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.PANotifyItemData;

class NotificationClickListener implements View.OnClickListener {
    /**
     * Supplies the context, the items list and the inner expandable adapter; the group index from
     * the tag must be a valid index into items.
     */
    final PAExNotificationAdapter adapter;

    NotificationClickListener(final PAExNotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final PAMainActivity mainActivity = (PAMainActivity)adapter.context;
        // Example: a tag of "2-5" gives group 2 and action 5. A missing tag, a tag without a dash
        // or a non-numeric part throws before anything is changed.
        final String[] gIndex_Action = ((String)v.getTag()).split("-");
        final int groupIndex = Integer.parseInt(gIndex_Action[0]);
        final int nAction = Integer.parseInt(gIndex_Action[1]);    
        final PANotifyItemData itemsData = (PANotifyItemData)adapter.items.get(groupIndex);
        
        // The collapse happens for every tag that parses, including action codes that the switch
        // below does not handle.
        mainActivity.getNotificationScreen().getExpandableList().collapseGroup(groupIndex);
                
        switch(nAction){
            case 3:{//3 Finish challenge ==> Rematch             
                if(PAManagerCore.getInstance().isGuestAccount()) {
                    mainActivity.refreshGameInfo();
                } else {
                    if(itemsData != null) {
                        // Opponent details are stored before startChallengeGame is called; if
                        // itemsData is null, whatever opponent values were stored earlier stay in
                        // place.
                        PAManagerCore.getInstance().setChallengeId(itemsData.getCompeteNo());
                        PAManagerCore.getInstance().setOpponentId(itemsData.getOpponentId());
                        PAManagerCore.getInstance().setOpponentName(itemsData.getOpponentName());
                        PAManagerCore.getInstance().setOpponentPAScore(itemsData.getOpponentPaScore());
                        PAManagerCore.getInstance().setOpponentAdScore(itemsData.getOpponentAdScore());
                        PAManagerCore.getInstance().setOpponentPhotoURL(itemsData.getOpponentPhoto().trim());
                    }                    
                    
                    // Type 3 marks the rematch path, and case 5 below uses type 2; both record 8
                    // as the source screen.
                    PAManagerCore.getInstance().setChallengeFromScreen(8);
                    PAManagerCore.getInstance().setChallengeType(3);
                    PAManagerCore.getInstance().startChallengeGame(mainActivity);
                    mainActivity.getNotificationScreen().setSelectedIndex(-1);
                    // The rematched notification is removed from the shared items list and the
                    // inner adapter is refreshed; when no groups remain, the screen shows the
                    // empty-list text.
                    adapter.items.remove(itemsData);
                    adapter.adapter.notifyDataSetChanged();
                    if(adapter.adapter.getGroupCount() <= 0) {
                        mainActivity.getNotificationScreen().setInfoText(mainActivity.getString(R.string.pa_text_notify_list_empty));
                    }                    
                }
                break;
            }
            
            case 4:{//4 Friend request ==> Accept
                if(PAManagerCore.getInstance().isGuestAccount()) {
                    mainActivity.refreshGameInfo();
                } else {
                    mainActivity.getNotificationScreen().markItemRead(itemsData);
                }
                break;
            }
            case 5:{//5 Accept challenge ==> Start game
                if(itemsData != null) {
                    PAManagerCore.getInstance().setOpponentId(itemsData.getUserId());
                    PAManagerCore.getInstance().setOpponentName(itemsData.getUserNickname());
                    // For an accepted challenge, the opponent score slot holds the
                    // pending-challenge string instead of a score.
                    PAManagerCore.getInstance().setOpponentPAScore(mainActivity.getString(R.string.pa_text_pending_challenge));
                    PAManagerCore.getInstance().setOpponentAdScore(itemsData.getUserAdScore());
                    PAManagerCore.getInstance().setOpponentPhotoURL(itemsData.getUserPhoto().trim());
                }
                    
                PAManagerCore.getInstance().setChallengeFromScreen(8);
                PAManagerCore.getInstance().setChallengeType(2);
                PAManagerCore.getInstance().startChallengeGame(mainActivity);
                mainActivity.getNotificationScreen().setSelectedIndex(-1);           
                break;
            }
            case 6:{ //6 ==> contains URL download APP
                // The URL is captured now and opened only if the user presses OK in the dialog.
                final String downloadAppUrl = itemsData.getAppUrl();                
                final CustomAlertDialog alertDlg = PAManagerCore.getInstance().sessionManager.createAlertDialog(mainActivity, 
                        mainActivity.getString(R.string.pa_msg_info), 
                        mainActivity.getString(R.string.pa_msg_info_download_on_browser));
                
                alertDlg.setLeftButton(mainActivity.getString(R.string.pa_msg_ok), new OpenUrlClickListener(this, downloadAppUrl, mainActivity));
                alertDlg.show();       
                mainActivity.getNotificationScreen().setSelectedIndex(-1);
           
                break;
            }
            
            // Reward-related actions
            case 7:
            // Codes 7, 8 and 104 fall through to the same rewards handling.
            case 8:
            case 104:
                mainActivity.getNotificationScreen().setSelectedIndex(-1);
                mainActivity.showRewards(); 
                break;
                
            // Remove the notification
            case 101:
            // Codes 101, 102 and 103 fall through to a delete request for this notification.
            case 102:
            case 103:
                mainActivity.getNotificationScreen().performAction(itemsData, "delete");
                break;            
        }
    }
    
    
}
