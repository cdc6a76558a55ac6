/*
 * Stores, removes, lists and teleports to named per-player homes kept in the HomeManager
 * singleton, and the command label decides which action runs. Each home lives under the path
 * homes.uuid.<player UUID>.<name>, with child keys world, x, y, z, yaw and pitch. Names are
 * lower-cased, so "Base" and "base" are the same home. Each write is followed by save(), and /home
 * and /homes later read the same keys back. Every branch needs a player sender plus its own
 * permission or op status, and the method always returns true.
 */
package me.belnoren.essentials.commands;

import java.util.Set;

import me.belnoren.essentials.utils.HomeManager;
import me.belnoren.essentials.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Command_home implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {
        Player p = sender instanceof Player ? (Player) sender : null;
        if (cmdlabel.equalsIgnoreCase("sethome") && sender instanceof Player) {
            if (p.hasPermission("Belnoren.sethome") || p.getPlayer().isOp()) {
                // A missing argument becomes null, which the next check turns into the "provide a
                // name" reply.
                String arg = args.length > 0 ? args[0].toLowerCase() : null;

                if (arg == null) {
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7You must provide a name."));
                } else {
                    // Keys use the player's UUID rather than their name, so homes stay with the
                    // player across name changes; reusing an existing home name overwrites its
                    // values.
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".world", p.getLocation().getWorld().getName());
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".x", p.getLocation().getX());
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".y", p.getLocation().getY());
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".z", p.getLocation().getZ());
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".yaw", p.getLocation().getYaw());
                    HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".pitch", p.getLocation().getPitch());
                    // save runs once, after all six fields have been set.
                    HomeManager.getInstance().save();

                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Successfuly added a new home : &a" + arg));
                }
            } else
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
        }
        if (cmdlabel.equalsIgnoreCase("delhome") && sender instanceof Player) {
            if (p.hasPermission("Belnoren.delhome") || p.getPlayer().isOp()) {
                // Returns before args[0] is read, so an empty argument array never reaches the
                // index.
                if (args.length == 0) {
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7You must provide a name."));
                    return true;
                }
                String arg = args[0].toLowerCase();
                // Setting the home's node to null removes it and every child key in one step.
                HomeManager.getInstance().set("homes.uuid." + p.getUniqueId().toString() + "." + arg, null);
                HomeManager.getInstance().save();

                p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7Successfuly deleted home : &a" + arg));


            } else
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
        }
        if (cmdlabel.equalsIgnoreCase("home") && sender instanceof Player) {
            if (p.hasPermission("Belnoren.home") || p.getPlayer().isOp()) {
                if (args.length == 0) {
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7You must provide a name."));
                    return true;
                }
                String arg = args[0].toLowerCase();
                // The home's node is checked before any field is read, so an unknown name ends
                // here instead of reaching the casts below.
                if (!HomeManager.getInstance().contains("homes.uuid." + p.getUniqueId().toString() + "." + arg)) {
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7A home with that name does not exist!"));
                    return true;
                }
                // The world is looked up by the saved name, and the casts expect the stored values
                // to be the String and doubles that sethome wrote.
                World world = Bukkit.getWorld((String) HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".world"));
                double x = (double) HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".x");
                double y = (double) HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".y");
                double z = (double) HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString() + "." + arg + ".z");
                // The Location is built from the world and coordinates only, so the saved yaw and
                // pitch are not applied here.
                p.teleport(new Location(world, x, y, z));
                p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7You went to home : &a " + arg));

            } else
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
        }
        if (cmdlabel.equalsIgnoreCase("homes") && sender instanceof Player) {
            if (p.hasPermission("Belnoren.homelist") || p.getPlayer().isOp()) {
                // A player who never set a home has no section at their UUID path, so get returns
                // null.
                if (HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString()) == null) {
                    p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7No homes have been set."));
                } else {
                    if (HomeManager.getInstance().get("homes") != null) {
                        // The names of the player's homes are the keys of their section.
                        Set<String> homeNames = ((ConfigurationSection) HomeManager.getInstance().get("homes.uuid." + p.getUniqueId().toString())).getKeys(false);
                        // Passing false to getKeys keeps only the first level, so fields such as x
                        // and world are left out; the set prints in its toString form, e.g. two
                        // homes show as [base, mine].
                        p.sendMessage(Utils.chat("&8[&bvEssentials&8] &7" + homeNames));
                    }
                }
            } else
                p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "vEssentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
        }

        return true;
    }
}
