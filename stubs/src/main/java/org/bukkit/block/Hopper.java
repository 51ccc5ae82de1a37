// Stands in for a Bukkit hopper's state.
package org.bukkit.block;

public class Hopper extends Container {
}
