/*
 * Handles left-clicks on lock signs so that containers of long-inactive owners can be opened. When
 * a wall sign's first line marks it as a lock, the owner is looked up by the name on line two. If
 * that owner is offline, the clicking player is told how many days they have been away. Once the
 * configured inactivity threshold is reached, the attached container may be emptied, broadcasts
 * may go out, and the sign itself is removed.
 */
package com.gmail.gvlfm78.plugin.InactiveLockette;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Furnace;
import org.bukkit.block.Hopper;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerListener implements Listener {
	public InactiveLockette plugin;

	public PlayerListener(InactiveLockette plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Clicks already cancelled by another listener are ignored, so a protection plugin that
		// blocks the click also blocks any unlocking.
		if (event.isCancelled()) {
			return;
		}

		if(event.getAction() == Action.LEFT_CLICK_BLOCK){
			Block block = event.getClickedBlock();
			if(block == null) return;
			if (block.getType() == Material.WALL_SIGN) {
				Sign sign = (Sign) block.getState();
				// The literal "[Private]" must match exactly, while the configured FirstLine tag,
				// wrapped in brackets, matches regardless of case.
				if(sign.getLine(0).equals("[Private]") || sign.getLine(0).equalsIgnoreCase("[" + plugin.getConfig().getString("FirstLine") + "]")) {
					Player player = event.getPlayer();
					// The owner is resolved purely from the name written on the second line of the
					// sign.
					OfflinePlayer ofp = plugin.getServer().getOfflinePlayer(sign.getLine(1));
					// Owners who have never joined, or who are online right now, are skipped
					// entirely, and they get no inactivity message.
					if (ofp != null && ofp.hasPlayedBefore() && !ofp.isOnline()) {
						long lastplayedmessage = ofp.getLastPlayed();
						// Both timestamps have one day subtracted, so the offsets cancel and the
						// division below truncates to whole days: 3.5 days away is reported as 3.
						lastplayedmessage = (lastplayedmessage/1000) - 86400;
						long currentTimemessage = (System.currentTimeMillis()/1000) - 86400;
						// Elapsed seconds since the owner last played, converted to days
						lastplayedmessage = (currentTimemessage - lastplayedmessage) / 86400;
						player.sendMessage(ChatColor.BLUE + "[InactiveLockette]" + "The Owner Of This Lock has been inactive for " + lastplayedmessage + " days");
						long lastplayed = ofp.getLastPlayed();
						lastplayed = lastplayed/1000;
						// The cutoff lies DaysOfInactivity days before now; for example, 30 days
						// gives a cutoff of now minus 2,592,000 seconds, and any last-played time
						// at or before it counts as inactive.
						long currentTime = (System.currentTimeMillis()/1000) - (86400 * plugin.getConfig().getInt("DaysOfInactivity"));
						if (lastplayed <= currentTime) {
							org.bukkit.material.Sign signfacing = (org.bukkit.material.Sign) sign.getData();
							// The block the sign hangs on is the container being unlocked.
							Block face = block.getRelative(signfacing.getAttachedFace());
							// With ClearItems off, none of the container branches run, yet the
							// sign is still removed further down.
							if (face.getType() == Material.CHEST && plugin.getConfig().getBoolean("ClearItems")) {
								player.sendMessage(ChatColor.BLUE + "[InactiveLockette]" + plugin.getConfig().getString("MessageChest"));
								Chest chest = (Chest) face.getState();
								chest.getInventory().clear();
								// Chests in all four horizontal neighbours are also emptied, which
								// covers the second half of a double chest.
								BlockFace[] blockfaces = { BlockFace.EAST,BlockFace.NORTH, BlockFace.WEST, BlockFace.SOUTH };
								for (BlockFace bf : blockfaces) {
									Block neighbour = face.getRelative(bf);
									if (neighbour.getType() == Material.CHEST) {
										Chest chest2 = (Chest) neighbour.getState();
										chest2.getInventory().clear();
									}
								}
								if(plugin.getConfig().getBoolean("BroadcastCoords")){
									int x = block.getX();
									int y = block.getY();
									int z = block.getZ();
									Bukkit.broadcastMessage(ChatColor.BLUE + "[InactiveLockette]"+ " At " + ChatColor.YELLOW + x + "," + y + "," + z +" a Chest owned by " + sign.getLine(1) + " is unlocked");
								}
							} else if(face.getType() == Material.FURNACE  && plugin.getConfig().getBoolean("ClearItems")) {
								player.sendMessage(ChatColor.BLUE + "[InactiveLockette]" + plugin.getConfig().getString("MessageFurnace"));
								Furnace furnace = (Furnace) face.getState();
								furnace.getInventory().clear();
								if(plugin.getConfig().getBoolean("BroadcastCoords")){
									int x = block.getX();
									int y = block.getY();
									int z = block.getZ();
									Bukkit.broadcastMessage(ChatColor.BLUE + "[InactiveLockette]"+ " At " + ChatColor.YELLOW + x + "," + y + "," + z +" a Furnace owned by " + sign.getLine(1) + " is unlocked");
								}
							} else if(face.getType() == Material.DISPENSER && plugin.getConfig().getBoolean("ClearItems")) {
								player.sendMessage(ChatColor.BLUE + "[InactiveLockette]" + plugin.getConfig().getString("MessageDispenser"));
								Dispenser dispenser = (Dispenser) face.getState();
								dispenser.getInventory().clear();
								if(plugin.getConfig().getBoolean("BroadcastCoords")){
									int x = block.getX();
									int y = block.getY();
									int z = block.getZ();
									Bukkit.broadcastMessage(ChatColor.BLUE + "[InactiveLockette]"+ " At " + ChatColor.YELLOW + x + "," + y + "," + z +" a Dispenser owned by " + sign.getLine(1) + " is unlocked");
								}
							} else if (face.getType() == Material.HOPPER && plugin.getConfig().getBoolean("ClearItems")) {
								player.sendMessage(ChatColor.BLUE + "[InactiveLockette]" + plugin.getConfig().getString("MessageHopper"));
								Hopper hopper = (Hopper) face.getState();
								hopper.getInventory().clear();
								if(plugin.getConfig().getBoolean("BroadcastCoords")){
									int x = block.getX();
									int y = block.getY();
									int z = block.getZ();
									Bukkit.broadcastMessage(ChatColor.BLUE + "[InactiveLockette]"+ " At " + ChatColor.YELLOW + x + "," + y + "," + z + " a Hopper owned by " + sign.getLine(1) + " is unlocked");
								}
							}
							// This broadcast fires for any attached block type and prints the
							// block's own string form rather than a friendly name.
							if(plugin.getConfig().getBoolean("Broadcast")){
								Bukkit.broadcastMessage(ChatColor.BLUE + "[InactiveLockette]" + "A " + face + " owned by " + sign.getLine(1) + " was unlocked");
							}
							// Coordinate broadcasts for the four container types were already sent
							// above, so this one covers only other attached blocks and does not
							// repeat them.
							if(plugin.getConfig().getBoolean("BroadcastCoords") && face.getType() != Material.CHEST && face.getType() != Material.FURNACE  && face.getType() != Material.DISPENSER && face.getType() != Material.HOPPER) {
								Bukkit.broadcastMessage(ChatColor.BLUE + "[InactiveLockette]" + " At " + ChatColor.YELLOW + block.getX() + "," + block.getY() + "," + block.getZ() + " a " + face.getType() + " owned by " + sign.getLine(1) + " was unlocked");
							}     
							// Type id 0 is air, so the sign is destroyed and the lock no longer
							// applies to the block behind it.
							block.setTypeId(0);
						}
					}
				}
			}
		}
	}
}
