/*
 * Silences muted players: each chat event is cancelled when the sender's name appears in the mute
 * command's shared collection of names.
 */
package me.belnoren.essentials.listeners;

import me.belnoren.essentials.commands.Command_mute;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class ChatListener implements Listener {
    @EventHandler
    public void onPlayerChat(PlayerChatEvent e) {
        if (!(e.getPlayer() instanceof Player))
            return;
        Player p = e.getPlayer();
        // Cancelling the event stops the message; other players' chat passes unchanged.
        if (Command_mute.mutedPlayers.contains(p.getName()))
            e.setCancelled(true);
    }
}
