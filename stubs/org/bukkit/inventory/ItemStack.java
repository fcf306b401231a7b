// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;

public class ItemStack {

	private final Material type;
	private BookMeta meta = new BookMeta();

	public ItemStack(Material type){
		this.type = type;
	}

	/**
	 * Returns the held meta itself, so edits take effect without setItemMeta; Bukkit returns a
	 * copy.
	 */
	public BookMeta getItemMeta(){
		return meta;
	}

	public void setItemMeta(BookMeta meta){
		this.meta = meta;
	}

	public String toString(){
		return type + " " + meta;
	}
}
