/*
 * Removes one named timer, or all of them when the word 'all' is given in any case, by calling
 * TimerManager.deleteTimer with the sender passed along.
 */
package ixretra.simpletimer.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ixretra.simpletimer.timer.TimerManager;

public class removeCmd implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("all")) {

            // 'all' is passed to deleteTimer as a null name rather than as text.
            TimerManager.getInstance().deleteTimer(null, sender);

        } else if (args.length == 1) {
            String timerName = args[0];
            TimerManager.getInstance().deleteTimer(timerName, sender);
        } else {
            sender.sendMessage("§2Use §a/stoptimer <name> §2to stop a timer or §a/stoptimer all §2to stop all timers.");
            // Returning false makes Bukkit also show the usage text registered for the command.
            return false;
        }

        return true;
    }
}
