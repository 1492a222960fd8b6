// Stand-in for the Bukkit API: the scheduler whose tasks the server's main thread runs once a tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private int lastId;

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(++lastId, runnable, delay, period);
        tasks.add(task);
        return task;
    }

    public void cancelTask(int taskId) {
        tasks.stream().filter(task -> task.getTaskId() == taskId).forEach(BukkitTask::cancel);
    }

    /** Runs one tick: each due task once, in the order they were scheduled. */
    public void tick() {
        for (BukkitTask task : new ArrayList<>(tasks)) {
            task.tick();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
