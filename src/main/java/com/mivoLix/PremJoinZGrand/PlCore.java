/*
 * A Bukkit plugin that sets join messages and plays a join sound, both read from its config per
 * permission group, and offers admin commands under premjoinz. onEnable registers the plugin as
 * its own event listener and fills the static Vault service fields that the join handler reads.
 * onCommand and onPlayerJoin share the plugin config: reset and rl change it, and onPlayerJoin
 * reads the JoinMessage.Groups.<group> keys for message, sound and soundpitch. A player's group
 * comes from the Vault permission service, or is "default" when no permission service was found.
 */
package com.mivoLix.PremJoinZGrand;

import java.util.logging.Logger;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class PlCore extends JavaPlugin implements Listener{

	
	private final static Logger log = Logger.getLogger("Minecraft");
	
    /**
     * Filled by the setup methods below from the server's services manager; each stays null when
     * no provider is registered.
     */
    public static Permission permission = null;
    public static Economy economy = null;
    public static Chat chat = null;
   
    /**
     * Returns true only if the field is non-null after the lookup; with no registration, any
     * earlier value is kept.
     */
    private boolean setupPermissions()
    {
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
            permission = permissionProvider.getProvider();
        }
        return (permission != null);
    }
    private boolean setupChat()
    {
        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(Chat.class);
        if (chatProvider != null) {
            chat = chatProvider.getProvider();
        }
        return (chat != null);
    }
    
    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
        return (economy != null);
    }
	
	public void onEnable(){
		
		//Listeners Events Register
		getServer().getPluginManager().registerEvents(this, this);
		// Writes the in-memory config to the plugin's config file.
		saveConfig();
		
		// A missing economy provider is only logged; enabling goes on, and permission and chat are
		// still looked up.
		if(!setupEconomy()){
			log.severe(String.format("[%s] - WARNING! Vault not found! Plugin has crashed!", getDescription().getName()));
		}
		
		setupPermissions();
		setupChat();
	}
	
	//Color codes translator
	private String c(String s){
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	public void onDisable(){
		
	}
	
	/**
	 * Every branch returns true, so Bukkit never prints the command's usage text; senders without
	 * PremJoinZ.admin get the denial message whatever the command.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Read before dispatch, so the reset branch still holds the prefix from before the reset.
        String prefix = getConfig().getString("PremJoinZ.PluginPrefix");
        
        if(sender.hasPermission("PremJoinZ.admin")) {
	            if (cmd.getName().equalsIgnoreCase("premjoinz")){
	            	
	            	if(args.length == 0){
	            	   sender.sendMessage(c("&c....-= &ePremJoin&6Z Grand&c =-...."));
					   sender.sendMessage(c("&e"));
					   sender.sendMessage(c("&4/pz rl &7- &eReloading plugin config file"));
					   sender.sendMessage(c("&4/pz reset &7- &eReset or create plugin config file"));
					   sender.sendMessage(c("&4/pz info &c<group_name> &7- &eGet group information from config"));
					   sender.sendMessage(c("&e"));
					   sender.sendMessage(c("&dCurrect Version: &eGrand"));
					   sender.sendMessage(c("&dAuthor: &6PluginMaker"));
	            	   return true;
	            	}else if(args[0].equalsIgnoreCase("reset")){
	            		   sender.sendMessage(c("&ePlugin's configuration has been reset!"));
	            		   // Only these five keys are overwritten; any other groups already in the
	            		   // config stay in place.
	            		   getConfig().set("PremJoinZ.PluginPrefix", "&9<&3PremJoin&bZ &6Grand&9>");
	            		   getConfig().set("JoinMessage.FirstJoinMessage", "&cFirst Join!");
	            		   getConfig().set("JoinMessage.Groups.default.message","&8It is &aa &4Fake");
	            		   getConfig().set("JoinMessage.Groups.default.sound", "FIREWORK_BLAST");
	            		   getConfig().set("JoinMessage.Groups.default.soundpitch", 0.5F);
	                       saveConfig();
	            		   return true;
		            	}else if(args[0].equalsIgnoreCase("rl")){
		            		reloadConfig();
		            		// Re-read after reloadConfig so the reply uses the freshly loaded
		            		// prefix.
		            		prefix = getConfig().getString("PremJoinZ.PluginPrefix");
		            		sender.sendMessage(c(prefix + " &ePlugin configuration has been reloaded!"));
		            	   return true;
		            	}else if(args[0].equalsIgnoreCase("info")){
		            		// The group name is placed as given into the config path, e.g. "info
		            		// vip" reads JoinMessage.Groups.vip.message.
		            		if(args.length < 2 || args[1].isEmpty()){
		            			sender.sendMessage(c("&c&lError! &7Not enough arguments!"));
		            			return true;
		            		}
		            		
		            		sender.sendMessage(c("&6[PremJoinZ &e<&d"+ args[1] +"&e> &6Group Information]"));
		            		// A missing message concatenates as "null", which the final replace
		            		// turns into "No Information"; {PLAYER} is filled with the command
		            		// sender's name.
		            		sender.sendMessage(c("&dGroup Join Message: &7" + getConfig().get("JoinMessage.Groups." + args[1] + ".message")).replace("{PLAYER}", sender.getName()).replace("null", "No Information"));
		            		// String.valueOf makes a missing value the text "null" so the same
		            		// replacement applies.
		            		sender.sendMessage(c("&dGroup Sound on Join: &7" + String.valueOf(getConfig().getString("JoinMessage.Groups." + args[1] + ".sound")).replace("null", "No Information")));
		            		sender.sendMessage(c("&dGroup Sound Pitch: &7" + String.valueOf(getConfig().getString("JoinMessage.Groups." + args[1] + ".soundpitch")).replace("null", "No Information")));
		            	   return true;
		            		
		            	}else if(args[0].equalsIgnoreCase("help")){
		            		// Builds a single-page written book and gives it to the sender's
		            		// inventory.
		            		ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
		            		BookMeta mt = (BookMeta)book.getItemMeta();
		            		mt.addPage( c("&cPremJoinZ Tutorial [EN]\n\n"
		            				+ "&0Thank you for contacting to book of help\n"
		            				+ "&21. Commands\n"
		            				+ "&0/pz help - Get this book\n"
		            				+ "/pz info <\u0420\u0456\u0421\u0402\u0421\u0453\u0420\u0457\u0420\u0457\u0420\u00b0> - Group info\n"
		            				+ "/pz rl - Reload the Config\n"
		            				+ "/pz reset - Reset or make Config\n"));
		            		mt.setAuthor( c("&6PluginMaker &3[PremJoinZ]"));
		            		mt.setDisplayName( c("&ePremJoinZ &3Grand &f - Tutorial Book &a[EN/RU]"));
		            		mt.setTitle( c("&aPremJoinZ Tutorial Book"));
		            		book.setItemMeta(mt);
		            		((Player)sender).getInventory().addItem(book);
		            		return true;
		            		
		            	}else{
		            		sender.sendMessage(c(prefix + " &cThis command not found!"));
		            	}
	            } 
        }else{
        	sender.sendMessage(c("&c[Fail] &7You don't have permission! &4[PremJoinZ.admin]"));
        	return true;
        }
        
        
		return true;
	}
	
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){        
		Player p = e.getPlayer();
	    // Decides which config group section feeds both the message and the sound.
	    String group = permission == null ? "default" : permission.getPrimaryGroup(p);
		
		// First-time players get FirstJoinMessage instead of their group's message; the sound
		// below still comes from their group.
		if(!p.hasPlayedBefore()){
			e.setJoinMessage(c(getConfig().getString("JoinMessage.FirstJoinMessage").replace("{PLAYER}", p.getDisplayName())));
		}else{
			if(p.isOp()){
				p.sendMessage(c("&9<&3PremJoin&bZ &6Grand&9> &eThis server using PremJoinZ Grand plugin\n&6Use: &b/pg&6 for more information!"));
			}
			e.setJoinMessage(c(getConfig().getString("JoinMessage.Groups." + group + ".message").replace("{PLAYER}", p.getDisplayName())));
		}
		
		// Sound.valueOf throws IllegalArgumentException if the configured name is not a Sound
		// constant; getDouble gives 0 for a missing pitch. After a reset, group default plays
		// FIREWORK_BLAST at pitch 0.5.
		p.getWorld().playSound(p.getLocation(), Sound.valueOf(getConfig().getString("JoinMessage.Groups." + group + ".sound")), 10000.0F, (float) getConfig().getDouble("JoinMessage.Groups." + group + ".soundpitch"));
       
	}
}
