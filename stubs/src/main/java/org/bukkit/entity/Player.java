// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements Entity, CommandSender {
	final Server server;
	final String name;
	boolean op;
	Location location;
	GameMode gameMode;
	Scoreboard scoreboard = new Scoreboard();
	final PlayerInventory inventory = new PlayerInventory();
	final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	// Permissions not named by a plugin default to operators only.
	public boolean hasPermission(String permission) {
		// A plugin.yml default of false, notop or none denies everyone here, whereas Bukkit grants
		// notop to non-operators and treats a missing default as op.
		String given = server.permissions.getOrDefault(permission, "op");
		return given.equals("true") || given.equals("op") && op;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = Objects.requireNonNull(location, "location");
		return true;
	}

	public GameMode getGameMode() {
		// This is null until a plugin sets it, whereas a real player always has a game mode.
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.contents[0];
	}

	public void setItemInHand(ItemStack item) {
		inventory.contents[0] = item;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.say(name, "(sound " + sound + ")");
	}

	public boolean performCommand(String command) {
		server.print(name + " issued server command: /" + command);
		server.dispatch(this, command);
		return true;
	}

	@Override
	public void sendMessage(String message) {
		server.say(name, message);
	}
}
