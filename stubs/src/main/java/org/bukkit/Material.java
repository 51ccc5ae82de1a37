// Stands in for the Bukkit API's block types; the type id 0 is AIR.
package org.bukkit;

public enum Material {
	AIR, STONE, WALL_SIGN, CHEST, FURNACE, DISPENSER, HOPPER
}
