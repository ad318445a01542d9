package com.priterio.pyxis.http;

import java.util.ArrayList;

/**
 * Runs queued tasks on their own threads, at most MAX_THREAD at a time.
 */
public class RequestQueue {
    public static final int MAX_THREAD = 5;
    private static RequestQueue instance;
    /**
     * Guarded by the queue's lock: enqueue and onTaskFinished are called from different threads.
     */
    private ArrayList<Runnable> running;
    private ArrayList<Runnable> pending;

    public RequestQueue() {
        this.running = new ArrayList<Runnable>();
        this.pending = new ArrayList<Runnable>();
    }

    /**
     * Lazy singleton.
     */
    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    private synchronized void startNext() {
        if (!pending.isEmpty()) {
            Runnable task = pending.get(0);
            pending.remove(0);
            running.add(task);
            new Thread(task).start();
        }
    }

    public synchronized void enqueue(Runnable task) {
        pending.add(task);
        // A new task starts at once only when fewer than MAX_THREAD are running; otherwise it
        // waits for onTaskFinished.
        if (running.size() < MAX_THREAD) {
            startNext();
        }
    }

    public synchronized void onTaskFinished(Runnable task) {
        running.remove(task);
        startNext();
    }
}
