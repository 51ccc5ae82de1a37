// Stands in for the Bukkit API's sign data.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign {
	private final BlockFace attachedFace;

	public Sign(BlockFace attachedFace) {
		this.attachedFace = attachedFace;
	}

	public BlockFace getAttachedFace() {
		return attachedFace;
	}
}
