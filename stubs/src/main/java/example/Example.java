// Stands in for a server: loads the plug-in; a player left-clicks the lock sign on a block.
package example;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Container;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
	// Arguments: the days that the owner Bob has been away, and the type of the block behind the sign.
	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		JavaPlugin.load(server, new File("plugins"));
		server.addOfflinePlayer("Bob", System.currentTimeMillis() - Long.parseLong(args[0]) * 86400000);
		Block block = server.getBlock(0, 64, 0);
		block.setType(Material.valueOf(args[1]));
		Object state = block.getState();
		if (state instanceof Container) {
			((Container) state).getInventory().items.add("DIAMOND");
		}
		Block sign = block.getRelative(BlockFace.SOUTH);
		sign.setSign(BlockFace.NORTH, "[Private]", "Bob");
		server.leftClick(server.join("Alice"), sign);
		System.out.println("Sign stands: " + (sign.getType() == Material.WALL_SIGN));
		if (state instanceof Container) {
			System.out.println("Items left: " + ((Container) state).getInventory().items.size());
		}
	}
}
