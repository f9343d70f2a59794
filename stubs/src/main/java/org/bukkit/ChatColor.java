// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), WHITE('f'), BOLD('l');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
