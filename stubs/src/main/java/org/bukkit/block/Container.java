// Stands in for a Bukkit container's state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Container {
	private final Inventory inventory = new Inventory();

	public Inventory getInventory() {
		return inventory;
	}
}
