/*
 * Greets each joining player by name in chat; the constructor registers the listener with the
 * plugin's manager, so building it is all the setup this needs.
 */
package me.belnoren.essentials.listeners;

import me.belnoren.essentials.Main;
import me.belnoren.essentials.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    public PlayerJoin(Main plugin) {
        Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        e.getPlayer().sendMessage(Utils.chat("&8[&bvEssentials&8] &7Welcome to the server, " + e.getPlayer().getName() + "!"));
    }
}
