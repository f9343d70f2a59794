// Stand-in for the Bukkit server API, written for this plugin; not the real thing.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	default void sendMessage(String[] messages) {
		for (String message : messages)
			sendMessage(message);
	}
}
