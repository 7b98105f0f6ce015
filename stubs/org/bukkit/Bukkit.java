// Stand-in of the Bukkit API and a server: loads the plugin from plugin.yml, then takes typed lines.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
	private static Map<String, Command> commands;
	private static PluginManager pluginManager;

	public static CommandSender getConsoleSender() {
		return message -> System.out.println(message);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Bukkit itself has no main method; this one acts as the server, enabling the plugin named in
	 * plugin.yml, routing typed lines through the preprocess event and commands, and disabling it
	 * on stop or end of input.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		commands = new HashMap<>();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new Command());
		}
		pluginManager = new PluginManager();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +", 2);
			if (words[0].equals("stop")) {
				break;
			} else if (words.length < 2) {
				continue;
			}
			if (words[0].equals("op")) {
				players.computeIfAbsent(words[1], Player::new).setOp(true);
				continue;
			}
			CommandSender sender = words[0].equals("console") ? getConsoleSender() : players.computeIfAbsent(words[0], Player::new);
			if (sender instanceof Player) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent((Player) sender, words[1]);
				pluginManager.callEvent(event);
				if (event.isCancelled()) {
					continue;
				}
			}
			String[] typed = words[1].replaceFirst("^/", "").split(" +");
			Command command = commands.get(typed[0].toLowerCase());
			if (command != null) {
				command.getExecutor().onCommand(sender, command, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
			} else if (typed[0].matches("(?i)(minecraft:)?stop")) {
				break;
			} else {
				sender.sendMessage("Unknown command.");
			}
		}
		plugin.onDisable();
	}
}
