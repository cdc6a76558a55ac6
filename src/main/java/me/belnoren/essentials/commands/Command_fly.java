/*
 * Toggles whether a player may fly. With no arguments the sender is affected; with one argument it
 * is the online player whose name matches, ignoring case. The current getAllowFlight value is read
 * and its opposite written, and the new state is told only to the affected player.
 */
package me.belnoren.essentials.commands;

import me.belnoren.essentials.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_fly implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
				Player p = sender instanceof Player ? (Player) sender : null;
				if(cmdlabel.equalsIgnoreCase("fly") && sender instanceof Player) {

					if(p.hasPermission("Belnoren.fly") || p.getPlayer().isOp()) {
						// Two or more arguments match no case, so the switch is skipped and the
						// sender gets no reply.
						switch (args.length) {
						case 0:
							Player target = p;
							if(target.getAllowFlight()) {
								target.setAllowFlight(false);
								target.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Flying has been &cDisabled&7!"));
							} else {
								target.setAllowFlight(true);
								target.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Flying has been &aEnabled&7!"));
							}
							break;
							
						case 1:
							boolean playerFound = false;							
							// A linear scan over the online players; the first name equal to
							// args[0], ignoring case, is toggled and the method returns at once,
							// so the sender gets no confirmation.
							for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
								if (onlinePlayer.getName().equalsIgnoreCase(args[0])) {
									if(onlinePlayer.getAllowFlight()) {
										onlinePlayer.setAllowFlight(false);
										onlinePlayer.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Flying has been &cDisabled&7!"));
										playerFound = true;
										return true;
									} else {
										onlinePlayer.setAllowFlight(true);
										onlinePlayer.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Flying has been &aEnabled&7!"));
										return true;
									}
								}
							}
							// Reached only when the scan found no matching name, so the sender is
							// told the player is offline.
							if (!playerFound) {
								p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED	+ " That Player Is Not Online!");
							} else
								p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED+ " Ussage: /fly <player>");
							break;
						}
					} else
						p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY	+ "] " + ChatColor.RED + "You don't have permissions!");
				}
			// True in every path, so Bukkit never shows plugin.yml usage text for /fly.
			return true;
	}
}
