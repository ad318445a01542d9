/*
 * Keeps a process-wide list of Task objects and runs them through an Android Handler. initialize
 * must run once, creating the list, before getInstance works. enqueue adds a task, may first
 * remove same-tag duplicates or clear the list, and dispatches IMMEDIATE and EXCLUSIVE tasks at
 * once. runPendingTasks dispatches each task that canExecute accepts, then drops tasks left in
 * DONE, DESTROY or REQUIRE_POSTPROCESS. Task.transition updates the pending count, which limits
 * canExecute to starting tasks while fewer than three are pending.
 */
package com.priterio.pyxis.Requests;

import android.os.Handler;

import com.priterio.pyxis.int_.AppLifecycle;

import java.util.ArrayList;
import java.util.Iterator;

public class TaskScheduler {
    private static boolean initialized = false;

    /**
     * Created at class load along with its no-argument Handler, which binds to the loading
     * thread's Looper; runnables are posted to that thread.
     */
    public static TaskScheduler INSTANCE = new TaskScheduler();
    private ArrayList<Task> tasks;
    /**
     * Static count of running tasks, changed only through the synchronized incrementPending and
     * decrementPending.
     */
    private static int pendingCount = 0;
    private Handler handler = new Handler();

    public static TaskScheduler getInstance() {
        if (!initialized) {
            throw new IllegalArgumentException("You must call TaskScheduler.initialize() before getInstance()");
        }

        return INSTANCE;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The flag is set only after the list exists, so getInstance never returns an instance without
     * a list. After shutdown, a new initialize replaces the list with an empty one.
     */
    public static void initialize() {
        if (!initialized) {
            synchronized (INSTANCE) {
                // Check again inside the block
                if (!initialized) {
                    INSTANCE.createTaskList();

                    initialized = true;
                }
            }
        }
    }

    /**
     * Returns true only for a task that is not RUNNING, REQUIRE_POSTPROCESS, DONE or DESTROY,
     * while fewer than three tasks are pending, once nextTime has passed (0 or a past time
     * qualifies), and when AppLifecycle.canProceed accepts its type.
     */
    private boolean canExecute(Task task) {
        boolean result = false;

        if (task.getState() == Task.TASK_STATE_RUNNING) {
            task.checkZombie();
        } else if (task.getState() != Task.TASK_STATE_REQUIRE_POSTPROCESS && task.getState() != Task.TASK_STATE_DONE &&
                task.getState() != Task.TASK_STATE_DESTROY && getPendingCount() < 3 &&
                (task.getNextTime() <= 0 || task.getNextTime() <= System.currentTimeMillis())) {
            // Hitting the retry limit moves the task to postprocess and skips it; a long-running
            // task that Task.transition sends back to READY for its last retry still runs.
            if (task.getRetryCount() >= Task.maxRetries) {
                task.setResponse(task.getResponse() + ", Overed counter to try.");
                task.transition(Task.TASK_STATE_REQUIRE_POSTPROCESS);
                if (task.getState() == Task.TASK_STATE_REQUIRE_POSTPROCESS) return false;
            }

            if (AppLifecycle.canProceed(task.getTaskType())) {
                result = true;
            } else {
                if (task.getState() == Task.TASK_STATE_HOLD) {
                    if (!AppLifecycle.isInForeground()) {
                        task.transition(Task.TASK_STATE_REQUIRE_POSTPROCESS);
                    }
                } else {
                    task.checkZombie();
                }
            }
        }

        return result;
    }

    /**
     * Only clears the flag: getInstance then throws, and Task.transition stops updating the
     * pending count.
     */
    public static void shutdown() {
        initialized = false;
    }

    /**
     * The task becomes RUNNING, and is counted as pending, before its runnable is posted, so the
     * runnable runs later on the handler's thread.
     */
    private void dispatch(Task task) {
        task.transition(Task.TASK_STATE_RUNNING);
        handler.post(task.getRunnable());

        onTaskStart(task);
    }

    private void createTaskList() {
        this.tasks = new ArrayList<Task>();
    }

    private synchronized int getPendingCount() {
        return pendingCount;
    }

    public void removeByState(int nTargetState) {
        synchronized (tasks) {
            Iterator<Task> iterator = tasks.iterator();

            while (iterator.hasNext()) {
                Task task = iterator.next();

                if (task.getState() == nTargetState) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Keep-alive tasks are first delayed 15 s. A non-retriable task is ignored if the same object
     * is already listed. Otherwise unfinished tasks with the same tag and type are removed, except
     * one that is running and has a callback.
     */
    public void enqueue(Task task) {
        if (task.isKeepAlive()) {
            task.scheduleShortDelay();
        }

        if (!task.isRetriable()) { //비 재수행형 태스크라고 판단하고, 조건에 따라 태스크의 큐잉을 생략합니다.
            if (this.tasks.contains(task)) return;
            else {
                synchronized (this.tasks) {
                    Iterator<Task> iterator = this.tasks.iterator();

                    while (iterator.hasNext()) {
                        Task t = iterator.next();

                        if (!t.isDone()) { //이미끝난 태스크는 아래의 검색 제외
                            if (t.getTag() == task.getTag() && t.getTaskType() == task.getTaskType()) {
                                if (t.isRunning() && t.hasRequest()) { //요청객체가 이미 등록되고 실행중인 태스크이면

                                    //nothing to do
                                } else {
                                    //duplicated task is go deleted in queue.
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Flag values other than the three shown add nothing. IMMEDIATE and EXCLUSIVE tasks are
        // dispatched without canExecute, so they bypass the pending cap and nextTime.
        switch (task.getFlags()) {
            case Task.TASK_FLAG_NONE: {
                synchronized (tasks) {
                    tasks.add(task);
                }
                break;
            }
            case Task.TASK_FLAG_IMMEDIATE: {
                synchronized (tasks) {
                    tasks.add(task);
                }
                dispatch(task);
                break;
            }
            case Task.TASK_FLAG_EXCLUSIVE: {
                synchronized (tasks) {
                    tasks.clear();
                    tasks.add(task);
                }
                dispatch(task);
                break;
            }
        }
    }

    /**
     * Empty hook, called on dispatch, on a long-running retry, and for every task visited by
     * runPendingTasks.
     */
    public void onTaskStart(Task task) {
    }

    public synchronized void incrementPending() {
        pendingCount++;
    }

    public synchronized void decrementPending() {
        pendingCount--;
    }

    public void runPendingTasks() {
        tasks.size();

        for (Task task : tasks) {
            onTaskStart(task);

            if (canExecute(task)) dispatch(task);
        }

        // Removal happens after the loop so the for-each iterator is not changed mid-walk; READY,
        // RUNNING and HOLD tasks stay listed.
        removeByState(Task.TASK_STATE_DONE);
        removeByState(Task.TASK_STATE_DESTROY);
        removeByState(Task.TASK_STATE_REQUIRE_POSTPROCESS);
    }
}
