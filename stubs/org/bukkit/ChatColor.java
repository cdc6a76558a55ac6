// Stand-in for the Bukkit API: the colours the plugin names, each written as the chat code that
// bungeecord-chat gives it.
package org.bukkit;

public enum ChatColor {
    GRAY, DARK_GRAY, AQUA, RED;

    @Override
    public String toString() {
        return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
    }
}
