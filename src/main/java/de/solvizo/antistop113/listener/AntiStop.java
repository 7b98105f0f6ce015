/*
 * Blocks players' /stop commands. On each command event, at highest priority, it rereads the
 * config flag. While the flag is on or missing, it cancels matching commands and tells the player
 * with a message and a sound.
 */
package de.solvizo.antistop113.listener;

import de.solvizo.antistop113.main.Main;

import java.io.File;

import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class AntiStop implements Listener {
	
	/**
	 * Lowercases first and maps the "/minecraft:" prefix to "/", so "/Minecraft:STOP" becomes
	 * "/stop"; any message starting with "/stop" matches, including "/stopall".
	 */
	public boolean containsStop(String string) {
		string = string.toLowerCase().replace("/minecraft:", "/");
			if(string.contains("stop") && string.startsWith("/stop")) {
				return true;
			}
		return false;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCommandPreprocess(PlayerCommandPreprocessEvent event) {
		
		Player p = event.getPlayer();
		
		String command = event.getMessage();
		
		File file = new File("plugins//AntiStop//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
		// A missing key counts as activated, so protection is on before the config exists.
		if(cfg.getBoolean("AntiStop.activated", true)) {
			
	    	if(containsStop(command)) {
	    		event.setCancelled(true);
	    		p.sendMessage(Main.prefix + Main.stopmsg);
	    		// Volume 0.3 and pitch 1 at the player's own location.
	    		p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, 0.3F, 1);
	    	} 
		
		} else {
			
			if(cfg.getBoolean("AntiStop.activated", false)) {
				
				event.setCancelled(false);
				
			}
			
		}
	}
	
}
