// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.block;

import java.util.List;
import java.util.Map;
import org.bukkit.Material;

public class Block {
	final Map<List<Integer>, Material> types;
	final List<Integer> at;

	public Block(Map<List<Integer>, Material> types, List<Integer> at) {
		this.types = types;
		this.at = at;
	}

	public Material getType() {
		return types.getOrDefault(at, Material.AIR);
	}

	public void setType(Material type) {
		types.put(at, type);
	}
}
