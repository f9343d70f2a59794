// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit;

public enum Material {
	AIR, GRASS, STONE, GOLD_BLOCK, DIAMOND_ORE, COAL_ORE, IRON_ORE, GOLD_ORE, EMERALD_ORE, REDSTONE_ORE, GLOWING_REDSTONE_ORE, LAPIS_ORE, DIAMOND_PICKAXE
}
