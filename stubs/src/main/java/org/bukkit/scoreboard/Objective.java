// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.scoreboard;

import java.util.Map;
import java.util.TreeMap;

public class Objective {
	String displayName;
	DisplaySlot slot;
	final Map<String, Score> scores = new TreeMap<>();

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, e -> new Score());
	}

	@Override
	public String toString() {
		return displayName + " " + scores;
	}
}
