/*
 * Prints each timer held by the TimerManager on its own line, showing its name, the values from
 * getTime and getTimeLeft, and its end value.
 */
package ixretra.simpletimer.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ixretra.simpletimer.timer.Timer;
import ixretra.simpletimer.timer.TimerManager;

public class listCmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 0) {
            List<Timer> timers = TimerManager.getInstance().getAllTimers();
            if (timers.isEmpty()) {
                sender.sendMessage("§aNo timers are currently running.");
            } else {
                sender.sendMessage("§aActive timers:");
                for (Timer timer : timers) {
                    // A chronometer's line shows getTime as its end value, while a countdown
                    // always shows 00:00.
                    if (timer.getIsChrono()) {
                        sender.sendMessage("§2- " + timer.getName() + " - " + timer.getTime() + ": §f" + timer.getTimeLeft() + " §8»§a " + timer.getTime() + " §a(Chronometer)");
                    } else {
                        sender.sendMessage("§2- " + timer.getName() + " - " + timer.getTime() + ": §f" + timer.getTimeLeft() + " §8»§a 00:00 §a(Timer)");
                    }
                }
            }
            return true;
        }

        // Any extra argument falls through to this usage line.
        sender.sendMessage("§aUsage: §f/stimer list");
        return true;
    }
}
