// Stand-in of the Bukkit API.
package org.bukkit;

/**
 * Holds no coordinates, unlike Bukkit's Location.
 */
public class Location {
}
