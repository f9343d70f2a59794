// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.event;

public abstract class Event {
	boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
