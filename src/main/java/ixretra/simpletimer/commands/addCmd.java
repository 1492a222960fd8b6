/*
 * Parses and validates the add arguments, then creates, starts and registers a new timer with the
 * TimerManager singleton. Each check replies to the sender and returns true when it fails, so
 * nothing is created unless every step passes.
 */
package ixretra.simpletimer.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ixretra.simpletimer.timer.Timer;
import ixretra.simpletimer.timer.TimerManager;

public class addCmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Accepts a time, a name and an optional chronometer flag.
        if (args.length < 2 || args.length > 3) {
            sender.sendMessage("§aUsage: §f/stimer add <MM:SS> <name> [chronometer]");
            return true;
        }

        // Exactly one colon is required, so '90' and '1:2:3' are both rejected.
        String[] timeParts = args[0].split(":");
        if (timeParts.length != 2) {
            sender.sendMessage("§2The value entered is not in the correct format. Please use MM:SS");
            return true;
        }

        int minutes = 0, seconds = 0;
        try {
            minutes = Integer.parseInt(timeParts[0]);
            seconds = Integer.parseInt(timeParts[1]);
        } catch (NumberFormatException e) {
            sender.sendMessage("§2The value entered is not a valid number");
            return true;
        }

        // Both parts must be from 0 to 59, which caps a timer at 59:59, or 3599 seconds.
        if (minutes < 0 || minutes > 59 || seconds < 0 || seconds > 59) {
            sender.sendMessage("§2The value entered is not in the correct format. Please use MM:SS");
            return true;
        }

        // For example, 02:30 gives 150 seconds.
        int totalSeconds = (minutes * 60) + seconds;

        if (totalSeconds == 0) {
            sender.sendMessage("§aThe timer must be greater than §20 §aseconds");
            return true;
        }
        String name = args[1];

        // 'all' is reserved because the remove command uses that word to mean every timer.
        if (name.equalsIgnoreCase("all") || name.equalsIgnoreCase("null")) {
            sender.sendMessage("§2The timer name cannot be '" + name + "'");
            return true;
        }

        if (TimerManager.getInstance().getTimerByName(name) != null) {
            sender.sendMessage("§2A timer with the name already exists '" + name + "'");
            return true;
        }

        boolean isChrono = false;
        // The flag is compared case-insensitively. Without it, the timer is not a chronometer.
        if (args.length == 3) {
            String arg2 = args[2].toLowerCase();
            if (arg2.equals("true")) {
                isChrono = true;
            } else if (arg2.equals("false")) {
                isChrono = false;
            } else {
                sender.sendMessage("§2The value entered is not a valid boolean");
                return true;
            }
        }

        sender.sendMessage("§aStarting the timer §2'" + name + "'§a of §2" + minutes + ":" + seconds + ".");
        Timer timer = new Timer(totalSeconds, name, isChrono);
        // The timer is started before it is registered with the manager.
        timer.start();
        TimerManager.getInstance().addTimer(timer);

        return true;
    }
}
