// Stand-in for the Bukkit API: an inventory of slots under a title; an empty slot holds null.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack[] getStorageContents() {
        return contents.clone();
    }

    public int firstEmpty() {
        for (int i = 0; i < contents.length; i++)
            if (contents[i] == null)
                return i;
        return -1;
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }
}
