/*
 * Runs a task now, after a delay given in ticks, or asynchronously.
 */
package com.taldalia.corelib.api.scheduler;

public interface MCScheduler {
    void runTask(Runnable task);
    void runTaskLater(Runnable task, long delayTicks);
    void runTaskAsync(Runnable task);
}
