/*
 * Plugin entry point. Loading the class writes the default language file and fills the static
 * message fields from it. Enabling prints a banner, registers the antistop command and the
 * listener, then creates the config with the flag on if it is absent. The other classes read these
 * static fields directly.
 */
package de.solvizo.antistop113.main;

import de.solvizo.antistop113.commands.CMD_antistop;
import de.solvizo.antistop113.listener.AntiStop;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Shown in the console banner and the info reply.
	 */
	public static String version = "2.1";
	
	public static String line = "§8>--->---<>---<>---> §6§lAntiStop §8<---<>---<>---<>---<";
	
	@Override
	public void onEnable() {
		// Runs again at enable; by now the static initializer has already read the messages, so
		// this only rewrites the file.
		initLang();
		Bukkit.getConsoleSender().sendMessage(line);
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§3AntiStop §2MC 1.13 §4Version " + version);
		Bukkit.getConsoleSender().sendMessage("§7Coded by §6Brindle");
		Bukkit.getConsoleSender().sendMessage("§ePlugin §aenabled!");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage(line);
		register();
		initConfig();
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(line);
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§3AntiStop §2MC 1.13 §4" + version);
		Bukkit.getConsoleSender().sendMessage("§7Coded by §6Brindle");
		Bukkit.getConsoleSender().sendMessage("§ePlugin §cdisabled!");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage(line);
	}
	
	public void register() {
		getCommand("antistop").setExecutor(new CMD_antistop());
		Bukkit.getPluginManager().registerEvents(new AntiStop(), this);
	}
	
	/**
	 * Loads the file, or an empty configuration if it is absent, and saves it either way, which
	 * writes the file on first start.
	 */
	public void initConfig() {
		
		File file = new File("plugins//AntiStop//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// An existing file keeps whatever flag value it already has.
		if(!file.exists()) {
			cfg.set("AntiStop.activated", true);
		}
		
		try {
			cfg.save(file);
		} catch (IOException e) {}
		
	}
	
	/**
	 * Static so the static initializer can call it before any plugin instance exists. An existing
	 * file is loaded and saved back unchanged, so no default is re-added for a key a user removed.
	 */
	public static void initLang() {
	
			File langfile = new File("plugins//AntiStop//language.yml");
			YamlConfiguration lang = YamlConfiguration.loadConfiguration(langfile);
			
			if(!langfile.exists()) {
				
				lang.set("AntiStop.prefix", "§6AntiStop §8» ");
				lang.set("AntiStop.arguments", "§cToo many arguments!");
				lang.set("AntiStop.usage", "§cUsage: /antistop <activate/deactivate/->");
				lang.set("AntiStop.activate", "§aAntiStop activated!");
				lang.set("AntiStop.deactivate", "§cAntiStop deactivated!");
				lang.set("AntiStop.permissions", "§cYou have not enough permissions to do that.");
				lang.set("AntiStop.stopmsg", "§cYou are not allowed to do that!");
				
			}
			
			try {
				lang.save(langfile);
			} catch (IOException e) {}
		
	}
	
	static { initLang(); }
	/**
	 * Static initializers run in text order, so the initLang call above has written language.yml
	 * before this load. The messages are read once per class load; later edits to the file are not
	 * seen, and a missing key leaves its field null.
	 */
	static File langfile = new File("plugins//AntiStop//language.yml");
	static YamlConfiguration lang = YamlConfiguration.loadConfiguration(langfile);
	public static String prefix = lang.getString("AntiStop.prefix");
	public static String arguments = lang.getString("AntiStop.arguments");
	public static String usage = lang.getString("AntiStop.usage");
	public static String activate = lang.getString("AntiStop.activate");
	public static String deactivate = lang.getString("AntiStop.deactivate");
	public static String permissions = lang.getString("AntiStop.permissions");
	public static String stopmsg = lang.getString("AntiStop.stopmsg");
	
}
