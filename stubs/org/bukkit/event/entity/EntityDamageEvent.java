// Stand-in for the Bukkit API: fired when a player takes damage; cancelled, the damage is not taken.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageEvent {
    private final Player entity;
    private final double damage;
    private boolean cancelled;

    public EntityDamageEvent(Player entity, double damage) {
        this.entity = entity;
        this.damage = damage;
    }

    public Player getEntity() {
        return entity;
    }

    public double getDamage() {
        return damage;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
