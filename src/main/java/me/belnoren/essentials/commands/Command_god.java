/*
 * Toggles god mode for the sender by adding or removing their name in godPlayers. The list is
 * public and static, so other classes can read it without an instance of this executor.
 */
package me.belnoren.essentials.commands;

import java.util.ArrayList;

import me.belnoren.essentials.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Command_god implements CommandExecutor, Listener {
	
	/**
	 * Holds player names, not UUIDs, and matching is exact, case included. Nothing in this class
	 * saves the list, so it lives only in memory.
	 */
	public static ArrayList<String> godPlayers = new ArrayList<String>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
		Player p = sender instanceof Player ? (Player) sender : null;
					if(cmdlabel.equalsIgnoreCase("god") && sender instanceof Player) {
						if(p.hasPermission("Belnoren.god") || p.getPlayer().isOp()) {
							// A name already in the list is removed, and an absent one is added,
							// so each call flips the state; the list never holds the same name
							// twice through this path.
							if(godPlayers.contains(p.getName())) {
								godPlayers.remove(p.getName());
								p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7God Mode Has Been &cDisabled."));
							} else {
								godPlayers.add(p.getName());
								p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7God Mode Has Been &aEnabled."));
							}
						} else
							p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
					}
			// True in every path, including console use, so Bukkit never shows usage text for
			// /god.
			return true;
	
	}
}
