/*
 * Kicks the online player named by the first argument and joins any remaining arguments into the
 * reason shown on their disconnect screen. The sender must be a player with the kick permission or
 * op status.
 */
package me.belnoren.essentials.commands;

import me.belnoren.essentials.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_kick implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {

        Player p = sender instanceof Player ? (Player) sender : null;
        if (cmdlabel.equalsIgnoreCase("kick") && sender instanceof Player) {
            if (p.hasPermission("Belnoren.kick") || p.getPlayer().isOp()) {
                if (args.length != 0) {
                    // extract player and reason
                    Player target = Bukkit.getPlayer(args[0]);
                    // Bukkit.getPlayer gives null here when no online player matches args[0].
                    if (target == null) {
                        p.sendMessage(Utils.chat("&8[&bvEssentials&8] &c" + args[0] + " &7is not online."));
                        return true;
                    }
                    // Arguments after the name are joined with spaces and the trailing space is
                    // trimmed, so /kick Steve spam bots gives "spam bots"; with only a name, the
                    // reason is empty.
                    StringBuilder reason = new StringBuilder();
                    for (int i = 1; i < args.length; i++) {
                        reason.append(args[i]).append(" ");
                    }
                    // kicking the player
                    target.kickPlayer(Utils.chat("&f You have been kicked from the server!\n Reason: " + reason.toString().trim()));
                    // Uses target.getName(), so the reply shows the player's own name rather than
                    // the typed argument.
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Successfully kicked: " + target.getName()));
                } else
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Please specify a player and reason!"));
            } else
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");

        }
        return true;
    }
}
