// Stand-in for the Bukkit API: the server's ban list, kept in memory, names compared ignoring case.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {
    public enum Type {
        NAME
    }

    private final Map<String, String> reasons = new HashMap<>();

    public void addBan(String target, String reason, Date expires, String source) {
        reasons.put(target.toLowerCase(), reason == null ? "" : reason);
    }

    /** The stand-in's own look-up: the reason a name is banned for, or null when it is not. */
    public String getReason(String target) {
        return reasons.get(target.toLowerCase());
    }
}
