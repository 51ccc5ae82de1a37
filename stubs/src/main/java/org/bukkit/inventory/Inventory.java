// Stands in for a Bukkit inventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	public final List<String> items = new ArrayList<>();

	public void clear() {
		items.clear();
	}
}
