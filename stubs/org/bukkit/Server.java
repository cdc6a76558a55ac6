// Stand-in for a Minecraft server, which is not rebuilt here: it holds the worlds, the online players,
// the name ban list and the plugin manager, and prints what players are sent to the console.
package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
    public final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BanList banList = new BanList();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Server(PrintStream out) {
        this.out = out;
        for (String name : new String[] {"world", "world_nether"})
            worlds.put(name, new World(name));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    /** The exact name ignoring case, else the first online player whose name starts with it. */
    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null)
            return exact;
        for (Player player : players.values())
            if (player.getName().toLowerCase().startsWith(name.toLowerCase()))
                return player;
        return null;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public int broadcastMessage(String message) {
        for (Player player : players.values())
            player.sendMessage(message);
        return players.size();
    }

    public BanList getBanList(BanList.Type type) {
        return banList;
    }

    /** The player joins at world 0 64 0 and PlayerJoinEvent fires; a banned name is refused (null). */
    public Player join(String name) {
        String reason = banList.getReason(name);
        if (reason != null) {
            out.println(name + " may not join: banned (" + reason + ")");
            return null;
        }
        Player player = new Player(name, new Location(getWorld("world"), 0, 64, 0));
        players.put(name.toLowerCase(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void kick(Player player, String reason) {
        players.remove(player.getName().toLowerCase());
        out.println(player.getName() + " was kicked: " + net.md_5.bungee.api.ChatColor.stripColor(reason));
    }
}
