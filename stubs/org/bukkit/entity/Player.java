// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

	private final String name;
	public boolean op;
	public int joins;
	public String group;

	public Player(String name){
		this.name = name;
	}

	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission){
		return op;
	}

	public String getName(){
		return name;
	}

	public String getDisplayName(){
		return name;
	}

	public Inventory getInventory(){
		return item -> System.out.println("[" + name + "] received " + item);
	}

	public boolean hasPlayedBefore(){
		// True from the second join on, because Server counts a join before firing its event.
		return joins > 1;
	}

	public boolean isOp(){
		return op;
	}

	public World getWorld(){
		return new World();
	}

	public Location getLocation(){
		return new Location();
	}
}
