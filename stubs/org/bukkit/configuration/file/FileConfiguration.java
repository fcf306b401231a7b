// Stand-in for Bukkit's FileConfiguration: nested sections of a YAML file.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Path file;
	private Map<String, Object> root = new LinkedHashMap<>();

	public FileConfiguration(Path file){
		this.file = file;
		try{
			Map<String, Object> loaded = Files.exists(file) ? new Yaml().load(Files.readString(file)) : null;
			if(loaded != null){
				root = loaded;
			}
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public Object get(String path){
		Object value = root;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path){
		Object value = get(path);
		// A numeric string such as "0.5" gives 0 here, while Bukkit parses it to 0.5.
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++){
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		// A null value is stored as null, unlike Bukkit, which removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public void save(){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try{
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml(options).dump(root));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
