package com.priterio.pyxis.http;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RequestQueueTest {

    /** Requests enqueued on one thread while earlier ones finish on theirs each run once, five at most at a time. */
    @Test
    public void tasksEnqueuedWhileOthersFinishAllRunAtMostFiveAtATime() throws Exception {
        RequestQueue queue = new RequestQueue();
        int tasks = 3000;
        CountDownLatch done = new CountDownLatch(tasks);
        AtomicInteger running = new AtomicInteger(), most = new AtomicInteger();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        for (int i = 0; i < tasks; i++) {
            Runnable[] self = new Runnable[1];
            self[0] = () -> {
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                running.decrementAndGet();
                try {
                    queue.onTaskFinished(self[0]);
                } catch (Throwable t) {
                    failure.set(t);
                }
                done.countDown();
            };
            queue.enqueue(self[0]);
        }
        assertTrue("every request ran", done.await(30, TimeUnit.SECONDS));
        assertNull(failure.get());
        assertTrue(most.get() <= RequestQueue.MAX_THREAD);
    }
}
