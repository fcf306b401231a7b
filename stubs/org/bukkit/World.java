// Stand-in for Bukkit's World.
package org.bukkit;

public class World {

	public void playSound(Location location, Sound sound, float volume, float pitch){
		// Prints the sound instead of playing it; the location is ignored.
		System.out.println("[World] sound " + sound + ", volume " + volume + ", pitch " + pitch);
	}
}
