/*
 * Runs the diamond-mining game for players flagged as in-game in the plugin's shared maps
 * (Players, Lounge, Points, Scores). Breaking an ore has an effect that depends on its type, and
 * the fifth diamond ends the round for everyone. Joining, taking damage and quitting each update
 * or check the same shared state.
 */
package bs.DiggyHole.com;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;

public class Event implements Listener {
	
	Main plugin;
	
	public Event(Main pl)
	{
		plugin = pl;
	}

	@EventHandler
	public void OnBlockBreak(BlockBreakEvent e) {

		// Players maps each name to an in-game flag, so non-participants break blocks with no game
		// effect.
		if (!plugin.Players.get(e.getPlayer().getName()))
			return;

		// Players still in the lounge can break nothing; this check comes after the in-game
		// check.
		if (plugin.Lounge.get(e.getPlayer().getName())) {
			e.setCancelled(true);
			return;
		}

		// No broken block in the game drops experience.
		e.setExpToDrop(0);
		Material block = e.getBlock().getType();

		if (block == Material.DIAMOND_ORE) {

			// The point total is incremented, then copied to that player's scoreboard entry. For
			// example, a total of 4 becomes 5 here and triggers the win check below.
			plugin.Points.put(e.getPlayer().getName(),
					plugin.Points.get(e.getPlayer().getName()) + 1);
			plugin.Scores.get(e.getPlayer().getName()).setScore(
					plugin.Points.get(e.getPlayer().getName()));
			e.getPlayer().playSound(e.getPlayer().getLocation(),
					Sound.NOTE_PLING, 1, 20);
			e.getPlayer().sendMessage(ChatColor.AQUA + "+1 Diamond!");

			// Points rise by exactly one per diamond, so an equality test catches the fifth
			// diamond.
			if (plugin.Points.get(e.getPlayer().getName()) == 5) {
				// Online players who are not in the game fall through both branches untouched;
				// everyone else loses the in-game flag, has points reset, gets an empty scoreboard
				// and is sent to spawn.
				for (Player p : Bukkit.getServer().getOnlinePlayers()) {
					// losers
					if (p != e.getPlayer()
							&& plugin.Players.get(p.getName())) {
						p.sendMessage(ChatColor.RED
								+ e.getPlayer().getName()
								+ ChatColor.GOLD + " has won the game!");
						plugin.Players.put(p.getName(), false);
						plugin.Points.put(p.getName(), 0);
						p.setScoreboard(Bukkit.getScoreboardManager()
								.getNewScoreboard());
						p.performCommand("spawn");

					}
					// winner
					else if (p == e.getPlayer()) {
						p.sendMessage(ChatColor.GOLD + "You won the game!!!");
						plugin.Players.put(p.getName(), false);
						plugin.Points.put(p.getName(), 0);
						p.setScoreboard(Bukkit.getScoreboardManager()
								.getNewScoreboard());
						p.performCommand("spawn");
					}
				}
				// Shared round state is rebuilt so the next round starts with a fresh sidebar
				// objective and no score entries.
				plugin.Scores.clear();
				plugin.Started = false;
				
				plugin.board = Bukkit.getScoreboardManager()
						.getNewScoreboard();
				plugin.obj = plugin.board.registerNewObjective("Points",
						"dummy");
				plugin.obj.setDisplayName(ChatColor.AQUA + "Diamonds");
				plugin.obj.setDisplaySlot(DisplaySlot.SIDEBAR);
			}
			e.getBlock().setType(Material.AIR);
			
		} else if (block == Material.COAL_ORE) {			
			//blindness
			PotionEffect effect = new PotionEffect(PotionEffectType.BLINDNESS,
					plugin.getConfig().getInt("EffectTime"), 1, true);
			// EffectTime is read from config on every break and used as the effect duration in
			// ticks, at amplifier 1 (level II).
			e.getPlayer().addPotionEffect(effect);
			e.getBlock().setType(Material.AIR);
			
		}
		else if (block == Material.IRON_ORE) {
			
			//mine faster
			PotionEffect effect = new PotionEffect(PotionEffectType.FAST_DIGGING,
					plugin.getConfig().getInt("EffectTime"), 1, true);
			e.getPlayer().addPotionEffect(effect);
			e.getBlock().setType(Material.AIR);	
			
		}else if (block == Material.GOLD_ORE) {
			
			//speed
			PotionEffect effect = new PotionEffect(PotionEffectType.SPEED,
					plugin.getConfig().getInt("EffectTime"), 1, true);
			e.getPlayer().addPotionEffect(effect);
			e.getBlock().setType(Material.AIR);	
			
		}else if (block == Material.EMERALD_ORE) {
			
			//nausea
			PotionEffect effect = new PotionEffect(PotionEffectType.CONFUSION,
					plugin.getConfig().getInt("EffectTime"), 1, true);
			e.getPlayer().addPotionEffect(effect);
			e.getBlock().setType(Material.AIR);	
			
		} else if (block == Material.REDSTONE_ORE || block == Material.GLOWING_REDSTONE_ORE){
			
			//reset effects
			 for(PotionEffect pe : e.getPlayer().getActivePotionEffects()) {
				 // Night vision is kept; every other active effect is removed.
				 if (pe.getType() == PotionEffectType.NIGHT_VISION)
					 continue;
			        e.getPlayer().removePotionEffect(pe.getType());
			    }
			e.getBlock().setType(Material.AIR);	
			
		} else if (block == Material.LAPIS_ORE){
			
			//slow down
			PotionEffect effect1 = new PotionEffect(PotionEffectType.SLOW,
					plugin.getConfig().getInt("EffectTime"), 1, true);
			// Lapis gives both slowness and mining fatigue for the same duration.
			PotionEffect effect2 = new PotionEffect(PotionEffectType.SLOW_DIGGING,
					plugin.getConfig().getInt("EffectTime"), 1, true);
			
			e.getPlayer().addPotionEffect(effect1);
			e.getPlayer().addPotionEffect(effect2);
			
			e.getBlock().setType(Material.AIR);	
			
		}else if (block == Material.STONE) {
			
			//nothing
			e.getBlock().setType(Material.AIR);
			
		}else {
			// Only the listed ores and stone can be broken during a game; everything else stays in
			// place.
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void OnPlayerJoin(PlayerJoinEvent e) {
		// Each join resets the flag to false, so every online player has an entry for the in-game
		// lookups above.
		plugin.Players.put(e.getPlayer().getName(), false);
	}

	@EventHandler
	public void OnDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			// In-game players take no damage of any kind.
			if (plugin.Players.get(((Player) e.getEntity()).getName())) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void OnPlayerLeave(PlayerQuitEvent e) {
		// The leave command runs before the count check, so a leaving participant can drop the
		// arena below MinPlayers and stop the game.
		if (plugin.Players.get(e.getPlayer().getName()))
			e.getPlayer().performCommand("dh leave");

		if (plugin.GetPlayersInArena() < plugin.getConfig().getInt("MinPlayers"))
			plugin.Started = false;
	}

}
