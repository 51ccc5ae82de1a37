// Stands in for a Bukkit furnace's state.
package org.bukkit.block;

public class Furnace extends Container {
}
