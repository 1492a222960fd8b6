/*
 * Routes the simpletimer command. With no arguments it prints a help list, and otherwise the first
 * argument, matched case-insensitively, picks a subcommand. The add, remove, reset and list
 * handlers are created once and reused, and each gets the arguments with the subcommand word
 * removed. Reload is handled inline through the shared ConfigManager.
 */
package ixretra.simpletimer.commands;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ixretra.simpletimer.SimpleTimer;

public class SimpleTimerCommand implements CommandExecutor {
    private addCmd addCommand;
    private removeCmd removeCommand;
    private resetCmd resetCommand;
    private listCmd listCommand;

    public SimpleTimerCommand() {
        this.addCommand = new addCmd();
        this.removeCommand = new removeCmd();
        this.resetCommand = new resetCmd();
        this.listCommand = new listCmd();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage("§8§l--[ §2§lSimple §a§lTimer §8§l]--");
            sender.sendMessage("§2/stimer §areload §8- §7reload config");
            sender.sendMessage("§2/stimer §aadd §8- §7add a timer");
            sender.sendMessage("§2/stimer §aremove §8- §7remove a timer");
            sender.sendMessage("§2/stimer §areset §8- §7reset a timer");
            sender.sendMessage("§2/stimer §alist §8- §7list of active timers");

        } else if (args[0].equalsIgnoreCase("add")) {
            // For '/stimer add 01:30 egg' the handler sees ["01:30", "egg"]. args has at least one
            // element in this branch, so the copied range is always valid.
            return addCommand.onCommand(sender, cmd, label, Arrays.copyOfRange(args, 1, args.length));
        } else if (args[0].equalsIgnoreCase("remove")) {
            return removeCommand.onCommand(sender, cmd, label, Arrays.copyOfRange(args, 1, args.length));
        } else if (args[0].equalsIgnoreCase("reset")) {
            return resetCommand.onCommand(sender, cmd, label, Arrays.copyOfRange(args, 1, args.length));
        } else if (args[0].equalsIgnoreCase("list")) {
            return listCommand.onCommand(sender, cmd, label, Arrays.copyOfRange(args, 1, args.length));
        } else if (args[0].equalsIgnoreCase("reload")) {
                SimpleTimer.getConfigManager().reloadConfig();
                sender.sendMessage("§2Plugin configuration reloaded.");
        }else {
            sender.sendMessage("§2that argument does not exist");
        }
        // Help, reload and unknown words return true, so Bukkit does not also print the command's
        // usage text.
        return true;
    }

}
