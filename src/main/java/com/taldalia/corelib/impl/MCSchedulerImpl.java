/*
 * Runs tasks on the server thread at once or after a tick delay, and on a pool of daemon threads.
 * Lifecycle callbacks registered in the constructor store the MinecraftServer in a static field on
 * start, clear it and shut the pool down on stopping, and call tick at the end of every server
 * tick. tick counts delayed tasks down and hands each due task to server.execute. While no server
 * is stored, runTask and due delayed tasks are dropped.
 */
package com.taldalia.corelib.impl;

import com.taldalia.corelib.api.scheduler.MCScheduler;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class MCSchedulerImpl implements MCScheduler {

    /**
     * Static, so getServer, onServerStarted and every instance share it; null before start and
     * after stopping.
     */
    private static net.minecraft.server.MinecraftServer server;
    /**
     * Copy-on-write lets tick remove entries while iterating, and lets other threads add tasks
     * during a tick.
     */
    private final CopyOnWriteArrayList<DelayedTask> delayed =
            new CopyOnWriteArrayList<>();
    private static final java.util.concurrent.ThreadFactory ASYNC_THREADS = r -> {
        Thread t = new Thread(r, "CoreLib-Async");
        // Daemon threads do not keep the JVM alive at exit.
        t.setDaemon(true);
        return t;
    };
    private ExecutorService asyncPool = Executors.newCachedThreadPool(ASYNC_THREADS);

    public MCSchedulerImpl() {
        // Capture the server reference once per server lifetime
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
                .SERVER_STARTED
                .register(s -> {
                    server = s;
                    // Recreates the pool after a stop and restart in one process, since a
                    // shut-down executor refuses new work.
                    if (asyncPool.isShutdown()) asyncPool = Executors.newCachedThreadPool(ASYNC_THREADS);
                });

        // Dispose on shutdown
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
                .SERVER_STOPPING
                .register(s -> {
                    server = null;
                    // shutdown lets queued tasks finish but refuses new ones until the next start.
                    asyncPool.shutdown();
                });

        ServerTickEvents.END_SERVER_TICK.register(s -> tick());
    }

    public static void onServerStarted(net.minecraft.server.MinecraftServer s) {
        server = s;
    }

    @Override
    public void runTask(Runnable task) {
        if (server != null) server.execute(task);
    }

    @Override
    public void runTaskLater(Runnable task, long delayTicks) {
        // Example: a delay of 3 counts 2, 1, 0 and runs on the third tick; a delay of 0 or less
        // runs on the next tick.
        delayed.add(new DelayedTask(task, delayTicks));
    }

    @Override
    public void runTaskAsync(Runnable task) {
        asyncPool.execute(task);
    }

    /** Returns the live MinecraftServer, or {@code null} if not yet started. */
    public static net.minecraft.server.MinecraftServer getServer() {
        return server;
    }

    private void tick() {
        Iterator<DelayedTask> it = delayed.iterator();
        while (it.hasNext()) {
            DelayedTask t = it.next();
            // Decrementing before the comparison makes a delay of 1 fire on the first tick.
            if (--t.ticksRemaining <= 0) {
                // Removal does not disturb the iterator, which walks the snapshot taken when it
                // was created.
                delayed.remove(t);
                if (server != null) server.execute(t.task);
            }
        }
    }

    private static class DelayedTask {
        final Runnable task;
        long ticksRemaining;

        DelayedTask(Runnable task, long ticks) {
            this.task = task;
            this.ticksRemaining = ticks;
        }
    }
}
