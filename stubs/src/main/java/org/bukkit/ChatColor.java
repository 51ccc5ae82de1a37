// Stands in for the Bukkit API's chat colour codes.
package org.bukkit;

public enum ChatColor {
	BLUE, GREEN, RED, GOLD, YELLOW;

	@Override
	public String toString() {
		return "\u00a7" + "9ac6e".charAt(ordinal());
	}
}
