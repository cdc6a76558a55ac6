/*
 * Sends a player who has the help permission, or an op, one chat message listing the plugin's
 * commands; console senders get nothing.
 */
package me.belnoren.essentials.commands;

import me.belnoren.essentials.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_help implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String[] args) {

        Player p = sender instanceof Player ? (Player) sender : null;
        // Console senders fail the instanceof check, so p is never used while null.
        if (cmdlabel.equalsIgnoreCase("help") && sender instanceof Player) {
            // Op status grants access even without the Belnoren.help node.
            if (p.hasPermission("Belnoren.help") || p.getPlayer().isOp()) {
                // The list is one string joined with "\n" separators, so a single sendMessage call
                // shows it across many chat lines, and the whole text, with its & codes, goes
                // through Utils.chat first.
                p.sendMessage(Utils.chat(""
                        + "&8------------[&bvEssentials&8]"
                        + "------------" + "\n"
                        + "&7/heal | Heals The Current player Or A Specified Player." + "\n"
                        + "&7/fly | Allows The Current Player To Fly." + "\n"
                        + "&7/gmc | switch to creative mode." + "\n"
                        + "&7/gms | switch to survival mode" + "\n"
                        + "&7/gmsp | switch to spectator mode." + "\n"
                        + "&7/god | put yourself into god mode." + "\n"
                        + "&7/heal | heal yourself or another" + "\n"
                        + "&7/home | go to a home you have set" + "\n"
                        + "&7/sethome | set a home" + "\n"
                        + "&7/delhome delete a home" + "\n"
                        + "&7/setspawn | set a spawn point." + "\n"
                        + "&7/spawn | goto the spawn point that was set." + "\n"
                        + "&7/warp | go to a warp" + "\n"
                        + "&7/setwarp | set a warp." + "\n"
                        + "&7/kick | kick a player from the server" + "\n"
                        + "&7/ban | ban a player from the server." + "\n"
                        + "&7/trash | throw stuff away?"));
            } else
                p.sendMessage(ChatColor.RED + "[Belnoren Essentials]" + ChatColor.RED + "You don't have permissions!");
        }
        // Always true, so neither a missing permission nor a console sender triggers the usage
        // text.
        return true;
    }
}
