package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.Requests.TaskScheduler;
import com.priterio.pyxis.ResultCallback;

/**
 * Checks the contact token; it queues the sync request or fails the outer task with the empty-list
 * message.
 */
class SyncFriendsRequestTask implements Runnable {
    final SyncFriendsTask task;
    private final String accessToken;
    private final Task request;
    private final ResultCallback resultHandler;

    SyncFriendsRequestTask(final SyncFriendsTask task, final String accessToken, final Task request,
                           final ResultCallback resultHandler) {
        this.task = task;
        this.accessToken = accessToken;
        this.request = request;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        // The same check as the contact login: three characters or fewer counts as empty.
        if (accessToken != null && accessToken.length() > 3) {
            Task innerTask = new Task();
            innerTask.configure(2, 0, new SyncFriendsInnerTask(this, this.accessToken),
                    this.resultHandler, false, false, false);
            if (TaskScheduler.isInitialized()) {
                TaskScheduler.getInstance().enqueue(innerTask);
            }
        } else {
            // Status -1 with response status 2 fails the outer task; resultHandler receives it
            // through that task.
            request.handleResponse(-1, JsonResults.buildResponse(2,
                    task.owner.activity.getString(PlatformContext.getResourceId(task.owner.activity, "pa_msg_contactlist_empty",
                            "string", task.owner.activity.getPackageName()))));
        }
    }
}
