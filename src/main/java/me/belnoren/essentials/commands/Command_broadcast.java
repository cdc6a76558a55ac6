/*
 * Joins the sender's arguments into one line and sends it to every online player behind a
 * Broadcast prefix. The prefix and the message go through Utils.chat together.
 */
package me.belnoren.essentials.commands;

import me.belnoren.essentials.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /broadcast and /bc with identical branches that are selected by label. Both require
 * Belnoren.broadcast or op.
 */
public class Command_broadcast implements CommandExecutor {
	
	
    @Override
	public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
				Player p = sender instanceof Player ? (Player) sender : null;
				if(cmdlabel.equalsIgnoreCase("broadcast") && sender instanceof Player) {
					
					if(p.hasPermission("Belnoren.broadcast") || p.getPlayer().isOp()) {
						if(args.length > 0) {
							// Each word gets a trailing space, so the arguments "hi" and "all"
							// become "hi all " with one space left at the end.
							String broadcast = "";
							for (String message : args) {
								broadcast += message + " ";
							}
							// Bukkit.broadcastMessage reaches every online player, the sender
							// included.
							Bukkit.broadcastMessage(Utils.chat("&8[&bBroadcast&8] &f" + broadcast));
						}else 
							p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7The correct usage is /broadcast <msg> or /bc <msg>"));
					
					} else
					p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
				}
				
				
					if(cmdlabel.equalsIgnoreCase("bc") && sender instanceof Player) {
						
						if(p.hasPermission("Belnoren.broadcast") || p.getPlayer().isOp()) {
							if(args.length > 0) {
								String broadcast = "";
								for (String message : args) {
									broadcast += message + " ";
								}
								Bukkit.broadcastMessage(Utils.chat("&8[&bBroadcast&8] &f" + broadcast));
							}else 
								p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7The correct usage is /broadcast <msg> or /bc <msg>"));
						
						} else
						p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
					}
					// Always true, so console use and missing arguments never trigger Bukkit's
					// plugin.yml usage reply.
					return true;			
		}
}
