// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private Path configFile;
	private FileConfiguration config;

	public final void init(Server server, PluginDescriptionFile description, Path dataFolder){
		this.server = server;
		this.description = description;
		this.configFile = dataFolder.resolve("config.yml");
	}

	public Server getServer(){
		return server;
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig(){
		// Reads only the data-folder file; Bukkit also sets the jar's bundled config.yml as
		// defaults.
		config = new FileConfiguration(configFile);
	}

	public void saveConfig(){
		getConfig().save();
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
