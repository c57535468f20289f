/*
 * Starts a task that repeats every 20 ms through TimeTaskManager and waits up to five seconds for
 * three runs. It then stops the task and checks that the run count stays fixed.
 */
package com.dalrolio.quefly.animalnations.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The server tick runs again every period until it is stopped, then never again. */
public class TimeTaskManagerTest {
    @Test
    public void repeatsUntilStopped() throws Exception {
        final AtomicInteger runs = new AtomicInteger();
        final CountDownLatch three = new CountDownLatch(3);
        TimerTask tick = new TimerTask() {
            @Override
            public void run() {
                runs.incrementAndGet();
                three.countDown();
            }
        };
        TimeTaskManager.startTask(tick, 20);
        assertTrue(three.await(5, TimeUnit.SECONDS));

        TimeTaskManager.stopTask(tick);
        // Gives a run that was already under way time to finish before the count is taken.
        Thread.sleep(50);
        int afterStop = runs.get();
        Thread.sleep(150);
        assertEquals(afterStop, runs.get());
        // Stopping null is only expected not to throw.
        TimeTaskManager.stopTask(null);
    }
}
