/*
 * Bootstraps the plugin and also serves the spawn, teleport and warp commands itself. onEnable
 * first stores the instance in a static field that getPlugin reads, then binds the other command
 * labels to executor objects, registers listeners and sets up ConfigManager and HomeManager.
 * Labels left without an executor reach onCommand here, which tests them one after another. The
 * spawn point lives in config.yml, and each warp's coordinates live in ConfigManager. The list of
 * warp names also lives in config.yml, so setwarp and delwarp must update both stores. onDisable
 * clears the static instance, so getPlugin returns null after shutdown.
 */
package me.belnoren.essentials;

import java.util.List;

import me.belnoren.essentials.commands.Command_ban;
import me.belnoren.essentials.commands.Command_broadcast;
import me.belnoren.essentials.commands.Command_fly;
import me.belnoren.essentials.commands.Command_gamemode;
import me.belnoren.essentials.commands.Command_god;
import me.belnoren.essentials.commands.Command_heal;
import me.belnoren.essentials.commands.Command_help;
import me.belnoren.essentials.commands.Command_home;
import me.belnoren.essentials.commands.Command_kick;
import me.belnoren.essentials.commands.Command_mute;
import me.belnoren.essentials.commands.Command_trash;
import me.belnoren.essentials.listeners.ChatListener;
import me.belnoren.essentials.listeners.CloseInventory;
import me.belnoren.essentials.listeners.GodListener;
import me.belnoren.essentials.listeners.PlayerJoin;
import me.belnoren.essentials.utils.ConfigManager;
import me.belnoren.essentials.utils.HomeManager;
import me.belnoren.essentials.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {	
	/**
	 * Static so that classes without a reference to this object can still reach it through
	 * getPlugin, as the warps branch below does.
	 */
	private static Plugin plugin;

    /**
     * Method getPlugin.
     * @return Plugin
     */
    public static Plugin getPlugin() {
        return plugin;
    }
	
	/**
	 * A field initializer, so it runs when the instance is constructed and reads Bukkit's server
	 * before onEnable is called.
	 */
	PluginManager pm = Bukkit.getServer().getPluginManager();
	
	
	/**
	 * System Methods
	 * 
	 * @see org.bukkit.plugin.java.JavaPlugin#onEnable()
	 */
	public void onEnable() {
		// Assigned before anything else so that getPlugin already returns this instance while the
		// executors, listeners and managers below are being created and set up.
		plugin = this;
		// Several labels share one executor class: heal and feed, broadcast and bc, the three
		// gamemode labels and the four home labels. Each label gets its own instance, and
		// Command_broadcast and Command_gamemode tell their labels apart by the label string they
		// receive.
		getCommand("help").setExecutor(new Command_help());	
		getCommand("heal").setExecutor(new Command_heal());
		getCommand("feed").setExecutor(new Command_heal());
		getCommand("fly").setExecutor(new Command_fly());
		getCommand("god").setExecutor(new Command_god());
		getCommand("broadcast").setExecutor(new Command_broadcast());
		getCommand("bc").setExecutor(new Command_broadcast());
		getCommand("trash").setExecutor(new Command_trash());
		getCommand("kick").setExecutor(new Command_kick());
		getCommand("gmc").setExecutor(new Command_gamemode());
		getCommand("gms").setExecutor(new Command_gamemode());
		getCommand("gmsp").setExecutor(new Command_gamemode());
		getCommand("sethome").setExecutor(new Command_home());
		getCommand("home").setExecutor(new Command_home());
		getCommand("delhome").setExecutor(new Command_home());
		getCommand("homes").setExecutor(new Command_home());
		getCommand("mute").setExecutor(new Command_mute());
		// These two are only constructed here with this plugin, and nothing keeps the results;
		// unlike the three listeners below, no executor or registerEvents call is made for them in
		// this class.
		new Command_ban(this);
		new PlayerJoin(this);
		pm.registerEvents(new GodListener(), this);
		pm.registerEvents(new CloseInventory(), this);
		pm.registerEvents(new ChatListener(), this);
		// ConfigManager holds the warp entries that the setwarp, delwarp and warp branches of
		// onCommand read and write.
		ConfigManager.getInstance().setup(this);
		HomeManager.getInstance().setup(this);
		// registerConfig saves config.yml first, so by the time saveDefaultConfig runs a file
		// already exists, and Bukkit's saveDefaultConfig does not replace an existing file.
		registerConfig();
		saveDefaultConfig();
	}
	
	public void onDisable() {
		plugin = null;
	}
	
	private void registerConfig() {
        // With copyDefaults on, default values from the bundled config.yml are written into the
        // saved file by the saveConfig call that follows.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
	
	
	/**
	 * Handles every command of this plugin that got no executor in onEnable. Each label is tested
	 * in its own if block. p is null for console senders, but every branch also requires a Player,
	 * so the console matches nothing and gets no reply.
	 */
	public boolean onCommand(CommandSender sender, Command command, String cmdlabel, String args[]) {
		Player p = sender instanceof Player ? (Player) sender : null;
		if(cmdlabel.equalsIgnoreCase("setspawn") && sender instanceof Player) {
			
			// Either the permission node or op status grants access; every branch in this method
			// uses this same check with its own node.
			if(p.hasPermission("Belnoren.setspawn") || p.getPlayer().isOp()) {
				//Set the spawn location here
				getConfig().set("spawn.world", p.getLocation().getWorld().getName());
				// Only the world name and x, y, z are saved, not yaw or pitch, so /spawn uses the
				// four-argument Location and the player arrives facing the default direction.
				getConfig().set("spawn.x", p.getLocation().getX());
				getConfig().set("spawn.y", p.getLocation().getY());
				getConfig().set("spawn.z", p.getLocation().getZ());
				saveConfig();
				p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7Spawn Location Has Been Set!"));
			} else
				p.sendMessage(ChatColor.RED + "[Belnoren Essentials] " + ChatColor.RED + "You don't have permissions!");		
		}
		
		if(cmdlabel.equalsIgnoreCase("spawn") && sender instanceof Player) {
			
			  if(p.hasPermission("Belnoren.spawn") || p.getPlayer().isOp()) {
				  // The presence of spawn.world is what marks a spawn as set; the coordinates are
				  // read only after this check.
				  if(getConfig().get("spawn.world") != null) {
			            World w = Bukkit.getServer().getWorld(getConfig().getString("spawn.world"));
			            double x = getConfig().getDouble("spawn.x");
			            double y = getConfig().getDouble("spawn.y");
			            double z = getConfig().getDouble("spawn.z");
			            p.teleport(new Location(w, x, y, z));
			            p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7You Have Been Teleported To The Spawn!"));
			            return true;
			        } 
			        
			        if(getConfig().get("spawn.world") == null)
			            p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &cThe Spawn Has Not been Set!"));
				        // Only the message depends on the null check above; this return runs
				        // either way and is reached only when spawn.world was missing.
				        return true; 
			        
			  } else
					p.sendMessage(ChatColor.RED + "[Belnoren Essentials] " + ChatColor.RED + "You don't have permissions!");
			 
		}
		
		if(cmdlabel.equalsIgnoreCase("tp") && sender instanceof Player) {
			
			if(p.hasPermission("Belnoren.tp") || p.getPlayer().isOp()) {
				
				  if(args.length == 0) {
					  p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &cPlease Specify A Player."));
					  return true;
				  }
				  
				  // Bukkit's getPlayer looks up an online player by name and may match a prefix,
				  // which is why the reply repeats args[0] rather than the target's full name.
				  Player target = Bukkit.getServer().getPlayer(args[0]);
				  if(target == null) {
					  p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &cCould Not Find Player - " + args[0] + "!"));
					  return true;
				  }
				  
				  p.teleport(target.getLocation());
				  p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7You have teleported to " + args[0] + "."));
				  return true;
	
			}
			// Reached only without permission, because every path inside the permission block
			// returns.
			p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Belnoren Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}
		
		if(cmdlabel.equalsIgnoreCase("setwarp") && sender instanceof Player) {
			  if(p.hasPermission("Belnoren.setwarp") || p.getPlayer().isOp()) {
				  // Only args[0] is used, so "/setwarp a b" creates a warp named "a" and ignores
				  // the rest.
				  if(args.length == 0) {
					  p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7You must provide a name."));
				  }else {
					  // Each warp is a section under warps.<name>, with the name used exactly as
					  // typed, so names that differ only in case are separate warps. Setting a
					  // name that already exists overwrites its position.
					  ConfigManager.getInstance().set("warps." + args[0] + ".world", p.getWorld().getName());
					  ConfigManager.getInstance().set("warps." + args[0] + ".x", p.getLocation().getX());
					  ConfigManager.getInstance().set("warps." + args[0] + ".y", p.getLocation().getY());
					  ConfigManager.getInstance().set("warps." + args[0] + ".z", p.getLocation().getZ());
					  // Yaw and pitch are stored as floats, and /warp reads them back as any number.
					  ConfigManager.getInstance().set("warps." + args[0] + ".yaw", p.getLocation().getYaw());
					  ConfigManager.getInstance().set("warps." + args[0] + ".pitch", p.getLocation().getPitch());
					  // The warp data is saved to its own file here, before the name list in
					  // config.yml is touched.
					  ConfigManager.getInstance().save();
						  
					  // A new name is also appended to the "warps" list in config.yml; /warps
					  // reads this list.
					  List<String> list = this.getConfig().getStringList("warps");
						  // The contains check keeps the list free of duplicates when an existing
						  // warp is overwritten.
						  if (!list.contains(args[0])) list.add(args[0]);
						  this.getConfig().set("warps", list);
					  this.saveConfig();
					  ConfigManager.getInstance().save();
					  p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7Successfuly added a new warp : &a" +  args[0]));
				  }
			  } else
				  p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Belnoren Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}
		
		if(cmdlabel.equalsIgnoreCase("delwarp") && sender instanceof Player) {
			  if(p.hasPermission("Belnoren.delwarp") || p.getPlayer().isOp()) {
				  if(args.length == 0) {
					  p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7You must provide a name."));
				  }else {

					  // Setting the section to null removes the whole warps.<name> entry, yaw and
					  // pitch included; a name that was never set still gets the success message.
					  ConfigManager.getInstance().set("warps." + args[0], null);
					  // The name also leaves the "warps" list in config.yml that /warps reads.
					  List<String> list = this.getConfig().getStringList("warps");
						  list.remove(args[0]);
						  this.getConfig().set("warps", list);
					  this.saveConfig();
					  ConfigManager.getInstance().save();
					  p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7Successfuly deleted warp : &a" +  args[0]));
				  }
			  } else
				  p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Belnoren Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}
		
		if(cmdlabel.equalsIgnoreCase("warp") && sender instanceof Player) {
			if(p.hasPermission("Belnoren.warp") || p.getPlayer().isOp()) {	  
				// A missing name gets the same "does not exist" text as an unknown one.
				if(args.length == 0) {
					p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7A warp with that name does not exist!"));
					return true;
				}
				// The .world key alone decides whether a warp exists; the casts below assume
				// setwarp wrote the other five keys too.
				if(ConfigManager.getInstance().get("warps." + args[0] + ".world") == null) {
					p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7A warp with that name does not exist!"));
					return true;
				}
					  
				// The stored world name is looked up among the worlds the server has loaded.
				World world = Bukkit.getWorld((String) ConfigManager.getInstance().get("warps." + args[0] + ".world"));
				// Coordinates are read as the Double that setwarp wrote. Yaw and pitch are written as
				// Float but read back from warps.yml as Double, so they are taken as any number.
				double x = (double) ConfigManager.getInstance().get("warps." + args[0] + ".x");
				double y = (double) ConfigManager.getInstance().get("warps." + args[0] + ".y");
				double z = (double) ConfigManager.getInstance().get("warps." + args[0] + ".z");
				float yaw = ((Number) ConfigManager.getInstance().get("warps." + args[0] + ".yaw")).floatValue();
				float pitch = ((Number) ConfigManager.getInstance().get("warps." + args[0] + ".pitch")).floatValue();
				// Unlike /spawn, this passes the saved yaw and pitch, so the player faces the way
				// they did when the warp was set.
				p.teleport(new Location(world, x, y, z, yaw, pitch));
					  
				p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7You have warped to : &a " + args[0]));
			} else 
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Belnoren Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		} 
		
		
		if(cmdlabel.equalsIgnoreCase("warps") && sender instanceof Player) {
			if(p.hasPermission("Belnoren.warplist") || p.getPlayer().isOp()) {	  
				// The listing comes from config.yml's name list, not from ConfigManager. After
				// delwarp empties the list it is still present, so only the header is sent.
				if(getConfig().get("warps") == null) {
					p.sendMessage(Utils.chat("&8[&bBelnoren Essentials&8] &7No warps have been set."));
				}  else if(getConfig().get("warps") != null) {
					p.sendMessage(Utils.chat("&8[&bWarps&8]"));
					// getPlugin returns this same instance while the plugin is enabled, so this
					// reads the same config as the check above.
					List<String> list = getPlugin().getConfig().getStringList("warps");
					for (final String string : list) {						
					   p.sendMessage(Utils.chat("&7" + string));
					}
					return true;
				}  
			} else 
				p.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Belnoren Essentials" + ChatColor.DARK_GRAY + "]" + ChatColor.RED + " You don't have permissions!");
		}  
		
		
			
		// Every label ends with true, including failed argument checks, so Bukkit never appends
		// the usage text from plugin.yml.
		return true;
	
	}	

}
