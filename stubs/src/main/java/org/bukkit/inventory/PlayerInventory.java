// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	// Slot 0 is the one held in hand.
	public final ItemStack[] contents = new ItemStack[36];

	public void clear() {
		Arrays.fill(contents, null);
	}
}
