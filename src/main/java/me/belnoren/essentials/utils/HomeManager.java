package me.belnoren.essentials.utils;

/**
 * The home store: the same as the warp store, in homes.yml.
 */
public class HomeManager extends ConfigManager {

    private static final HomeManager instance = new HomeManager();

    private HomeManager() {
        super("homes.yml");
    }

    public static HomeManager getInstance() {
        return instance;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }
}
