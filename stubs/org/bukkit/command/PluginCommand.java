// Stand-in for the Bukkit API: a command declared in plugin.yml. It runs its executor, or the plugin's
// own onCommand when none is set, and sends the usage when that returns false.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owner;
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage, Plugin owner) {
        this.usage = usage;
        this.owner = owner;
        this.executor = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor == null ? owner : executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        try {
            if (!executor.onCommand(sender, this, label, args) && usage != null)
                sender.sendMessage(usage.replace("<command>", label));
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace(Bukkit.getServer().out);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }
}
