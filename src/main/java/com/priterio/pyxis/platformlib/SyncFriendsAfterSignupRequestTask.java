package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.Requests.TaskScheduler;

/**
 * Checks the Telegram token; it queues the sync or fails the outer task with the
 * empty-contact-list message.
 */
class SyncFriendsAfterSignupRequestTask implements Runnable {
    final SyncFriendsAfterSignupTask parent;

    private final String accessToken;
    private final Task request;

    SyncFriendsAfterSignupRequestTask(final SyncFriendsAfterSignupTask parent, final String accessToken, final Task request) {
        this.parent = parent;
        this.accessToken = accessToken;
        this.request = request;
    }

    @Override
    public void run() {
        // A token of three characters or fewer counts as empty.
        if (accessToken != null && accessToken.length() > 3) {
            Task innerTask = new Task();
            innerTask.configure(2, 0, new SyncFriendsAfterSignupInnerTask(this, accessToken),
                    null, false, false, false);
            if (TaskScheduler.isInitialized()) {
                TaskScheduler.getInstance().enqueue(innerTask);
            }
        } else {
            // The contact-list message is reused here for a Telegram token.
            request.handleResponse(-1, JsonResults.buildResponse(2, parent.owner.activity.getString(PlatformContext.getResourceId(parent.owner.activity, "pa_msg_contactlist_empty",
                    "string", parent.owner.activity.getPackageName()))));
        }
    }
}
