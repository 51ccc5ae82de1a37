// Stands in for the Bukkit API's offline player (lastPlayed 0: never played).
package org.bukkit;

public class OfflinePlayer {
	private final String name;
	private final long lastPlayed;

	public OfflinePlayer(String name, long lastPlayed) {
		this.name = name;
		this.lastPlayed = lastPlayed;
	}

	public String getName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return lastPlayed > 0;
	}

	public boolean isOnline() {
		return false;
	}

	public long getLastPlayed() {
		return lastPlayed;
	}
}
