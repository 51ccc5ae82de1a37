// Stands in for a Bukkit chest's state.
package org.bukkit.block;

public class Chest extends Container {
}
