/*
 * The main class that the server enables: it saves the default config and starts both listeners.
 */
package com.gmail.gvlfm78.plugin.InactiveLockette;

import org.bukkit.plugin.java.JavaPlugin;

public class InactiveLockette extends JavaPlugin {

	@Override
	public void onEnable() {
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		new InactiveLocketteListener(this);
	}
}
