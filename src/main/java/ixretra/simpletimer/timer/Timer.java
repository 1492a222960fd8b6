/*
 * Runs a named one-second timer on the Bukkit scheduler, either counting down to zero or, as a
 * chronometer, counting up from zero to its initial value. start schedules a repeating task that
 * changes the count, refreshes an optional boss bar shown to every online player and, at the end,
 * logs to the console, cancels itself, clears the bar and drops itself from TimerManager. Whether
 * a boss bar exists is read from config once, at construction.
 */
package ixretra.simpletimer.timer;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

import ixretra.simpletimer.SimpleTimer;

public class Timer implements Runnable {

    /**
     * Current count, which starts at the initial value and is reset to 0 in startTask when the
     * timer is a chronometer.
     */
    private int seconds;
    private BossBar bossbar;
    private int taskId;
    private BukkitTask task;
    private String name;
    private int initialSeconds;
    private boolean isChronometer;
    private boolean initialChrono;
    /**
     * When false, bossbar is null and every bar update is skipped.
     */
    private boolean showBossBar;

    public Timer(int seconds, String name, boolean isChrono) {
        this.seconds = seconds;
        this.showBossBar = SimpleTimer.getConfigManager().showBossBar();
        if (showBossBar) {
            this.bossbar = Bukkit.createBossBar(
                    formatTime(seconds),
                    SimpleTimer.getConfigManager().getBarColor(),
                    BarStyle.SOLID
            );
        } else {
            this.bossbar = null;
        }
        this.name = name;
        this.initialSeconds = seconds;
        this.initialChrono = isChrono;
        this.isChronometer = isChrono;
    }

    public int getInitialSeconds() {
        return this.initialSeconds;
    }

    public boolean getIsChronoValue() {
        return initialChrono;
    }

    public boolean getIsChrono() {
        return isChronometer;
    }

    public String getTimeLeft() {
        return formatTime(seconds);
    }

    public String getTime() {
        return formatTime(initialSeconds);
    }

    /**
     * The first run comes after 20 ticks and then every 20 ticks, which is one second at the
     * normal tick rate. For a countdown of 3, the runs see 2, 1, then 0, so it ends on the third
     * run.
     */
    private void startTask(int seconds) {
        int increment; 
        if (isChronometer) {
            this.seconds = 0;
            increment = 1;
        } else {
            increment = -1;
        }

        task = Bukkit.getScheduler().runTaskTimer(SimpleTimer.getInstance(), () -> {
            this.seconds += increment;

            if (showBossBar && bossbar != null) {
                bossbar.setTitle(formatTime(this.seconds));

                // Players are added on every run, so players who join after the start also get the
                // bar.
                for (Player player : Bukkit.getOnlinePlayers()) {
                    bossbar.addPlayer(player);
                }
            }

            // A chronometer ends when it reaches the initial time, a countdown when it reaches zero
            if ((increment > 0 && this.seconds >= initialSeconds) || (increment < 0 && this.seconds <= 0)) {
                Bukkit.getConsoleSender().sendMessage("§aThe timer §2" + name + " §ais over!");

                // task is already set here because runTaskTimer returns before the first run,
                // which is delayed by 20 ticks.
                if (task != null) {
                    Bukkit.getScheduler().cancelTask(task.getTaskId());
                }

                if (showBossBar && bossbar != null) {
                    bossbar.removeAll();
                }

                // Removes the manager entry only if that name still maps to this instance.
                TimerManager.getInstance().removeTimer(this);
            }
        }, 20L, 20L);
    }

    public int getTaskId() {
        return task != null ? task.getTaskId() : -1;
    }

    /**
     * For example, 125 gives "02:05". Minutes are not wrapped into hours, so 3700 gives "61:40".
     */
    private String formatTime(long time) {
        long minutes = time / 60;
        long seconds = time % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * getTaskId reads task directly and returns -1 until start has been called.
     */
    public void start() {
        startTask(seconds);
        taskId = task.getTaskId();
    }

    /**
     * The timer stays registered in TimerManager, and deleteTimer removes it from there.
     */
    public void stop() {
        if (task != null) {
            task.cancel();
        }

        if (showBossBar && bossbar != null) {
            bossbar.removeAll();
        }
    }

    public String getName() {
        return name;
    }

    /**
     * The " - name" suffix lasts only until the next run, which sets the title back to the time
     * alone.
     */
    public void setName(String name) {
        this.name = name;
        if (bossbar != null) {
            bossbar.setTitle(formatTime(seconds) + " - " + name);
        }
    }

    /**
     * Ends only when the count equals exactly 0.
     */
    @Override
    public void run() {
        if (isChronometer) {
            seconds++;
        } else {
            seconds--;
        }

        if (bossbar != null) {
            bossbar.setTitle(formatTime(seconds));
            for (Player player : Bukkit.getOnlinePlayers()) {
                bossbar.addPlayer(player);
            }
        }

        if (seconds == 0) {
            Bukkit.getConsoleSender().sendMessage("§aThe timer §2" + name + " §ais over!");

            if (task != null) {
                Bukkit.getScheduler().cancelTask(task.getTaskId());
            }

            if (bossbar != null) {
                bossbar.removeAll();
            }

            TimerManager.getInstance().removeTimer(this);
        }
    }
}
