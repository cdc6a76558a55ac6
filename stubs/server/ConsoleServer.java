// Stand-in for a Minecraft server's console; the server itself is not rebuilt. It loads the plugin
// that plugin.yml on the class path names, enables it, plays each typed line (see the README), and
// disables the plugin when the input ends. Argument: the server folder, target/server by default.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
    private final Server server;
    private final File folder;
    private JavaPlugin plugin;
    /** The server's own console, which runs commands as no player. */
    private final CommandSender consoleSender;

    public ConsoleServer(File folder, PrintStream out) {
        this.folder = folder;
        this.server = new Server(out);
        this.consoleSender = message -> out.println("[to console] " + net.md_5.bungee.api.ChatColor.stripColor(message));
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer console = new ConsoleServer(new File(args.length > 0 ? args[0] : "target/server"), System.out);
        console.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine())
            console.line(line);
        console.stop();
    }

    /** Reads plugin.yml, constructs its main class once the server is set, and enables it. */
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Map<String, Object> description;
        try (InputStream in = ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, String> usages = new HashMap<>();
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, entry) -> usages.put(name, entry == null ? null : entry.get("usage")));
        Bukkit.setServer(server);
        plugin = Class.forName((String) description.get("main")).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")), usages);
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** One typed line; a player it names who is not online joins first. */
    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("console") && words.length > 1 && words[1].startsWith("/")) {
            command(consoleSender, words);
            return;
        }
        boolean admin = words[0].equals("op") || words[0].equals("perm");
        if (words[0].isEmpty() || admin && words.length < 2)
            return;
        String name = admin ? words[1] : words[0];
        Player player = server.getPlayerExact(name);
        if (player == null && (player = server.join(name)) == null || words.length < 2)
            return;
        try {
            if (admin) {
                if (words[0].equals("op"))
                    player.setOp(true);
                else
                    player.addPermission(words[2]);
            } else if (words[1].startsWith("/"))
                command(player, words);
            else
                act(player, words, line.trim().substring(name.length()).trim());
        } catch (RuntimeException e) {
            e.printStackTrace(server.out);
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[1].substring(1);
        // Only this plugin's commands are known here, unlike a real server, which also runs its
        // own commands and those of other plugins.
        PluginCommand command = plugin.getCommand(label);
        if (command == null)
            sender.sendMessage("Unknown command.");
        else
            command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
    }

    private void act(Player player, String[] words, String text) {
        Inventory open = player.getOpenInventory();
        switch (words[1]) {
            case "move":
                World world = server.getWorld(words[2]);
                if (world == null)
                    server.out.println("No world named " + words[2]);
                else
                    player.teleport(new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                            Double.parseDouble(words[5]), words.length > 6 ? Float.parseFloat(words[6]) : 0,
                            words.length > 7 ? Float.parseFloat(words[7]) : 0));
                break;
            case "hurt":
                EntityDamageEvent damage = new EntityDamageEvent(player, Double.parseDouble(words[2]));
                server.getPluginManager().callEvent(damage);
                if (!damage.isCancelled())
                    player.setHealth(Math.max(0, player.getHealth() - damage.getDamage()));
                break;
            case "put":
                if (open == null)
                    server.out.println(player.getName() + " has no inventory open");
                else
                    open.setItem(open.firstEmpty(), new ItemStack(Integer.parseInt(words[2])));
                break;
            case "close":
                if (open != null) {
                    player.openInventory(null);
                    server.getPluginManager().callEvent(new InventoryCloseEvent(player, open));
                }
                break;
            case "info":
                Location at = player.getLocation();
                server.out.println(player.getName() + ": " + at.getWorld().getName() + " " + at.getX() + " " + at.getY()
                        + " " + at.getZ() + " yaw " + at.getYaw() + " pitch " + at.getPitch() + " health "
                        + player.getHealth() + " food " + player.getFoodLevel() + " " + player.getGameMode()
                        + " flight " + player.getAllowFlight());
                break;
            default:
                PlayerChatEvent chat = new PlayerChatEvent(player, text);
                server.getPluginManager().callEvent(chat);
                if (!chat.isCancelled())
                    server.out.println("<" + player.getName() + "> " + chat.getMessage());
        }
    }
}
