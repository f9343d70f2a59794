/*
 * Runs the DiggyHole plugin end to end on a test Server rooted in a JUnit temporary folder, loaded
 * through the plugin.yml on the test class path. start() only loads it, while arena() first writes
 * a config and then sets up two players, a lounge, a spawn and a selection. Each test feeds lines
 * through run() and checks the printed lines with said() or look(), or reads blocks and config
 * directly. The countdown and the rebuild finish after the command returns, so tests poll for them
 * with waitFor().
 */
package bs.DiggyHole.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Each test runs the plugin as the stand-in server in stubs/ loads it, and drives it with console lines.
public class MainTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Set by start() or by a test itself; run, said, look and waitFor all read it, so it must be
	 * assigned first.
	 */
	Server server;

	Main start() throws Exception {
		server = new Server(dir.getRoot());
		return (Main) server.load(getClass().getClassLoader());
	}

	// A and B online, A an operator; lounge, spawn and a 30 x 30 x 30 selection set.
	Main arena(int countDown) throws Exception {
		File config = new File(dir.getRoot(), "plugins/DiggyHole/config.yml");
		config.getParentFile().mkdirs();
		Files.writeString(config.toPath(), "MinPlayers: 2\nCountDown: " + countDown + "\nEffectTime: 200\n");
		Main main = start();
		// Lounge 0 100 0 and spawn 0 120 0 are what later look() checks expect; pos1 100 0 0 and
		// pos2 129 29 29 give x 100..129, 30 blocks, and y and z 0..29.
		run("connect A", "connect B", "op A", "A tp 0 100 0", "A /dh setlounge", "A tp 0 120 0", "A /dh setspawn", "A tp 100 0 0",
				"A pos1", "A tp 129 29 29", "A pos2", "A /dh select");
		return main;
	}

	void run(String... lines) {
		for (String line : lines)
			server.run(line);
	}

	void said(String... lines) {
		for (String line : lines)
			assertTrue(line, server.printed.contains(line));
	}

	String look(String name) {
		run(name + " look");
		List<String> lines = new ArrayList<>(server.printed);
		// Scans from the end so the newest look line wins over earlier ones for the same player; a
		// name with no player prints "Unknown line" instead, and the scan then runs below index 0
		// and throws.
		for (int i = lines.size() - 1;; i--)
			if (lines.get(i).startsWith(name + " at "))
				return lines.get(i);
	}

	// The selection's top corner, gold after /dh select, is the last block the rebuild places.
	boolean arenaBuilt(int top) {
		// With a selection from 100 0 0 to 100+top, top, top this reads its far corner, so
		// arena(30) needs top 29 and the 119 19 19 selection needs 19.
		return server.getWorld("world").getBlockAt(100 + top, top, top).getType() == Material.GRASS;
	}

	void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 100 ms for at most 100 tries, about ten seconds, and the final assert turns
		// a timeout into a failure.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(done.getAsBoolean());
	}

	@After
	public void noHandlerThrew() {
		// PluginManager.callEvent catches a throwing handler and only prints "Could not pass
		// event", so this check is what makes such an error fail the test.
		assertFalse(server.printed.toString().contains("Could not pass"));
	}

	@Test
	public void enableWritesConfigAndReadsSavedLocationsBack() throws Exception {
		server = new Server(dir.getRoot());
		// A connects and gets op before the plugin is loaded, so the first load runs with no
		// config file and has to write its defaults.
		run("connect A", "op A");
		server.load(getClass().getClassLoader());
		File config = new File(dir.getRoot(), "plugins/DiggyHole/config.yml");
		assertTrue(Files.readString(config.toPath()).contains("MinPlayers: 2"));
		run("A /dh leave", "A tp 1 2 3", "A /dh setspawn", "A tp 4 5 6", "A /dh setlounge");
		said("[A] You are not joined.", "[A] Changed spawn point.", "[A] Changed lounge.");

		// A new Server over the same folder loads a new plugin instance, so spawn and lounge must
		// come back from the saved file; players belong to one Server, so A connects and gets op
		// again below.
		Main main = start();
		assertEquals("world 1.0 2.0 3.0", main.getConfig().get("spawn").toString());
		assertEquals("world 4.0 5.0 6.0", main.getConfig().get("lounge").toString());
		Files.writeString(config.toPath(), "CountDown: 7\n");
		run("connect A", "op A", "A /dh reload");
		said("[A] Config reloaded!");
		assertEquals(7, main.getConfig().getInt("CountDown"));
	}

	@Test
	public void helpAndWrongUse() throws Exception {
		start();
		run("connect A", "A /dh", "A /diggyhole help", "A /dh select", "A /dh dig", "A /dh testblock", "A /dh reload", "/dh help");
		assertEquals(2, Collections.frequency(server.printed, "[A] --- DiggyHole ---"));
		said("[A] /dh testblock: To generate a testblock.", "[CONSOLE] You are not a player!");
		assertEquals(4, Collections.frequency(server.printed, "[A] Unknown command do /dh help for help!"));
	}

	@Test
	public void selectSavesTheAreaAndTestblockFillsIt() throws Exception {
		arena(30);
		// The new pos2 gives x 100..129, y 0..39 and z 0..49, so the saved lenght 50 is the z
		// extent, width 30 the x and height 40 the y; each single-corner count must show one gold
		// block.
		run("A tp 129 39 49", "A pos2", "A /dh select", "count 100 0 0 100 0 0", "count 129 39 49 129 39 49");
		FileConfiguration saved = new FileConfiguration();
		saved.load(new File(dir.getRoot(), "plugins/DiggyHole/config.yml"));
		assertEquals("world 100.0 0.0 0.0 world 129.0 39.0 49.0 50 30 40", saved.get("selection.min") + " " + saved.get("selection.max")
				+ " " + saved.getInt("selection.lenght") + " " + saved.getInt("selection.width") + " " + saved.getInt("selection.height"));
		assertEquals(2, Collections.frequency(server.printed, "{GOLD_BLOCK=1}"));
		said("[A] Changed selection.");

		// The top layer at y 39 is 30 by 50, giving 1500 grass; the x 100 wall under it is 39 high
		// by 50, giving 1950 stone; the last count covers the inside.
		run("A /dh testblock", "count 100 39 0 129 39 49", "count 100 0 0 100 38 49", "count 101 0 1 128 38 48");
		said("[A] Placed Blocks.", "{GRASS=1500}", "{STONE=1950}");
		String inside = server.printed.get(server.printed.size() - 1);
		// The counts sit in a TreeMap, so the ores print in Material's declaration order, which is
		// the order this pattern expects.
		assertTrue(inside, inside.matches(".*DIAMOND_ORE.*COAL_ORE.*GOLD_ORE.*"));

		run("A tp 109 9 9", "A pos2", "A /dh testblock", "count 100 9 0 109 9 9");
		said("{GRASS=100}");
	}

	@Test
	public void joinPreparesThePlayerInTheLounge() throws Exception {
		arena(30);
		server.getPlayer("A").getInventory().contents[5] = new ItemStack(Material.STONE, 1);
		run("A /dh join", "A /dh join");
		said("[A] You joined diggyhole.", "[A] You are already joined.");
		assertEquals("A at world 0.0 100.0 0.0, SURVIVAL, effects [NIGHT_VISION 255 for 2147483647], hand 1 DIAMOND_PICKAXE Fast Pickaxe "
				+ "{DIG_SPEED=1000, DURABILITY=1000} [Dig Diamonds Fast!!!!], sidebar Diamonds {A=0}", look("A"));
		assertNull(server.getPlayer("A").getInventory().contents[5]);
	}

	@Test
	public void countdownIsCanceledBelowMinPlayersAndElseStartsTheRound() throws Exception {
		arena(3);
		run("A /dh join", "B /dh join");
		// B seeing 2... means the countdown of 3 is running when A leaves and drops the count
		// below MinPlayers 2.
		waitFor(() -> server.printed.contains("[B] 2..."));
		run("A /dh leave");
		said("[A] You left.", "A issued server command: /spawn");
		assertTrue(look("A").endsWith("sidebar null"));
		assertTrue(look("B").endsWith("sidebar Diamonds {B=0}"));
		waitFor(() -> server.printed.contains("[B] Countdown canceled!"));

		run("A /dh join");
		waitFor(() -> arenaBuilt(29));
		said("[A] 1...", "[A] 0...");
		assertTrue(look("A").startsWith("A at world 0.0 120.0 0.0"));
		World world = server.getWorld("world");
		// The bounds stay inside the walls and below the top layer: x 101..128, z 1..28, and y up
		// to 26, so y+2 reaches at most 28.
		for (int x = 101; x < 129; x++)
			for (int z = 1; z < 29; z++)
				for (int y = 1; y < 27; y++) {
					Material ore = world.getBlockAt(x, y, z).getType();
					assertFalse(ore + " stacked at " + x + " " + y + " " + z, ore.name().endsWith("_ORE")
							&& ore == world.getBlockAt(x, y + 1, z).getType() && ore == world.getBlockAt(x, y + 2, z).getType());
				}
	}

	@Test
	public void countdownFailureSendsPlayersThroughLeave() throws Exception {
		arena(1).getConfig().set("spawn", null);
		run("A /dh join", "B /dh join");
		waitFor(() -> server.printed.contains("[B] You left."));
		said("[A] An error occured!", "[A] You left.");
	}

	@Test
	public void diggingGivesEffectsAndTheFifthDiamondWins() throws Exception {
		arena(1);
		Block block = server.getWorld("world").getBlockAt(0, 50, 0);
		block.setType(Material.STONE);
		// A has joined but no round has started, so A's break is cancelled; B has not joined, so
		// B's break goes through.
		run("A /dh join", "A break 0 50 0");
		assertEquals(Material.STONE, block.getType());
		run("B break 0 50 0");
		assertEquals(Material.AIR, block.getType());
		run("A tp 119 19 19", "A pos2", "A /dh select", "B /dh join");
		waitFor(() -> arenaBuilt(19));

		Player a = server.getPlayer("A");
		// Each pair is a block to break and text expected among A's effects afterwards; the empty
		// text for REDSTONE_ORE always matches, and the check after the loop shows that only night
		// vision remains.
		String[][] digs = { { "STONE", "NIGHT_VISION" }, { "COAL_ORE", "BLINDNESS 1 for 200" }, { "IRON_ORE", "FAST_DIGGING" },
				{ "GOLD_ORE", "SPEED" }, { "EMERALD_ORE", "CONFUSION" }, { "LAPIS_ORE", "SLOW 1 for 200, SLOW_DIGGING" }, { "REDSTONE_ORE", "" } };
		for (String[] dig : digs) {
			block.setType(Material.valueOf(dig[0]));
			run("A break 0 50 0");
			assertEquals(Material.AIR, block.getType());
			assertTrue(dig[0], a.getActivePotionEffects().toString().contains(dig[1]));
		}
		assertEquals("[NIGHT_VISION 255 for 2147483647]", a.getActivePotionEffects().toString());
		block.setType(Material.GOLD_BLOCK);
		run("A break 0 50 0");
		assertEquals(Material.GOLD_BLOCK, block.getType());

		for (int i = 0; i < 4; i++) {
			block.setType(Material.DIAMOND_ORE);
			run("A break 0 50 0");
		}
		said("[A] +1 Diamond!", "[A] (sound NOTE_PLING)");
		assertTrue(look("A").endsWith("sidebar Diamonds {A=4, B=0}"));
		block.setType(Material.DIAMOND_ORE);
		run("A break 0 50 0");
		said("[A] You won the game!!!", "[B] A has won the game!", "B issued server command: /spawn");
		assertTrue(look("B").endsWith("sidebar null"));

		run("A /dh join", "B /dh join");
		waitFor(() -> Collections.frequency(server.printed, "[A] 0...") == 2);
	}

	@Test
	public void playersInTheGameTakeNoDamageAndQuittingLeavesTheGame() throws Exception {
		arena(30);
		run("A /dh join", "A hurt");
		said("cancelled: true");
		run("B hurt");
		said("cancelled: false");
		run("quit A");
		said("A issued server command: /dh leave", "[A] You left.");
	}
}
