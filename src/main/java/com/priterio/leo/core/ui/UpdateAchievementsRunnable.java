/*
 * Main-thread step that copies fetched achievement data into the AchievementsView2 text views,
 * then closes the progress dialog. Each totalWinsList entry fills the label and formatted count at
 * the same index in achievementTexts and achievementGetTexts. Each getWinsList entry does the same
 * for sectionTexts and sectionGetTexts.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.LabeledValueData;
import com.priterio.leo.core.data.TokenInfo;

import java.util.ArrayList;

class UpdateAchievementsRunnable implements Runnable
{
    final LoadAchievementsRunnable owner;

    UpdateAchievementsRunnable(LoadAchievementsRunnable paeloadachievementsrunnable)
    {
        owner = paeloadachievementsrunnable;
    }

    @Override
    public void run()
    {
        if(owner.owner.achievementData != null)
        {
            String s = owner.owner.activity.getString(R.string.pa_achievements_txt_total_wins);
            int i = 0;
            // Entries map to views by position, so each array needs at least as many slots as its
            // list has entries.
            for(LabeledValueData labeledvaluedata : (ArrayList<LabeledValueData>)owner.owner.achievementData.totalWinsList)
            {
                owner.owner.achievementTexts[i].setText(labeledvaluedata.getLabel());
                String s1 = String.format(s, new Object[] {
                    labeledvaluedata.getValue()
                });
                owner.owner.achievementGetTexts[i].setText(s1);
                i++;
            }

            String s2 = owner.owner.activity.getString(R.string.pa_achievements_txt_get_wins);
            int j = 0;
            for(TokenInfo tokeninfo : (ArrayList<TokenInfo>)owner.owner.achievementData.getWinsList)
            {
                owner.owner.sectionTexts[j].setText(tokeninfo.getSecret());
                String s3 = String.format(s2, new Object[] {
                    tokeninfo.getToken()
                });
                owner.owner.sectionGetTexts[j].setText(s3);
                j++;
            }

            // Cleared after display, so the next LoadAchievementsRunnable run fetches fresh data.
            owner.owner.achievementData = null;
        }
        // Runs whether or not data arrived, so the dialog also closes after a failed fetch.
        PAManagerCore.getInstance().progressDialogDismiss();
    }
}
