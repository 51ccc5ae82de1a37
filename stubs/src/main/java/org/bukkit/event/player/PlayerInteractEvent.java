// Stands in for the Bukkit API's click event.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {
	private final Action action;

	public PlayerInteractEvent(Player player, Action action, Block block) {
		super(player, block);
		this.action = action;
	}

	public Action getAction() {
		return action;
	}

	/**
	 * Never null here; Bukkit returns null when no block was clicked.
	 */
	public Block getClickedBlock() {
		return block;
	}
}
