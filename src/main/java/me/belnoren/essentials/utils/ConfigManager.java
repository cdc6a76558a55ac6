package me.belnoren.essentials.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The warp store: warps.yml in the plugin's data folder, read at setup and written on save.
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager("warps.yml");

    private final String fileName;
    private File file;
    private YamlConfiguration config;

    protected ConfigManager(String fileName) {
        this.fileName = fileName;
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    // Creates the file when it is missing, then reads it.
    public void setup(Plugin plugin) {
        file = new File(plugin.getDataFolder(), fileName);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void set(String path, Object value) {
        config.set(path, value);
    }

    public Object get(String path) {
        return config.get(path);
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
