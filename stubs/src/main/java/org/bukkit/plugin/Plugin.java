// Stands in for the Bukkit API's plug-in type.
package org.bukkit.plugin;

public interface Plugin {
}
