/*
 * When a player closes an inventory whose title is "Trash Can" in any letter case, counts the
 * items left in it and tells the player how many they removed, worded for zero, one or many.
 */
package me.belnoren.essentials.listeners;

import me.belnoren.essentials.utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class CloseInventory implements Listener {

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        if(e.getView().getTitle().equalsIgnoreCase("Trash Can")) {
            int amount = 0;
            // Adds up stack sizes, not slots: stacks of 64 and 3 give 67; empty slots are null and
            // skipped.
            for(ItemStack item : e.getInventory().getStorageContents()) {
                if(item != null) {
                   amount += item.getAmount();
                }
            }

            // Zero and one get their own wording.
            switch(amount) {
                case 0:
                    e.getPlayer().sendMessage(Utils.chat("&8[&bvEssentials&8] &7You did not remove any items from your inventory."));
                    return;
                case 1:
                    e.getPlayer().sendMessage(Utils.chat("&8[&bvEssentials&8] &7You removed 1 item from your inventory."));
                    return;
                default:
                    e.getPlayer().sendMessage(Utils.chat("&8[&bvEssentials&8] &7You removed " + amount + " items from your inventory."));
            }
        }
    }


}
