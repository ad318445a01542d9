package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.Requests.TaskScheduler;

/**
 * Queues a Telegram friend sync after signup, with no result handler.
 */
class SyncFriendsAfterSignupTask implements Runnable {
    final PlatformContext owner;

    SyncFriendsAfterSignupTask(final PlatformContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The Telegram token is used as the contact list.
        String contactList = owner.readTelegramContacts();

        // current approach is making request queue here
        Task task = new Task();
        task.setTag("SyncFriendAfterSignup");
        task.configure(2, 0, new SyncFriendsAfterSignupRequestTask(this, contactList,
                task), null, false, false, false);
        // Without a ready scheduler the sync is skipped.
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }
}
