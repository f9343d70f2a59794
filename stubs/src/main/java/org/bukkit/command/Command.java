// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	public final JavaPlugin plugin;

	public Command(JavaPlugin plugin) {
		this.plugin = plugin;
	}
}
