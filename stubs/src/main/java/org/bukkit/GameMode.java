// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit;

public enum GameMode {
	SURVIVAL
}
