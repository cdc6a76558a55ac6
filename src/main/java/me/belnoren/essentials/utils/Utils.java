/*
 * Converts '&'-prefixed colour codes in a string into chat formatting codes.
 */
package me.belnoren.essentials.utils;

import net.md_5.bungee.api.ChatColor;

public class Utils{

    public static String chat(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }


}
