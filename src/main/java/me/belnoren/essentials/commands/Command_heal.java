/*
 * Handles the heal and feed commands in one executor, and the command label decides which branch
 * runs. Each branch runs only for a player sender who has the matching permission or is an op. It
 * then acts on the sender when there are no arguments, or on the online player whose name matches
 * the single argument. Healing sets both health and food level to 20, while feeding sets only the
 * food level. Any other argument count does nothing, and the method always returns true.
 */
package me.belnoren.essentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_heal implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {

        // p is null for non-player senders, but every use below sits behind a sender instanceof
        // Player check, so it is only dereferenced for players.
        Player p = sender instanceof Player ? (Player) sender : null;
        if (cmdlabel.equalsIgnoreCase("heal") && sender instanceof Player) {
            if (p.hasPermission("Belnoren.heal") || p.getPlayer().isOp()) {
                int length = args.length;
                if (length == 1) {
                    boolean playerFound = false;
                    // The name comparison ignores case, so "steve" finds Steve, and the loop stops
                    // at the first match.
                    for (Player playerToHeal : Bukkit.getServer().getOnlinePlayers()) {
                        if (playerToHeal.getName().equalsIgnoreCase(args[0])) {
                            playerToHeal.setHealth(20);
                            playerToHeal.setFoodLevel(20);
                            // The confirmation goes to the healed player, not to the sender who
                            // typed the command.
                            playerToHeal.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + playerToHeal.getName() + " Has Been Healed!");
                            playerFound = true;
                            break;
                        }
                    }
                    // Reached when no online name matched, e.g. /heal Nobody.
                    if (!playerFound) {
                        p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.GRAY + " That Player Is Not Online!");
                    }
                } else if (length == 0) {
                    Player target = p;
                    target.setHealth(20);
                    target.setFoodLevel(20);
                    target.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + target.getName() + " Has Been Healed!");
                }
            } else
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
        }
        // feed code
        if (cmdlabel.equalsIgnoreCase("feed") && sender instanceof Player) {
            // Same structure as the heal branch, but it checks its own permission node.
            if (p.hasPermission("Belnoren.feed") || p.getPlayer().isOp()) {
                int length = args.length;
                if (length == 1) {
                    boolean playerFound = false;
                    for (Player playerToHeal : Bukkit.getServer().getOnlinePlayers()) {
                        if (playerToHeal.getName().equalsIgnoreCase(args[0])) {
                            // Feeding leaves health untouched.
                            playerToHeal.setFoodLevel(20);
                            playerToHeal.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + playerToHeal.getName() + " Has Been Fed!");
                            playerFound = true;
                            break;
                        }
                    }
                    if (!playerFound) {
                        p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.GRAY + " That Player Is Not Online!");
                    }
                } else if (length == 0) {
                    Player target = p;
                    target.setFoodLevel(20);
                    target.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY + target.getName() + " Has Been Fed!");
                }
            } else
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
        }


        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }
}
