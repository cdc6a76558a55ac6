/*
 * Sets the game mode to survival, creative or spectator for the labels gms, gmc and gmsp. Each
 * label has its own permission node but the same body. With no arguments the sender's own mode
 * changes; with one argument it is the online player whose name matches, ignoring case. Each
 * successful path returns true, so the final return is reached only when no branch handled the
 * call.
 */
package me.belnoren.essentials.commands;

import me.belnoren.essentials.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_gamemode implements CommandExecutor {
	

	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
		Player p = sender instanceof Player ? (Player) sender : null;
			
			// Label and sender type are checked before anything else; a console sender fails all
			// three checks and falls to the final return.
			if(cmdlabel.equalsIgnoreCase("gms") && sender instanceof Player) {
				if(p.hasPermission("Belnoren.gamemodes") || p.getPlayer().isOp()) {
					// args.length picks the target; a length of 2 or more matches no case, leaves
					// the switch and ends at the final return false.
					switch (args.length) {
					
					case 0:
							// The target is the sender, so the confirmation below goes back to the
							// player who ran the command.
							Player target = p;
							target.setGameMode(GameMode.SURVIVAL);
							target.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Gamemode has been updated &aSurvival&7."));
							return true;
					
					case 1:							
							boolean playerFound = false;							
							// Online players are checked until the name matches
							for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
								// Only the matched player is messaged; a sender changing someone
								// else's mode gets no confirmation of their own.
								if (onlinePlayer.getName().equalsIgnoreCase(args[0])) {
									onlinePlayer.setGameMode(GameMode.SURVIVAL);
									onlinePlayer.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Gamemode has been updated &aSurvival&7."));
									return true;
								}
							}
							// The loop returns on a match, so arriving here means no online name
							// equalled args[0] and the sender is told the player is offline.
							if (!playerFound) {
								p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED	+ " That Player Is Not Online!");
							} else
								p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED+ " Ussage: /gms <player>");
							// Returning true here keeps Bukkit from adding usage text after the
							// offline message.
							return true;
					}
				}
			}
		
			// Same shape as gms, but the permission node is Belnoren.gamemodec.
			if(cmdlabel.equalsIgnoreCase("gmc") && sender instanceof Player) {
			if(p.hasPermission("Belnoren.gamemodec") || p.getPlayer().isOp()) {
						switch (args.length) {
						
						case 0:
								Player target = p;
								// GameMode.CREATIVE is applied at once with no check of the
								// current mode, so repeating the command just sends the
								// confirmation again.
								target.setGameMode(GameMode.CREATIVE);
								target.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Gamemode has been updated &aCreative&7."));
								return true;
								
						case 1:							
								boolean playerFound = false;
								// Online players are checked until the name matches
								for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
									if (onlinePlayer.getName().equalsIgnoreCase(args[0])) {
										onlinePlayer.setGameMode(GameMode.CREATIVE);
										onlinePlayer.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Gamemode has been updated &aCreative&7."));
										return true;
									}
								}
								if (!playerFound) {
									p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED	+ " That Player Is Not Online!");
								} else
									p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED+ " Ussage: /gmc <player>");
								return true;
						}
					}
				}
			
			
			// Same shape again, but the permission node is Belnoren.gamemodesp.
			if(cmdlabel.equalsIgnoreCase("gmsp") && sender instanceof Player) {
					if(p.hasPermission("Belnoren.gamemodesp") || p.getPlayer().isOp()) {
						switch (args.length) {
						
						case 0:
								Player target = p;
								// Spectator mode is set the same way, with no check of the current
								// mode beforehand.
								target.setGameMode(GameMode.SPECTATOR);
								target.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Gamemode has been updated &aSpectator&7."));
								return true;
								
						case 1:							
								boolean playerFound = false;							
								// Names are compared ignoring case, so "/gmsp steve" matches an
								// online player named Steve.
								for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
									if (onlinePlayer.getName().equalsIgnoreCase(args[0])) {
										onlinePlayer.setGameMode(GameMode.SPECTATOR);
										onlinePlayer.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Gamemode has been updated &aSpectator&7."));
										return true;
									}
								}
								if (!playerFound) {
									p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED	+ " That Player Is Not Online!");
								} else
									p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "] " + ChatColor.RED+ " Ussage: /gmsp <player>");
								
								// As in the other two blocks, returning true here stops the final
								// return false, so no usage text follows the offline message.
								return true;
						}
						
							
					}
				
			}
			// Reached from the console, on a missing permission or on two or more arguments. Returning
			// false makes Bukkit send the command's usage text from plugin.yml.
			return false;	
	
	}
}
