package me.belnoren.essentials.listeners;

import me.belnoren.essentials.commands.Command_god;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class GodListener implements Listener {
    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // Players in god mode are looked up by name; a match cancels the damage.
        if (e.getEntity() instanceof Player && Command_god.godPlayers.contains(((Player) e.getEntity()).getName()))
            e.setCancelled(true);
    }
}
