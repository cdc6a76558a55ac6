// Stand-in for the Bukkit API: a configuration read from and written to a YAML file through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
    private final Options options = new Options();

    /** Defaults come only from a config.yml in the plugin's jar, so with none shipped there is nothing to copy. */
    public static class Options {
        /**
         * The flag is ignored here; in Bukkit it makes defaults be copied in.
         */
        public Options copyDefaults(boolean value) {
            return this;
        }
    }

    public Options options() {
        return options;
    }

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                Object data = new Yaml().load(reader);
                if (data instanceof Map)
                    read(config, (Map<?, ?>) data);
            } catch (IOException e) {
                // A read error is thrown here, where Bukkit logs it and returns the empty
                // configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    private static void read(ConfigurationSection section, Map<?, ?> data) {
        data.forEach((key, value) -> {
            ConfigurationSection child = new ConfigurationSection();
            if (value instanceof Map)
                read(child, (Map<?, ?>) value);
            section.set(String.valueOf(key), value instanceof Map ? child : value);
        });
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(dump).dump(write(this), writer);
        }
    }

    private static Map<String, Object> write(ConfigurationSection section) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            data.put(key, value instanceof ConfigurationSection ? write((ConfigurationSection) value) : value);
        }
        return data;
    }
}
