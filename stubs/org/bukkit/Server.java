// Stand-in for the Minecraft server: a console, whose lines the README gives.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		new Server().run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)));
	}

	public Server getServicesManager(){
		return this;
	}

	public Server getPluginManager(){
		return this;
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service){
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	/**
	 * The plugin argument is ignored; Bukkit records it so that the listeners are dropped when
	 * that plugin is disabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	private void callEvent(Object event) throws Exception {
		for(Listener listener : listeners){
			for(Method m : listener.getClass().getMethods()){
				// Only public methods whose first parameter is exactly the event's class run, in
				// discovery order; Bukkit also finds non-public handlers and orders them by
				// priority.
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()){
					m.invoke(listener, event);
				}
			}
		}
	}

	public void run(File folder, BufferedReader in) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, List<String>>> commands = (Map) yml.get("commands");
		// The stand-in permissions plugin: a player's group is the one it joined with.
		services.put(Permission.class, new RegisteredServiceProvider<>(new Permission(){
			public String getPrimaryGroup(Player player){
				return player.group;
			}
		}));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(name), folder.toPath().resolve("plugins/" + name));
		plugin.onEnable();
		for(String line; (line = in.readLine()) != null;){
			String[] w = line.trim().split("\\s+");
			try{
				if(w[0].equals("op")){
					player(w[1]).op = true;
				}else if(w[0].equals("join")){
					Player player = player(w[1]);
					player.group = w[2];
					player.joins++;
					PlayerJoinEvent event = new PlayerJoinEvent(player, w[1] + " joined the game");
					callEvent(event);
					System.out.println("[Broadcast] " + event.getJoinMessage());
				}else if(!w[0].isEmpty()){
					CommandSender sender = w[0].equals("CONSOLE") ? m -> System.out.println("[CONSOLE] " + m) : player(w[0]);
					String command = commands.keySet().stream().filter(c -> c.equalsIgnoreCase(w[1])
							|| commands.get(c).get("aliases").contains(w[1].toLowerCase())).findAny().orElse(null);
					if(command == null){
						sender.sendMessage("Unknown command: /" + w[1]);
					}else{
						plugin.onCommand(sender, new Command(command), w[1], Arrays.copyOfRange(w, 2, w.length));
					}
				}
			}catch(Exception e){
				System.out.println("[Server] " + (e.getCause() == null ? e : e.getCause()));
			}
		}
		plugin.onDisable();
	}

	private Player player(String name){
		return players.computeIfAbsent(name, n -> new Player(n));
	}
}
