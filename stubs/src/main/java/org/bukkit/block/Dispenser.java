// Stands in for a Bukkit dispenser's state.
package org.bukkit.block;

public class Dispenser extends Container {
}
