// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

/**
 * Keeps only a name, unlike Bukkit's.
 */
public class PluginDescriptionFile {

	private final String name;

	public PluginDescriptionFile(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
