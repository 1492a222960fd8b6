// Stand-in for the Bukkit API: runs a command; false asks for the command's usage to be shown.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
