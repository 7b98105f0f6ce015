/*
 * Drives the plugin end to end through the stub server: each test clears both YAML files, feeds
 * typed lines to Bukkit.main through a replaced System.in and captures System.out, then checks
 * printed messages and the files left on disk. Every run call starts the server anew, so state
 * carries from one run to the next only through config.yml.
 */
package de.solvizo.antistop113;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class AntiStopTest {
	private static final File CONFIG = new File("plugins/AntiStop/config.yml");
	private static final File LANGUAGE = new File("plugins/AntiStop/language.yml");
	/**
	 * Bob never gets op, so his lines show the permission refusals; the stub prints each player
	 * message as the bracketed name followed by the text.
	 */
	private static final String BOB = "[Bob] §6AntiStop §8» ";

	@Before
	public void emptyFolder() {
		CONFIG.delete();
		LANGUAGE.delete();
	}

	private static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// One command per line; once input runs out the server loop ends and the plugin is still
		// disabled.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		Bukkit.main(new String[0]);
		System.setOut(out);
		return buffer.toString("UTF-8");
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void startWritesFilesAndStopKeepsThem() throws Exception {
		String output = run("stop");
		assertTrue(output.contains("§aenabled!") && output.contains("§cdisabled!"));
		assertEquals("AntiStop:\n  activated: true\n", read(CONFIG));
		assertEquals(8, read(LANGUAGE).split("\n").length);
		Files.write(CONFIG.toPath(), "AntiStop:\n  activated: false\n".getBytes("UTF-8"));
		// With no input the server only enables and disables, showing that a start keeps an edited
		// config.
		run();
		assertTrue(read(CONFIG).contains("activated: false"));
	}

	@Test
	public void infoOnlyForPermittedPlayers() throws Exception {
		String output = run("op Alice", "Alice /antistop", "Bob /antistop");
		assertTrue(output.contains("[Alice] §3AntiStop §2MC 1.13 §4Version 2.1"));
		assertTrue(output.contains(BOB + "§cYou have not enough permissions to do that."));
	}

	@Test
	public void activateAndDeactivateSwitchConfig() throws Exception {
		assertTrue(run("Bob /antistop deactivate").contains(BOB + "§cAntiStop deactivated!"));
		assertTrue(read(CONFIG).contains("activated: false"));
		assertTrue(run("Bob /antistop ACTIVATE").contains(BOB + "§aAntiStop activated!"));
		assertTrue(read(CONFIG).contains("activated: true"));
		// The console sender has every permission in the stub and skips the preprocess event, so
		// the command runs directly.
		assertTrue(run("console /antistop deactivate").contains("§cAntiStop deactivated!"));
	}

	@Test
	public void wrongArgumentsGetUsage() throws Exception {
		String output = run("Bob /antistop on", "Bob /antistop activate now");
		assertTrue(output.contains(BOB + "§cUsage: /antistop <activate/deactivate/->"));
		assertTrue(output.contains(BOB + "§cToo many arguments!"));
	}

	@Test
	public void stopCancelledOnlyWhileActivated() throws Exception {
		// Traced: /stop, /STOP now and /Minecraft:stop each give a refusal plus an anvil sound;
		// after deactivate, /stop ends the loop, so /antistop on never runs and no usage line
		// appears.
		String output = run("Bob /stop", "Bob /STOP now", "Bob /Minecraft:stop", "Bob /antistop deactivate", "Bob /stop", "Bob /antistop on");
		String refused = BOB + "§cYou are not allowed to do that!\n[Bob] sound BLOCK_ANVIL_LAND\n";
		assertTrue(output.contains(refused + refused + refused) && output.contains("§cdisabled!") && !output.contains("Usage"));
	}
}
