// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.scoreboard;

public class Score {
	int score;

	public void setScore(int score) {
		this.score = score;
	}

	@Override
	public String toString() {
		return Integer.toString(score);
	}
}
