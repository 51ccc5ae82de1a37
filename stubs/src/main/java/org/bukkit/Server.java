// Stands in for the Bukkit server: players, blocks, plug-in manager, a left click.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, OfflinePlayer> players = new HashMap<>();
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return players.getOrDefault(name, new OfflinePlayer(name, 0));
	}

	public void addOfflinePlayer(String name, long lastPlayed) {
		players.put(name, new OfflinePlayer(name, lastPlayed));
	}

	public Player join(String name) {
		Player player = new Player(name);
		players.put(name, player);
		return player;
	}

	public void broadcastMessage(String message) {
		for (OfflinePlayer player : players.values()) {
			if (player.isOnline()) {
				((Player) player).sendMessage(message);
			}
		}
		System.out.println("[console] " + message);
	}

	public Block getBlock(int x, int y, int z) {
		// Bukkit's Server has no such method, since blocks come from a World. Here the first
		// request for a position makes an AIR block that is kept for later calls.
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), position -> new Block(this, x, y, z));
	}

	public void leftClick(Player player, Block block) {
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block));
		pluginManager.callEvent(new BlockDamageEvent(player, block));
	}
}
