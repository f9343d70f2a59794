// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.potion;

public enum PotionEffectType {
	NIGHT_VISION, BLINDNESS, FAST_DIGGING, SPEED, CONFUSION, SLOW, SLOW_DIGGING
}
