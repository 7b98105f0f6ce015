// Stand-in of the Bukkit API.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
}
