// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

public class Inventory {

	private final String owner;

	public Inventory(String owner){
		this.owner = owner;
	}

	public void addItem(ItemStack item){
		System.out.println("[" + owner + "] received " + item);
	}
}
