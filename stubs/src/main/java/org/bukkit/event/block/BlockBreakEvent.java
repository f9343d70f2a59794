// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
	final Block block;
	final Player player;
	int exp;

	public BlockBreakEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	public void setExpToDrop(int exp) {
		this.exp = exp;
	}
}
