/*
 * Feeds scripted lines to Server's console inside a temporary folder and checks what it printed.
 * The console helper sends standard output to a buffer for the run, restores the old stream and
 * strips color codes. Each test then asserts on plain "[sender] message" lines in the order Server
 * printed them.
 */
package com.mivoLix.PremJoinZGrand;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlCoreTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Runs the console; before "a pz rl" a group is added to config.yml by hand.
	private String console(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shown, true, "UTF-8"));
		new Server().run(folder.getRoot(), new BufferedReader(new StringReader(lines)){
			public String readLine() throws IOException {
				String line = super.readLine();
				// The append happens as the line is read, before Server acts on it, so the command
				// on this same line already finds the vip group in config.yml.
				if("a pz rl".equals(line)){
					Files.writeString(folder.getRoot().toPath().resolve("plugins/PremJoinZ/config.yml"),
							"    vip:\n      message: VIP {PLAYER}\n      sound: FIREWORK_BLAST\n      soundpitch: 0.5\n", StandardOpenOption.APPEND);
				}
				return line;
			}
		});
		System.setOut(out);
		// Removes each section sign together with the character after it, so "§aHi" becomes "Hi"
		// and the assertions need no color codes.
		return shown.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	@Test
	public void commandsAreForAdminsUnderEveryLabel() throws Exception {
		// b is never made op, so Player.hasPermission refuses it and its failure is printed first.
		// The CONSOLE sender passes through the default hasPermission and is named CONSOLE.
		String shown = console("b pz\nop a\na pz\na PG\na premjoinz foo\na pz info\na pz help\na pz reset\na pz rl\na pz info vip\nCONSOLE pz info x");
		assertTrue(shown.startsWith("[b] [Fail] You don't have permission!"));
		assertTrue(shown.contains("PluginMaker\n[a] ....-= PremJoinZ Grand =-....\n"));
		assertTrue(shown.contains("not found!\n[a] Error! Not enough arguments!\n[a] received WRITTEN_BOOK PremJoinZ"));
		assertTrue(shown.contains("Message: VIP a\n[a] Group Sound on Join: FIREWORK_BLAST\n"));
		assertTrue(shown.contains("Message: No Information\n[CONSOLE] Group Sound on Join: No Information\n"));
	}

	@Test
	public void firstJoinShowsFirstJoinMessageAndLaterJoinsTheGroups() throws Exception {
		// Server counts a join before firing its event, so a player's first join (joins 1) gets
		// "First Join!" whatever its group, and only the second join shows the group message. The
		// sound line comes before each broadcast because handlers run inside callEvent first.
		String shown = console("op a\na pz reset\na pz rl\njoin a default\njoin a default\njoin b vip\njoin b vip");
		String sound = "[World] sound FIREWORK_BLAST, volume 10000.0, pitch 0.5\n";
		assertTrue(shown.endsWith(sound + "[Broadcast] First Join!\n[a] <PremJoinZ Grand> This server using PremJoinZ Grand plugin\n"
				+ "Use: /pg for more information!\n" + sound + "[Broadcast] It is a Fake\n"
				+ sound + "[Broadcast] First Join!\n" + sound + "[Broadcast] VIP b\n"));
	}
}
