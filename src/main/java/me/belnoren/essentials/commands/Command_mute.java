/*
 * Toggles the sending player's own name in a shared static list, so each use of /mute flips that
 * player between muted and unmuted; arguments are ignored. Only players with the mute permission
 * or op status can use it.
 */
package me.belnoren.essentials.commands;

import java.util.ArrayList;

import me.belnoren.essentials.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_mute implements CommandExecutor {

    // names of muted players, referenced from other classes as Command_mute.mutedPlayers
    public static ArrayList<String> mutedPlayers = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {

        Player p = sender instanceof Player ? (Player) sender : null;
        if (cmdlabel.equalsIgnoreCase("mute") && sender instanceof Player) {
            if (p.hasPermission("Belnoren.mute") || p.getPlayer().isOp()) {

                // The name is added only when contains is false, so this command never puts a name
                // in the list twice, and one remove fully clears it.
                if (mutedPlayers.contains(p.getName())) {
                    mutedPlayers.remove(p.getName());
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7You have been unmuted."));
                } else {
                    mutedPlayers.add(p.getName());
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7You have been muted."));
                }
            } else
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
        }
        return true;
    }
}
