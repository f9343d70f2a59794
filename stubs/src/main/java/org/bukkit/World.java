// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.block.Block;

public class World {
	final String name;
	final Map<List<Integer>, Material> types = new ConcurrentHashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(types, List.of(x, y, z));
	}
}
