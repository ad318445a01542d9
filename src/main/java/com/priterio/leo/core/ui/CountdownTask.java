/*
 * Timer task that counts down a DashboardView's remaining seconds. At zero it asks the dashboard
 * to reload its leaderboard on the main thread; otherwise it refreshes the countdown from the
 * timer thread.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{
    final DashboardView owner;


    CountdownTask(DashboardView dashboardview)
    {
        owner = dashboardview;
    }


    @Override
    public void run()
    {
        // Each tick subtracts remainderSeconds when positive, else 60: from 150 with
        // remainderSeconds 30 it goes to 120, and with 0 it goes to 90.
        owner.remainingSeconds = owner.remainingSeconds - (((((owner.remainderSeconds > 0 ? owner.remainderSeconds : 60)))));
        if (owner.remainingSeconds <= 0)
        {
            owner.remainingSeconds = 0;
            PAManagerCore.getInstance().mainHandler.post(new Runnable() {
                public void run() {
                    owner.reloadLeaderboard();
                }
            });
        } else
        {
            owner.updateCountdown();
        }
    }
}
