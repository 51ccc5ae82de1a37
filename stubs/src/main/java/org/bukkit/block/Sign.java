// Stands in for a Bukkit sign's state.
package org.bukkit.block;

/**
 * In Bukkit, Sign is an interface; this stub is a class holding four lines.
 */
public class Sign {
	private final String[] lines = { "", "", "", "" };
	private final org.bukkit.material.Sign data;

	public Sign(BlockFace attachedFace, String... lines) {
		System.arraycopy(lines, 0, this.lines, 0, lines.length);
		data = new org.bukkit.material.Sign(attachedFace);
	}

	public String getLine(int index) {
		return lines[index];
	}

	public org.bukkit.material.Sign getData() {
		return data;
	}
}
