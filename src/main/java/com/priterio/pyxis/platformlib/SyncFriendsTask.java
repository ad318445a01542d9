package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.Requests.TaskScheduler;
import com.priterio.pyxis.ResultCallback;

/**
 * Queues a contact-friend sync as a tagged task on the shared scheduler.
 */
class SyncFriendsTask implements Runnable {
    final PlatformContext owner;
    private final ResultCallback resultHandler;

    SyncFriendsTask(final PlatformContext owner, final ResultCallback resultHandler) {
        this.owner = owner;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        String contactList = owner.readContactsJson();

        // current approach is making request queue here
        Task task = new Task();
        task.setTag("SyncFriendAfterSignup");
        // The token is read now but checked only when the task runs, inside
        // SyncFriendsRequestTask.
        task.configure(2, 0, new SyncFriendsRequestTask(this, contactList, task,
                this.resultHandler), this.resultHandler, false, false, false);
        // If the scheduler is not initialized, the task is dropped without notice.
        if (TaskScheduler.isInitialized()) {
            TaskScheduler.getInstance().enqueue(task);
        }
    }
}
