// Stands in for a Bukkit block: its position, type and state.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.Server;

public class Block {
	private final Server server;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private Object state;

	public Block(Server server, int x, int y, int z) {
		this.server = server;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public Object getState() {
		return state;
	}

	public Block getRelative(BlockFace face) {
		return server.getBlock(x + face.modX, y, z + face.modZ);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	/**
	 * Ids are positions in this short enum, not Bukkit's legacy block ids; only 0, AIR, is known
	 * to agree.
	 */
	public void setTypeId(int id) {
		setType(Material.values()[id]);
	}

	public void setType(Material type) {
		this.type = type;
		state = type == Material.CHEST ? new Chest() : type == Material.FURNACE ? new Furnace()
				: type == Material.DISPENSER ? new Dispenser() : type == Material.HOPPER ? new Hopper() : null;
	}

	public void setSign(BlockFace attachedFace, String... lines) {
		setType(Material.WALL_SIGN);
		state = new Sign(attachedFace, lines);
	}

	@Override
	public String toString() {
		return type + "@" + x + "," + y + "," + z;
	}
}
