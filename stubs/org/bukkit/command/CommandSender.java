// Stand-in for Bukkit's CommandSender; the defaults are the server console's.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	default boolean hasPermission(String permission){
		return true;
	}

	default String getName(){
		return "CONSOLE";
	}
}
