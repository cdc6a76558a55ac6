/*
 * Bans an online player by name for senders that are players holding Belnoren.ban or op. The
 * target's name goes on the server's name ban list with the remaining arguments as the reason,
 * then the target is kicked and the sender is told. The constructor makes this object the ban
 * command's executor. Console senders get no reply, and each path returns true, so no usage text
 * is sent.
 */
package me.belnoren.essentials.commands;

import java.util.Arrays;
import java.util.Date;

import me.belnoren.essentials.Main;
import me.belnoren.essentials.utils.Utils;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_ban implements CommandExecutor {

    public Command_ban(Main plugin) {
        plugin.getCommand("ban").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {

        Player p = sender instanceof Player ? (Player) sender : null;
        if (cmdlabel.equalsIgnoreCase("ban") && sender instanceof Player) {
            if (p.hasPermission("Belnoren.ban") || p.getPlayer().isOp()) {
                if (args.length != 0) {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target == null) {
                        p.sendMessage(Utils.chat("&8[&bvEssentials&8] &c" + args[0] + " &7is not online."));
                        return true;
                    }
                    // Everything after the name becomes the reason; the name ban has no end date.
                    String reason = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
                    // The ban uses target.getName(), not args[0], since Bukkit.getPlayer also
                    // matches a name prefix; with only a name the reason is the empty string.
                    Bukkit.getBanList(BanList.Type.NAME).addBan(target.getName(), reason, (Date) null, p.getName());
                    target.kickPlayer(Utils.chat("&f You have been banned from the server!\n Reason: " + reason));
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Successfully banned: " + target.getName()));
                } else
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Please specify a player and reason!"));
            } else
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
        }
        return true;
    }
}
