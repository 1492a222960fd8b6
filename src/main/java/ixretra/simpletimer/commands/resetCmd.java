/*
 * Restarts a named timer from its starting settings. It stops the existing Timer and puts a new
 * one, built from the same initial seconds, name and chronometer flag, into the TimerManager.
 */
package ixretra.simpletimer.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ixretra.simpletimer.timer.Timer;
import ixretra.simpletimer.timer.TimerManager;

public class resetCmd implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only the first argument is read, and any further ones are ignored.
        if (args.length < 1) {
            sender.sendMessage("Usage: /stimer reset <name>");
            return true;
        }
        String name = args[0];
        Timer timer = TimerManager.getInstance().getTimerByName(name);

        if (timer == null) {
            sender.sendMessage("Timer with name '" + name + "' does not exist.");
            return true;
        }

        // Both values are captured before stop, so the replacement repeats the original settings.
        int initialSeconds = timer.getInitialSeconds();
        boolean initialChrono = timer.getIsChronoValue();
        timer.stop();
        timer = new Timer(initialSeconds, name, initialChrono);
        TimerManager.getInstance().addTimer(timer);
        timer.start();
        sender.sendMessage("Timer '" + name + "' has been reset.");
        return true;
    }

}
