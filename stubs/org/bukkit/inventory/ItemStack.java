// Stand-in for the Bukkit API: a stack of items, known here only by its amount.
package org.bukkit.inventory;

public class ItemStack {
    private final int amount;

    public ItemStack(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
