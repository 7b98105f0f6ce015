/*
 * Handles the antistop command. With no arguments it shows plugin info to senders holding the info
 * permission. With one argument it writes the activated flag into the config file, which the
 * listener rereads on every player command. Any other argument count gets the arguments message.
 */
package de.solvizo.antistop113.commands;

import de.solvizo.antistop113.main.Main;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class CMD_antistop implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		
		// A bare command only shows the version banner, and only to senders with the info
		// permission.
		if(args.length == 0) {
			if(p.hasPermission("antistop.info")) {
				p.sendMessage(Main.line);
				p.sendMessage("");
				p.sendMessage("§3AntiStop §2MC 1.13 §4Version " + Main.version);
				p.sendMessage("§7Coded by §6Brindle");
				p.sendMessage("");
				p.sendMessage(Main.line);
			} else {
				p.sendMessage(Main.prefix + Main.permissions);
			}
		}
		else if(args.length == 1) {
				// Matching ignores case, so "ACTIVATE" also works; the file is loaded fresh so any
				// other keys already in it are kept when saving.
				if(args[0].equalsIgnoreCase("activate")) {

					File file = new File("plugins//AntiStop//config.yml");
					YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						
					// The listener reads this key from disk on each command, so the change applies
					// to the next command without a reload.
					cfg.set("AntiStop.activated", true);
						
						try {
							cfg.save(file);
						} catch (IOException e) {}
						try {
							cfg.load(file);
						} catch (FileNotFoundException e) {
						} catch (IOException e) {
						} catch (InvalidConfigurationException e) {
						}
					p.sendMessage(Main.prefix + Main.activate);
					
				}
				else if(args[0].equalsIgnoreCase("deactivate")) {
					
					File file = new File("plugins//AntiStop//config.yml");
					YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						
					cfg.set("AntiStop.activated", false);
						
					try {
						cfg.save(file);
					} catch (IOException e) {}
					try {
						cfg.load(file);
					} catch (FileNotFoundException e) {
					} catch (IOException e) {
					} catch (InvalidConfigurationException e) {
					}
					p.sendMessage(Main.prefix + Main.deactivate);
				} 
				else {
					// Any other single argument counts as a misuse.
					p.sendMessage(Main.prefix + Main.usage);
				}
		} else {
			// Two or more arguments end here.
			p.sendMessage(Main.prefix + Main.arguments);
		}
		// Returning true on every path keeps Bukkit from also sending the plugin.yml usage text.
		return true;
		
	}

}
