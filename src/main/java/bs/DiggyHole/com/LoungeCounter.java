/*
 * Counts down once a second from the configured CountDown, announcing each value to in-game
 * players. It cancels if the arena falls below MinPlayers. At zero it teleports them to spawn and
 * takes them out of the lounge, then rebuilds the arena from the selection config and stops.
 */
package bs.DiggyHole.com;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class LoungeCounter implements Runnable {

	Main pl;
	/**
	 * The initial 30 is always replaced by the constructor.
	 */
	int Time = 30;
	
	public LoungeCounter(Main plugin)
	{
		pl = plugin;
		Time = plugin.getConfig().getInt("CountDown");
	}
	
	@Override
	public void run() {
		while (Time >= 0)		
			{
				// Checked before every sleep, including the pass that rebuilds the arena.
				if(pl.GetPlayersInArena() < pl.getConfig().getInt("MinPlayers"))
				{
					for(Player p : Bukkit.getServer().getOnlinePlayers())
					{
						if(pl.Players.get(p.getName()))
							p.sendMessage(ChatColor.RED + "Countdown canceled!");
					}
				return;
				}
				// With CountDown 3 the loop announces 2, 1, 0 and teleports at 0. The next pass
				// sees -1 here, rebuilds and exits.
				if(Time - 1 < 0)
				{
					pl.SetBlocks((Location)pl.getConfig().get("selection.min"), 
							(Location)pl.getConfig().get("selection.max"), 
							((Location)pl.getConfig().get("selection.min")).getWorld(), 
							pl.getConfig().getInt("selection.width"), 
							pl.getConfig().getInt("selection.height"), 
							pl.getConfig().getInt("selection.lenght"));
					break;
				}				
				try {
					Thread.sleep(1000);
					Time--;
					for (Player p : Bukkit.getServer().getOnlinePlayers()) {
						if (pl.Players.get(p.getName())) {
							p.sendMessage(ChatColor.GREEN + Integer.toString(Time)
									+ "...");

							if (Time == 0) {
								p.teleport((Location) pl.getConfig().get(
										"spawn"));
								pl.Lounge.put(p.getName(), false);
							}
						}
					}
				} catch (Exception ex) {
					// Any failure, such as an interrupted sleep or a config value that is not a
					// Location, is logged and removes every in-game player.
					Bukkit.getConsoleSender().sendMessage(
							ex.toString() + ":" + ex.getMessage());
					for (Player p : Bukkit.getServer().getOnlinePlayers()) {
						if (pl.Players.get(p.getName())) {
							p.sendMessage(ChatColor.RED + "An error occured!");
							p.performCommand("dh leave");
						}
					}
					return;
				}
			}
	}

}
