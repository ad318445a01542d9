/*
 * Holds one unit of scheduled work: a runnable, an optional result callback, flags, timing and
 * retry and zombie counters, plus the state machine that TaskScheduler drives. A caller fills it
 * with configure and enqueues it. Dispatch moves it to RUNNING, then handleResponse or checkZombie
 * moves it on. Each transition also adjusts the scheduler's shared pending count when the
 * scheduler is initialized: entering RUNNING adds one, and DONE, DESTROY, HOLD and a final
 * REQUIRE_POSTPROCESS take one away. A failed long-running task goes back to READY instead of
 * ending while retryCount is at most maxRetries.
 */
package com.priterio.pyxis.Requests;

import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.gcm.GcmRegistrar;

import org.json.JSONObject;

public class Task {
    public static final int TASK_TYPE_GAME = 0;

    public static final int TASK_FLAG_NONE = 0;
    public static final int TASK_FLAG_IMMEDIATE = 1;
    public static final int TASK_FLAG_EXCLUSIVE = 2;

    public static final int TASK_STATE_READY = 0;
    public static final int TASK_STATE_RUNNING = 1;
    public static final int TASK_STATE_DONE = 2;
    public static final int TASK_STATE_DESTROY = 3;
    public static final int TASK_STATE_REQUIRE_POSTPROCESS = 4;
    public static final int TASK_STATE_HOLD = 5;

    /**
     * Shared by every task and read with different bounds: transition retries while retryCount <=
     * maxRetries, and TaskScheduler.canExecute forces postprocess once retryCount >= maxRetries.
     */
    public static int maxRetries = 2;
    /**
     * checkZombie increments zombieCount while it is at most this value. With 5, six calls raise
     * it to 6 and the seventh fails the task, unless a new transition to RUNNING resets the count
     * first.
     */
    public static int maxZombieCount = 5;

    /**
     * Milliseconds added to the current time by scheduleShortDelay (15 s) and scheduleLongDelay
     * (60 s).
     */
    private int shortDelay = 15000;
    private int longDelay = 60000;

    private int taskType = 0;
    private int flags = 0;
    /**
     * Holds one of the TASK_STATE_* values; configure resets it to READY.
     */
    private int state = 0;

    private Runnable runnable = null;
    private String tag = "";
    private String response = "";

    private boolean keepAlive = false;
    private boolean longRunning = false;
    private boolean retriable = false;

    private boolean done = false;

    private int retryCount = 0;
    private int zombieCount = 0;

    private ResultCallback request;

    /**
     * Wall-clock milliseconds before which canExecute skips the task; configure sets it to now, so
     * a new task is eligible on the next pass.
     */
    private long nextTime = 0;

    public int getTaskType() {
        return taskType;
    }

    /**
     * Side effects run before the state is stored, so the pending count changes whatever the
     * previous state was.
     */
    public void transition(int nextState) {
        switch (nextState) {
            case Task.TASK_STATE_DONE:
                if (TaskScheduler.isInitialized()) TaskScheduler.getInstance().decrementPending();
                break;
            case Task.TASK_STATE_RUNNING:
                // Restarting the zombie count here means checkZombie measures only the current
                // run.
                zombieCount = 0;

                if (TaskScheduler.isInitialized()) TaskScheduler.getInstance().incrementPending();
                break;
            case Task.TASK_STATE_REQUIRE_POSTPROCESS:
                // Example with maxRetries 2: a failing long-running task at retryCount 0 returns
                // to READY with retryCount 1. A task that is not long-running falls to the
                // final-failure branch at once.
                if (this.isLongRunning() && retryCount <= maxRetries) {
                    Logger.logTagged("TaskScheduler", "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
                    Logger.logTagged("TaskScheduler", "Has an error, this task will be retried.");

                    if (TaskScheduler.isInitialized()) TaskScheduler.getInstance().onTaskStart(this);
                    Logger.logTagged("TaskScheduler", "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");

                    // Only keep-alive tasks are pushed 60 s out; other tasks keep their old
                    // nextTime and can run again on the next pass.
                    if (this.isKeepAlive()) this.scheduleLongDelay();
                    // A failed run waits READY for its next one, so it no longer counts as pending;
                    // the return skips the final assignment.
                    if (this.state == Task.TASK_STATE_RUNNING && TaskScheduler.isInitialized()) TaskScheduler.getInstance().decrementPending();
                    this.state = Task.TASK_STATE_READY;
                    retryCount += 1;
                    // Returning here skips the final assignment, so the task stays READY rather
                    // than REQUIRE_POSTPROCESS.
                    return;
                } else {
                    // Final failure: the task stops counting as pending and keeps
                    // REQUIRE_POSTPROCESS, so runPendingTasks removes it.
                    if (TaskScheduler.isInitialized()) TaskScheduler.getInstance().decrementPending();

                    // Game-type tasks also report the failure to GcmRegistrar, but only when a
                    // platform context is set.
                    if (this.getTaskType() == Task.TASK_TYPE_GAME) if (PlatformContext.getInstance().context != null)
                        GcmRegistrar.onTaskFailed(PlatformContext.getInstance().context.getApplicationContext());
                }
                break;
            case Task.TASK_STATE_DESTROY:
                if (TaskScheduler.isInitialized()) TaskScheduler.getInstance().decrementPending();
                break;
            case Task.TASK_STATE_HOLD:
                if (TaskScheduler.isInitialized()) TaskScheduler.getInstance().decrementPending();
                break;

        }

        this.state = nextState;
    }

    /**
     * Resets state, retryCount, nextTime and done for reuse; tag, response and zombieCount keep
     * their previous values.
     */
    public void configure(int taskType, int flags, Runnable runnable, ResultCallback request, boolean keepAlive, boolean longRunning, boolean retriable) {
        this.taskType = taskType;
        this.flags = flags;
        this.runnable = runnable;
        this.state = TASK_STATE_READY;

        this.request = request;
        this.keepAlive = keepAlive;
        this.longRunning = longRunning;
        this.retriable = retriable;

        this.retryCount = 0;
        this.nextTime = System.currentTimeMillis();

        this.done = false;
    }

    /**
     * A resultCode of 1 is the success path; any other code is treated as a failure.
     */
    public void handleResponse(int resultCode, JSONObject json) {
        if (resultCode == 1) {
            if (this.hasRequest()) {
                // The transition runs before onResult, so the callback already sees the task as
                // DONE and no longer pending.
                transition(TASK_STATE_DONE);

                this.getRequest().onResult(resultCode, json);
            } else {
                transition(TASK_STATE_DESTROY);
            }
        } else {
            // A null json leaves the earlier response text unchanged.
            if (json != null) this.setResponse(json.toString());

            // optInt returns 0 when the key is absent, so only an explicit returncode of 3 puts
            // the task on HOLD.
            if (json != null && json.optInt("returncode") == 3) transition(TASK_STATE_HOLD);
            else transition(TASK_STATE_REQUIRE_POSTPROCESS);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public boolean isLongRunning() {
        return longRunning;
    }

    public boolean isRetriable() {
        return retriable;
    }

    public boolean isDone() {
        return done;
    }

    public int getFlags() {
        return flags;
    }

    public int getState() {
        return state;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public ResultCallback getRequest() {
        return request;
    }

    public void scheduleShortDelay() {
        nextTime = System.currentTimeMillis() + shortDelay;
    }

    public void scheduleLongDelay() {
        nextTime = System.currentTimeMillis() + longDelay;
    }

    public long getNextTime() {
        return nextTime;
    }

    public boolean hasRequest() {
        return request != null;
    }

    public boolean isRunning() {
        return state == TASK_STATE_RUNNING;
    }

    public String getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * The scheduler calls this on every pass while the task is RUNNING, and while a READY task is
     * refused by AppLifecycle. The failure goes through REQUIRE_POSTPROCESS, so a long-running
     * task may still be retried.
     */
    public void checkZombie() {
        if (zombieCount > maxZombieCount) {
            this.setResponse(this.getResponse() + ", This task is zombie.");
            this.transition(TASK_STATE_REQUIRE_POSTPROCESS);
        } else zombieCount += 1;
    }

    public String getResponse() {
        return response;
    }
}
