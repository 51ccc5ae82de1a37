/*
 * Reacts when a player damages a wall sign whose first line is [Private] and whose last two lines
 * are blank, looking up the offline player named on the second line and reporting when they were
 * last online. If that player's last login is older than the configured DaysOfInactivity cutoff,
 * the sign block is removed. The constructor registers the listener with the server, and each
 * damage event overwrites the shared sign, player and block fields before using them.
 */
package com.gmail.gvlfm78.plugin.InactiveLockette;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.MemorySection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDamageEvent;

public class InactiveLocketteListener implements Listener{
	
	/**
	 * These hold state from the most recent event only; each handler call reassigns them.
	 */
	private Sign sign;
	private Player player;
	private InactiveLockette plugin;
	private Block block;

	/**
	 * Registers itself on construction, so creating the object is enough to start receiving
	 * events.
	 */
	public InactiveLocketteListener(InactiveLockette plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void OnBlockDamage(final BlockDamageEvent event) {
		// Events already cancelled by other listeners are ignored.
		if (event.isCancelled()) {
			return;
		}
		
		if (event.getBlock().getType() == null) {
			System.out.println("1");
			return;
		}
		
		else if (event.getBlock().getType() == Material.WALL_SIGN) {
			System.out.println("2");
			sign = (Sign) event.getBlock().getState();
			block = event.getBlock();
			if(sign.getLine(0).equalsIgnoreCase("[Private]")) {
				System.out.println("3");
				if(sign.getLine(2).equalsIgnoreCase("")) {
					if(sign.getLine(3).equalsIgnoreCase("")) {
						System.out.println("4");
						player = event.getPlayer();
							
						if ("" != null) {
							player.sendMessage(ChatColor.GOLD + "[InactiveLockette]" + ChatColor.GREEN + 
									" Protection found");
						}
							
						OfflinePlayer playerByName = plugin.getServer().getOfflinePlayer(sign.getLine(1));
								
						// Owners who are online or have never joined are skipped without a
						// message.
						if(playerByName != null && playerByName.hasPlayedBefore() && !playerByName.isOnline())
						{
							long lastplayed = playerByName.getLastPlayed();
							Date maDateAvecFormat = new Date(lastplayed);
							SimpleDateFormat dateStandard = new SimpleDateFormat("dd/MM/yyyy");
									    		
						    if ("" != null) {
						    	System.out.println("5");
						    }
						    player.sendMessage(ChatColor.GREEN + playerByName.getName() + " was last online "+ dateStandard.format(maDateAvecFormat));
							if ("" != null) {
								player.sendMessage(ChatColor.GREEN + playerByName.getName() + 
										" hasn't been online for" + (System.currentTimeMillis() - lastplayed) / 1000 + " seconds");
							}
							// Converted from milliseconds to seconds to match the cutoff below.
							lastplayed = lastplayed / 1000;
									        
							// Cutoff in seconds: now minus the configured number of inactive days
							long currentTime = (System.currentTimeMillis() / 1000) - (86400 * getConfig().getInt("DaysOfInactivity"));
									        
							// With DaysOfInactivity 30, the cutoff is now minus 2,592,000 seconds;
							// a last login 31 days ago falls at or below it, so the owner counts
							// as inactive.
							if (lastplayed > currentTime) {
								if ("" != null) {
									player.sendMessage(ChatColor.GREEN + "The player is active");
								}
							} else {
								if ("" != null) {
									player.sendMessage(ChatColor.GREEN + "The player is inactive "+ lastplayed + 
											"=" + currentTime);
								}
								// Type id 0 replaces the sign with air, removing the protection.
								block.setTypeId(0);
							}
						}
					}
					else {		
						if ("" != null) {
							event.getPlayer().sendMessage(ChatColor.RED + "Error");
						}
					}
				}
			} else {
				if ("" != null) {
					event.getPlayer().sendMessage(ChatColor.RED + "[InactiveLockette] Protection not found" + 
							sign.getLine(0) +"|");
				}
			}
		}
	}

	private MemorySection getConfig() {
		return plugin.getConfig();
	}

}
