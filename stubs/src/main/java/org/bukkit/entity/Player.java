// Stands in for an online Bukkit player; its messages are kept and shown.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;

public class Player extends OfflinePlayer {
	public final List<String> messages = new ArrayList<>();

	public Player(String name) {
		super(name, System.currentTimeMillis());
	}

	@Override
	public boolean isOnline() {
		return true;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + getName() + "] " + message);
	}
}
