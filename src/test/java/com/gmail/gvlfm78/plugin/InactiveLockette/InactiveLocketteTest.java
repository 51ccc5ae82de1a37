/*
 * Runs the plug-in end to end through the stub server. Each test loads the plug-in into a
 * temporary plugins folder, appends keys to its saved config, registers owners with last-played
 * times, and hangs a sign on the south side of a block. It then sends left clicks or block-damage
 * events. The assertions count the messages the online player received that contain a phrase, and
 * check whether items were cleared and whether the sign became air.
 */
package com.gmail.gvlfm78.plugin.InactiveLockette;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class InactiveLocketteTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Player player;
	/**
	 * Cut to a whole second (1234567 becomes 1234000) and fixed for each test, so every ago()
	 * value is measured from the same instant.
	 */
	private long now = System.currentTimeMillis() / 1000 * 1000;

	// Loads the plug-in as the server does, then adds the given lines to the config.yml it saved.
	private void start(String config) throws Exception {
		server = new Server();
		JavaPlugin.load(server, folder.getRoot());
		// Callers begin their text with a newline so that each appended key starts its own line
		// after the saved defaults.
		Files.write(new File(folder.getRoot(), "InactiveLockette/config.yml").toPath(), config.getBytes(), StandardOpenOption.APPEND);
		player = server.join("Alice");
		// Bob, offline and away for 40 days, is the owner that most tests treat as inactive.
		server.addOfflinePlayer("Bob", ago(40));
	}

	private long ago(double days) {
		// The cast comes after the multiply, so fractions of a day stay: ago(3.5) is now minus
		// 302400000 ms.
		return now - (long) (days * 86400000);
	}

	// A block of the given type at x, holding an item if it is a container, with a sign hanging on it.
	private Block lock(int x, Material type, String... lines) {
		Block block = server.getBlock(x, 64, 0);
		block.setType(type);
		// In the stub only chest, furnace, dispenser and hopper states are containers, so a stone
		// block gets no item.
		if (block.getState() instanceof Container) {
			items(x).add("DIAMOND");
		}
		// South adds 1 to z, so the sign for x sits at x,64,1, and it faces north to hang on the
		// block.
		Block sign = block.getRelative(BlockFace.SOUTH);
		sign.setSign(BlockFace.NORTH, lines);
		return sign;
	}

	private List<String> items(int x) {
		// This is the live list, so checks made after a click see what was cleared.
		return ((Container) server.getBlock(x, 64, 0).getState()).getInventory().items;
	}

	private long told(String text) {
		// Matches by substring, so each message holding the phrase anywhere is counted.
		return player.messages.stream().filter(message -> message.contains(text)).count();
	}

	@Test
	public void startSavesConfigAndBothHandlersAnswerForAnActiveOwner() throws Exception {
		start("");
		server.addOfflinePlayer("Carl", ago(3.5));
		Block sign = lock(0, CHEST, "[Private]", "Carl");
		server.leftClick(player, sign);
		// 3.5 days is reported as 3 and the chest is kept; the 30 days in the last test is enough
		// to empty one.
		assertEquals(1, told("inactive for 3 days"));
		assertEquals(1, told("Protection found"));
		assertEquals(WALL_SIGN, sign.getType());
		assertEquals(1, items(0).size());
	}

	@Test
	public void unlockEmptiesBothChestsBroadcastsAndRemovesTheSign() throws Exception {
		start("");
		Block sign = lock(0, CHEST, "[Private]", "Bob");
		// This chest stands next to the one at x 0, and the test expects both to be emptied even
		// though its own sign is a [Shop] sign.
		lock(1, CHEST, "[Shop]");
		server.leftClick(player, sign);
		assertEquals(1, told("inactive for 40 days"));
		assertEquals(1, told("The chest was unlocked and emptied"));
		assertEquals(1, told("0,64,1 a Chest owned by Bob is unlocked"));
		assertEquals(1, told("A CHEST@0,64,0 owned by Bob was unlocked"));
		assertTrue(items(0).isEmpty() && items(1).isEmpty());
		assertEquals(AIR, sign.getType());
	}

	@Test
	public void blockDamageCheckAnswersEachKindOfSign() throws Exception {
		start("");
		server.addOfflinePlayer("Carl", ago(2));
		Block inactive = lock(0, CHEST, "[Private]", "Bob");
		Block active = lock(2, CHEST, "[Private]", "Carl");
		// The four signs are an inactive owner, an active owner, no owner, and a private sign with
		// Carl on its fourth line. The counts below expect one Error among them.
		for (Block sign : new Block[] { inactive, active, lock(4, CHEST, "[Shop]"), lock(6, CHEST, "[Private]", "Bob", "", "Carl") }) {
			// Fired directly, without the interact event that a left click also sends.
			server.getPluginManager().callEvent(new BlockDamageEvent(player, sign));
		}
		assertEquals(2, told("Protection found"));
		assertEquals(1, told("Bob was last online " + new SimpleDateFormat("dd/MM/yyyy").format(new Date(ago(40)))));
		assertEquals(1, told("The player is inactive"));
		assertEquals(1, told("The player is active"));
		assertEquals(AIR, inactive.getType());
		assertEquals(WALL_SIGN, active.getType());
		// Expects the sign's first line followed by a bar with nothing after it.
		assertEquals(1, told("Protection not found[Shop]|"));
		assertEquals(1, told("Error"));
	}

	@Test
	public void configuredTagMatchesInAnyCaseButPrivateOnlyExactly() throws Exception {
		start("\nFirstLine: Lock");
		server.leftClick(player, lock(0, CHEST, "[LOCK]", "Bob"));
		server.leftClick(player, lock(2, CHEST, "[private]", "Bob"));
		assertTrue(items(0).isEmpty());
		assertEquals(1, items(2).size());
	}

	public static class Canceller implements Listener {
		/**
		 * Runs first because the stub manager walks its EnumMap in priority order, and its Event
		 * parameter matches every event.
		 */
		@EventHandler(priority = EventPriority.LOWEST)
		public void cancel(Event event) {
			event.setCancelled(true);
		}
	}

	@Test
	public void onlineOrUnknownOwnersAndCancelledOrRightClicksChangeNothing() throws Exception {
		start("");
		// Carl is now online, and Dave was never registered, so the stub gives Dave a last-played
		// time of 0.
		server.join("Carl");
		server.leftClick(player, lock(0, CHEST, "[Private]", "Carl"));
		server.leftClick(player, lock(2, CHEST, "[Private]", "Dave"));
		Block sign = lock(4, CHEST, "[Private]", "Bob");
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, sign));
		server.getPluginManager().registerEvents(new Canceller(), null);
		server.leftClick(player, sign);
		assertEquals(0, told("inactive"));
		// A total of three means each container still holds its one item.
		assertEquals(3, items(0).size() + items(2).size() + items(4).size());
		assertEquals(WALL_SIGN, sign.getType());
	}

	@Test
	public void withClearItemsOffItemsStayAndAnotherBlockIsBroadcastWithCoordsOn() throws Exception {
		start("\nClearItems: false\nBroadcast: false");
		Block sign = lock(0, CHEST, "[Private]", "Bob");
		server.leftClick(player, sign);
		// A stone block holds no inventory; across both clicks, exactly one message contains the
		// phrase below.
		server.leftClick(player, lock(2, STONE, "[Private]", "Bob"));
		assertEquals(1, items(0).size());
		assertEquals(AIR, sign.getType());
		assertEquals(1, told("was unlocked"));
	}

	@Test
	public void furnaceDispenserAndHopperAwayExactlyTheDaysAreEmptiedWithTheirOwnMessages() throws Exception {
		start("");
		server.addOfflinePlayer("Carl", ago(30));
		Material[] types = { FURNACE, DISPENSER, HOPPER };
		// x steps by 2 so that no two blocks are neighbours, unlike x 0 and 1 in the unlock test.
		for (int i = 0; i < types.length; i++) {
			server.leftClick(player, lock(2 * i, types[i], "[Private]", "Carl"));
			assertTrue(items(2 * i).isEmpty());
			// The expected message uses the lower-case type name, such as "The hopper was unlocked
			// and emptied". Each name differs, so the counts do not build up across passes.
			assertEquals(1, told("The " + types[i].name().toLowerCase() + " was unlocked and emptied"));
		}
	}
}
