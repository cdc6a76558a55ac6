// Stand-in for the Bukkit API: a class whose @EventHandler methods get the events they take.
package org.bukkit.event;

public interface Listener {
}
