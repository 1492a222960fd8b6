// Stand-in for the Bukkit API: a task repeated every period ticks after a first delay.
package org.bukkit.scheduler;

public class BukkitTask {
    private final int taskId;
    private final Runnable runnable;
    private final long period;
    private long wait;
    private boolean cancelled;

    BukkitTask(int taskId, Runnable runnable, long delay, long period) {
        this.taskId = taskId;
        this.runnable = runnable;
        this.wait = delay;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }

    public void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    void tick() {
        if (!cancelled && --wait <= 0) {
            wait = period;
            runnable.run();
        }
    }
}
