// Stand-in for the Bukkit API: a loaded plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.YamlConfiguration;

public interface Plugin extends CommandExecutor {
    File getDataFolder();

    YamlConfiguration getConfig();
}
