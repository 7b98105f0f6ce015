// Stand-in of the Bukkit API.
package org.bukkit.event;

/**
 * Only HIGHEST of Bukkit's six priorities.
 */
public enum EventPriority {
	HIGHEST
}
