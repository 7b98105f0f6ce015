// Stand-in of the Bukkit API.
package org.bukkit;

/**
 * Only one of Bukkit's many sounds.
 */
public enum Sound {
	BLOCK_ANVIL_LAND
}
