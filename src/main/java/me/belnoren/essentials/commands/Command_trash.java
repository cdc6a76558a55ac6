/*
 * Opens a new 54-slot inventory titled "Trash Can" for a player who has the trashcan permission or
 * is an op.
 */
package me.belnoren.essentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Command_trash implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {

        Player p = sender instanceof Player ? (Player) sender : null;
        if (cmdlabel.equalsIgnoreCase("trash") && sender instanceof Player) {
            if (p.hasPermission("Belnoren.trashcan") || p.getPlayer().isOp()) {

                if (sender instanceof Player) {
                    // A null holder means no block or entity owns the inventory, and this code
                    // keeps no reference to it, so nothing here reads or stores what is placed
                    // inside.
                    Inventory inv = Bukkit.createInventory(null, 54, "Trash Can");
                    p.openInventory(inv);
                } else
                    sender.sendMessage("Only Players Can Do This!");
            } else
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
        }
        return true;
    }
}
