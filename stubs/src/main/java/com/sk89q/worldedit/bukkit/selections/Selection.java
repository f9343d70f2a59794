// Stand-in for the WorldEdit plugin, written for this plugin; not the real thing.
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;
import org.bukkit.World;

// The cuboid between two corners, both ends counted.
public class Selection {
	final Location min, max;

	public Selection(Location a, Location b) {
		min = new Location(a.getWorld(), Math.min(a.getBlockX(), b.getBlockX()), Math.min(a.getBlockY(), b.getBlockY()),
				Math.min(a.getBlockZ(), b.getBlockZ()));
		max = new Location(a.getWorld(), Math.max(a.getBlockX(), b.getBlockX()), Math.max(a.getBlockY(), b.getBlockY()),
				Math.max(a.getBlockZ(), b.getBlockZ()));
	}

	public World getWorld() {
		return min.getWorld();
	}

	public Location getMinimumPoint() {
		return min;
	}

	public Location getMaximumPoint() {
		return max;
	}

	public int getWidth() {
		return max.getBlockX() - min.getBlockX() + 1;
	}

	public int getHeight() {
		return max.getBlockY() - min.getBlockY() + 1;
	}

	public int getLength() {
		return max.getBlockZ() - min.getBlockZ() + 1;
	}
}
