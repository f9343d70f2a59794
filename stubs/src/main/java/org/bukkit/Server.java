// Stand-in for the Minecraft server, for trying this plugin; not the real thing.
package org.bukkit;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final File folder;
	final World world = new World("world");
	final Map<String, Player> players = new ConcurrentHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Command> commands = new HashMap<>();
	final CommandSender console = message -> say("CONSOLE", message);
	public final Map<String, String> permissions = new HashMap<>();
	public final List<String> printed = Collections.synchronizedList(new ArrayList<>());

	// One world, plugins/, and WorldEdit loaded first, as the plugins that depend on it need.
	public Server(File folder) {
		this.folder = folder;
		new File(folder, "plugins").mkdirs();
		// Each new Server overwrites the static server in Bukkit, so a test can build several in a
		// row, whereas Bukkit.setServer refuses a second server.
		Bukkit.server = this;
		enable(new WorldEditPlugin(), "WorldEdit");
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	// Reads plugin.yml through the loader, makes its main class, registers its commands and permissions, enables it.
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		((Map<String, Map<String, Object>>) yml.get("permissions")).forEach((name, p) -> permissions.put(name, String.valueOf(p.get("default"))));
		((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, c) -> {
			Command command = new Command(plugin);
			commands.put(name, command);
			c.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
		});
		return enable(plugin, (String) yml.get("name"));
	}

	JavaPlugin enable(JavaPlugin plugin, String name) {
		plugin.init(new File(folder, "plugins/" + name));
		pluginManager.plugins.put(name, plugin);
		// onEnable is called at once with no onLoad call first, unlike Bukkit, which calls onLoad
		// before enabling a plugin.
		plugin.onEnable();
		return plugin;
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command.");
		else
			try {
				command.plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				sender.sendMessage("An internal error occurred while attempting to perform this command.");
				print(e.toString());
			}
	}

	public void say(String to, String message) {
		print("[" + to + "] " + message);
	}

	public void print(String line) {
		line = line.replaceAll("\u00a7.", "");
		System.out.println(line);
		printed.add(line);
	}

	// One console line; the README lists them.
	public void run(String line) {
		String[] w = line.trim().split(" +");
		Player p = players.get(w[0]);
		if (line.startsWith("/"))
			dispatch(console, line.substring(1));
		else if (p != null && w[1].startsWith("/"))
			p.performCommand(line.substring(line.indexOf('/') + 1));
		else
			switch (p == null ? w[0] : w[1]) {
			case "connect":
				players.put(w[1], p = new Player(this, w[1], new Location(world, 0, 64, 0)));
				pluginManager.callEvent(new PlayerJoinEvent(p));
				break;
			case "quit":
				pluginManager.callEvent(new PlayerQuitEvent(players.get(w[1])));
				players.remove(w[1]);
				break;
			case "op":
				players.get(w[1]).setOp(true);
				break;
			case "count":
				Map<Material, Integer> count = new TreeMap<>();
				for (int x = i(w[1]); x <= i(w[4]); x++)
					for (int y = i(w[2]); y <= i(w[5]); y++)
						for (int z = i(w[3]); z <= i(w[6]); z++)
							count.merge(world.getBlockAt(x, y, z).getType(), 1, Integer::sum);
				print(count.toString());
				break;
			case "tp":
				p.teleport(new Location(world, i(w[2]), i(w[3]), i(w[4])));
				break;
			case "pos1":
			case "pos2":
				WorldEditPlugin we = (WorldEditPlugin) pluginManager.getPlugin("WorldEdit");
				we.corners.computeIfAbsent(p, k -> new Location[2])[w[1].charAt(3) - '1'] = p.getLocation();
				break;
			case "break":
				Block block = world.getBlockAt(i(w[2]), i(w[3]), i(w[4]));
				BlockBreakEvent broken = new BlockBreakEvent(block, p);
				pluginManager.callEvent(broken);
				// Only the block type changes: no items drop and the experience set through
				// setExpToDrop is never used, unlike a real break.
				if (!broken.isCancelled())
					block.setType(Material.AIR);
				print(block.getType().toString());
				break;
			case "hurt":
				// The event has no cause or damage amount, and nothing is applied to the player
				// even when it is not cancelled, unlike Bukkit, where an uncancelled damage event
				// lowers health.
				EntityDamageEvent hurt = new EntityDamageEvent(p);
				pluginManager.callEvent(hurt);
				print("cancelled: " + hurt.isCancelled());
				break;
			case "look":
				print(w[0] + " at " + p.getLocation() + ", " + p.getGameMode() + ", effects " + p.getActivePotionEffects() + ", hand "
						+ p.getItemInHand() + ", sidebar " + p.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
				break;
			default:
				print("Unknown line: " + line);
			}
	}

	static int i(String number) {
		return Integer.parseInt(number);
	}

	// The console: the plugin jar named on the command line, then lines from standard input until "stop".
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");)
			if (!line.isBlank())
				try {
					server.run(line);
				} catch (RuntimeException e) {
					server.print(e.toString());
				}
		server.pluginManager.plugins.values().forEach(JavaPlugin::onDisable);
		System.exit(0);
	}
}
