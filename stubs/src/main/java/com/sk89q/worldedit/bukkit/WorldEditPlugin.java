// Stand-in for the WorldEdit plugin, written for this plugin; not the real thing.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.bukkit.selections.Selection;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
	// Each player's two corners, set with pos1 and pos2.
	public final Map<Player, Location[]> corners = new HashMap<>();

	public Selection getSelection(Player player) {
		Location[] c = corners.get(player);
		return c == null || c[0] == null || c[1] == null ? null : new Selection(c[0], c[1]);
	}
}
