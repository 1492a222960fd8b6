/*
 * Holds a single registry of timers keyed by name, created on the first getInstance call. Timers
 * join through addTimer and leave either on their own when they finish, through removeTimer, or
 * when a command sender calls deleteTimer, which also stops them.
 */
package ixretra.simpletimer.timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;

public class TimerManager {
    private static TimerManager instance;
    /**
     * Keys are each timer's name at the time it was added. Adding a second timer under the same
     * name replaces the entry without stopping the first timer.
     */
    private Map<String, Timer> timers;
    private Map<Timer, String> timerNames = new HashMap<>();

    private TimerManager() {
        timers = new HashMap<>();
    }

    public static TimerManager getInstance() {
        if (instance == null) {
            instance = new TimerManager();
        }
        return instance;
    }

    public void addTimer(Timer timer) {
        timers.put(timer.getName(), timer);
    }

    public Timer getTimerByName(String name) {
        return timers.get(name);
    }

    public List<Timer> getAllTimers() {
        // Callers get a copy, so they can iterate it while timers remove themselves.
        return new ArrayList<>(timers.values());
    }

    public void removeTimer(Timer timer) {
        // Only this timer's own entry is removed, not a newer timer added under the same name.
        timers.remove(timer.getName(), timer);
        timerNames.remove(timer);
    }

    /**
     * A null name, or "all" in any case such as "ALL", deletes every timer. Any other name must
     * match exactly.
     */
    public void deleteTimer(String name, CommandSender sender) {
        if (name != null && !name.equalsIgnoreCase("all")) {
            Timer timer = getTimerByName(name);
            if (timer != null) {
                timers.remove(name);
                timerNames.remove(timer);
                timer.stop();
                sender.sendMessage("§aThe timer §2" + name + " §ahas been deleted.");
            } else {
                sender.sendMessage("§aThe timer §2" + name + " §adoes not exist or has already been removed.");
            }
        } else {
            // stop leaves the map unchanged, so the loop can iterate values before clear empties
            // it.
            for (Timer timer : timers.values()) {
                timer.stop();
                timerNames.remove(timer);
            }
            timers.clear();
            sender.sendMessage("§aAll timers have been deleted.");
        }
    }
}
