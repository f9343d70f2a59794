/*
 * Runs a diamond-mining minigame: admins store an arena region, a lounge and a spawn point in
 * config.yml through /dh subcommands, and players join or leave with /dh join and /dh leave.
 * Joining marks the player in the shared Players map, zeroes their Points, puts them on the shared
 * sidebar scoreboard, equips them and teleports them to the lounge. Once GetPlayersInArena reaches
 * MinPlayers, a LoungeCounter runs on its own thread, and the Started flag keeps a second one from
 * starting. SetBlocks fills a cuboid with a grass top, stone walls and randomly spaced ores whose
 * counts grow with the volume.
 */
package bs.DiggyHole.com;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Main extends JavaPlugin{
	/**
	 * Looked up when the plugin object is constructed, before onEnable runs; select and testblock
	 * read the player's current WorldEdit selection through it.
	 */
	WorldEditPlugin we = (WorldEditPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldEdit");
	public Scoreboard board;
	Objective obj;
	/**
	 * Joined flag per player name: onEnable seeds every online player with false, join sets true,
	 * leave sets false, and GetPlayersInArena counts the true values.
	 */
	HashMap<String,Boolean> Players = new HashMap<String,Boolean>();
	HashMap<String,Boolean> Lounge = new HashMap<String,Boolean>();
	/**
	 * Per-player score: join resets it to 0, and leave copies it back onto the rebuilt scoreboard
	 * for players still joined.
	 */
	HashMap<String,Integer> Points = new HashMap<String,Integer>();
	/**
	 * Score handles belong to one Scoreboard, so leave clears and refills this map whenever it
	 * replaces board.
	 */
	HashMap<String,Score> Scores = new HashMap<String,Score>();
	/**
	 * Set when a join starts the LoungeCounter and cleared only when a leave drops the joined
	 * count below MinPlayers.
	 */
	boolean Started = false;
	File file;
	public void onEnable(){
		
		file = new File(getDataFolder() + "/config.yml");
		
		// A missing config is created from the bundled config.yml. When the file exists,
		// JavaPlugin's getConfig() loads it from the data folder on first use. Exceptions here are
		// swallowed, so a failed copy leaves the plugin running with whatever config loads.
		if (!file.exists()){
			try{
				if (!getDataFolder().exists()){
					getDataFolder().mkdir();
				}
				file.createNewFile();
				Copy(getResource("config.yml"),file);
				getConfig().load(file);
			}
			catch (Exception e){}
		}
		Event lis = new Event(this);
		Bukkit.getPluginManager().registerEvents(lis, this);
		// Players already online, for example after a reload, start as not joined, so join and
		// leave find a flag for them.
		for (Player p:Bukkit.getServer().getOnlinePlayers()){
			Players.put(p.getName(), false);
		}
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		// The sidebar objective shown to joined players; leave rebuilds this same setup.
		board = manager.getNewScoreboard();
		obj = board.registerNewObjective("Points", "dummy");
        obj.setDisplayName(ChatColor.AQUA + "Diamonds");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
	}
	public void onDisable(){
		
	}
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args){
		// Non-player senders get an error and true, so Bukkit prints no usage text; a label other
		// than dh or diggyhole reaches return false.
		if (sender instanceof Player){
			Player player = (Player)sender;
			if (label.equalsIgnoreCase("dh") || label.equalsIgnoreCase("diggyhole")){
				if (args.length == 0){
					// Same help text as /dh help; setspawn, setlounge and reload are not listed.
					player.sendMessage(new String[]{ChatColor.DARK_AQUA + "--- DiggyHole ---",ChatColor.DARK_AQUA+""+ChatColor.BOLD+"/dh help: " + ChatColor.DARK_AQUA + "        For a list of Diggyhole commands.", ChatColor.DARK_AQUA+""+ChatColor.BOLD+"/dh select: " + ChatColor.DARK_AQUA + "     To select the block area.", ChatColor.DARK_AQUA+""+ChatColor.BOLD+"/dh join: " + ChatColor.DARK_AQUA + "        To join the game.",ChatColor.DARK_AQUA+""+ChatColor.BOLD+"/dh leave: " + ChatColor.DARK_AQUA + "      To leave the game.",ChatColor.DARK_AQUA+""+ChatColor.BOLD+"/dh testblock: " + ChatColor.DARK_AQUA + "To generate a testblock."});
					return true;
				}
				String lbl = args[0];
				// A subcommand whose permission check fails does not return in its block. It falls
				// through to the final else and reports an unknown command.
				if (lbl.equalsIgnoreCase("select")){
					if (player.hasPermission("diggyhole.admin")){
						// Stores both corners as serialized Locations plus the dimensions. The
						// length is saved under the key spelled selection.lenght, which any reader
						// must match.
						Selection sel = we.getSelection(player);
						getConfig().set("selection.min", sel.getMinimumPoint());
						getConfig().set("selection.max", sel.getMaximumPoint());
						getConfig().set("selection.lenght", sel.getLength());
						getConfig().set("selection.width", sel.getWidth());
						getConfig().set("selection.height", sel.getHeight());
						try{
							getConfig().save(file);
						}
						catch (Exception ex){
							player.sendMessage(ex.getMessage());
						}
						// Marks both corners with gold blocks. A later testblock overwrites them:
						// the max corner is on the top layer, so it becomes grass, and the min
						// corner lies on the x-min wall, so it becomes stone.
						sel.getWorld().getBlockAt(sel.getMaximumPoint().getBlockX(), sel.getMaximumPoint().getBlockY(), sel.getMaximumPoint().getBlockZ()).setType(Material.GOLD_BLOCK);
						sel.getWorld().getBlockAt(sel.getMinimumPoint().getBlockX(), sel.getMinimumPoint().getBlockY(), sel.getMinimumPoint().getBlockZ()).setType(Material.GOLD_BLOCK);
						player.sendMessage(ChatColor.GREEN+"Changed selection.");
						return true;
					}
				}
				if (lbl.equalsIgnoreCase("setspawn")){
					if (player.hasPermission("diggyhole.admin")){
						getConfig().set("spawn",player.getLocation());
						try{
							getConfig().save(file);
						}
						catch (Exception ex){
							player.sendMessage(ex.getMessage());
						}
						player.sendMessage(ChatColor.GREEN+"Changed spawn point.");
						return true;
					}
				}
				if (lbl.equalsIgnoreCase("setlounge")){
					if (player.hasPermission("diggyhole.admin")){
						getConfig().set("lounge",player.getLocation());
						try{
							getConfig().save(file);
						}
						catch (Exception ex){
							player.sendMessage(ex.getMessage());
						}
						player.sendMessage(ChatColor.GREEN+"Changed lounge.");
						return true;
					}
				}
				if (lbl.equalsIgnoreCase("join")){
					if (player.hasPermission("diggyhole.user")){
						// A player not yet joined is registered, reset and equipped; a repeat join
						// only gets a warning.
						if (Players.get(player.getName()) !=true){
							player.setGameMode(GameMode.SURVIVAL);
							Players.put(player.getName(),true);
							Points.put(player.getName(),0);
							Lounge.put(player.getName(), true);
							// Uses the Location stored by setlounge.
							player.teleport((Location)getConfig().get("lounge"));
							player.sendMessage(ChatColor.GREEN+"You joined diggyhole.");
							// The entry name is the player name with a blue colour prefix; leave
							// uses the same form when it rebuilds the board.
							Scores.put(player.getName(), obj.getScore(ChatColor.BLUE+player.getName()));
							player.setScoreboard(board);
							Scores.get(player.getName()).setScore(0);
							player.getInventory().clear();
							// Integer.MAX_VALUE ticks keeps night vision on for the whole session,
							// here at amplifier 255.
							PotionEffect effect = new PotionEffect(PotionEffectType.NIGHT_VISION,Integer.MAX_VALUE,255,false);
							player.addPotionEffect(effect);
							ItemStack pick = new ItemStack(Material.DIAMOND_PICKAXE,1);
							try{
								ItemMeta meta = pick.getItemMeta();
								// The true flag ignores the normal level cap, allowing level 1000
								// Efficiency and Unbreaking. A failure while building the item is
								// ignored, and the player's hand stays empty after the inventory
								// clear.
								meta.addEnchant(Enchantment.DIG_SPEED, 1000, true);
								meta.addEnchant(Enchantment.DURABILITY, 1000, true);
								meta.setDisplayName(ChatColor.LIGHT_PURPLE+"Fast Pickaxe");
								ArrayList<String> lore = new ArrayList<String>();
								lore.add(ChatColor.WHITE+"Dig Diamonds Fast!!!!");
								meta.setLore(lore);
								pick.setItemMeta(meta);
								player.setItemInHand(pick);
							}
							catch (Exception e){}
							// Counts after this player is marked, so with MinPlayers 2 the second
							// join starts the counter. A missing MinPlayers key reads as 0, so the
							// first join would start it.
							if (GetPlayersInArena() >= getConfig().getInt("MinPlayers") && Started == false){
								LoungeCounter lc = new LoungeCounter(this);
								Thread t = new Thread(lc);
								t.start();
								Started = true;
							}
						}
						else{
							player.sendMessage(ChatColor.RED +"You are already joined.");
						}
						return true;
					}
				}
				if (lbl.equalsIgnoreCase("leave")){
					if (player.hasPermission("diggyhole.user")){
						if (Players.get(player.getName())){
							Players.put(player.getName(),false);
							Lounge.put(player.getName(), false);
							// Runs the spawn command as the player instead of using the stored
							// spawn location.
							player.performCommand("spawn");
							player.sendMessage(ChatColor.RED+"You left.");
							// An empty scoreboard hides the sidebar for the leaving player.
							player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
							ScoreboardManager manager = Bukkit.getScoreboardManager();
							// Rebuilds the board from scratch so the leaving player's line
							// disappears. The old Score handles refer to the old board, hence
							// Scores.clear() and the refill from Points for players still joined.
							board = manager.getNewScoreboard();
							obj = board.registerNewObjective("Points", "dummy");
					        obj.setDisplayName(ChatColor.AQUA + "Diamonds");
					        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
					        Scores.clear();
							for (Player p:Bukkit.getServer().getOnlinePlayers()){
								if (Players.get(p.getName())==true){
									p.setScoreboard(board);
									Scores.put(p.getName(), obj.getScore(ChatColor.BLUE+p.getName()));
									Scores.get(p.getName()).setScore(Points.get(p.getName()));
								}
							}
							// Clearing Started lets the next join that reaches MinPlayers start a
							// new LoungeCounter.
							if (GetPlayersInArena()<getConfig().getInt("MinPlayers")){
								Started = false;
							}
							return true;
						}else{
							player.sendMessage(ChatColor.RED+"You are not joined.");
							return true;
						}
					}
				}
				if (lbl.equalsIgnoreCase("help")){
					player.sendMessage(new String[]{ChatColor.DARK_AQUA + "--- DiggyHole ---",ChatColor.DARK_AQUA+""+ChatColor.BOLD+"/dh help: " + ChatColor.DARK_AQUA + "        For a list of Diggyhole commands.", ChatColor.DARK_AQUA+""+ChatColor.BOLD+"/dh select: " + ChatColor.DARK_AQUA + "     To select the block area.", ChatColor.DARK_AQUA+""+ChatColor.BOLD+"/dh join: " + ChatColor.DARK_AQUA + "        To join the game.",ChatColor.DARK_AQUA+""+ChatColor.BOLD+"/dh leave: " + ChatColor.DARK_AQUA + "      To leave the game.",ChatColor.DARK_AQUA+""+ChatColor.BOLD+"/dh testblock: " + ChatColor.DARK_AQUA + "To generate a testblock."});
					return true;
				}
				else if (lbl.equalsIgnoreCase("testblock") && player.hasPermission("diggyhole.admin")) {
					SetBlocks(we.getSelection(player));
					player.sendMessage(ChatColor.GREEN + "Placed Blocks.");
					return true;
				}
				else if (lbl.equalsIgnoreCase("reload") && player.hasPermission("diggyhole.admin")){
					try{
						getConfig().load(file);
						player.sendMessage(ChatColor.GREEN+"Config reloaded!");
					}
					catch (Exception ex){
						player.sendMessage(ChatColor.RED+"Error occured!");
						Bukkit.getConsoleSender().sendMessage(ex.toString()+":"+ex.getMessage());
					}
					return true;
				}
				else{
					player.sendMessage(ChatColor.RED+"Unknown command do /dh help for help!");
					return true;
				}
			}
			return false;
		}
		else{
			sender.sendMessage(ChatColor.RED+"You are not a player!");
			return true;
		}
	}
	/**
	 * Players set back to false by leave stay in the map but are not counted.
	 */
	public int GetPlayersInArena(){
		int i=0;
		for (boolean b:Players.values()){
			if (b){
				i++;
			}
		}
		return i;
	}
	/**
	 * Builds a test arena in the selection: the top layer becomes grass, the four x/z side walls
	 * become stone, and every other cell becomes stone or an ore. Each ore type has a target count
	 * and a countdown of cells until its next placement. Every cell decrements all countdowns, and
	 * the first ore in the order diamond, coal, iron, gold, emerald, redstone, lapis whose
	 * countdown has reached zero and whose count is still positive takes the cell. The bottom
	 * layer is not forced to stone, unlike the Location overload.
	 */
	public void SetBlocks(Selection sel){
		// Volume in blocks; for example, 100 x 10 x 100 gives 100000.
		int blocks = sel.getHeight() * sel.getLength() * sel.getWidth();
		
		// Each ore has a total count and a countdown of blocks until the next one is placed.
		int diamond = (int) (blocks * ((((blocks / 100) * .00003) / 100)));
		// The clamp to at least 1 applies only to the divisor, keeping nextInt's bound positive
		// when the count is 0; the count itself still blocks placement.
		int fDiamond = Math.max(diamond, 1);
		// The first diamond falls within the first 2*blocks/count cells, for example within about
		// 6666 cells for 30 diamonds; the gaps that follow use the same bound.
		int diamondR = new Random().nextInt((blocks * 2) / fDiamond);
		
		int coal = (int) (blocks * ((((blocks / 100) * .0001) / 100)));
		int fCoal = Math.max(coal, 1);
		int coalR = new Random().nextInt((blocks * 2) / fCoal);
		
		int iron = (int) (blocks * ((((blocks / 100) * .00005) / 100)));
		int fIron = Math.max(iron, 1);
		int ironR = new Random().nextInt((blocks * 2) / fIron);
		
		int gold = (int) (blocks * ((((blocks / 100) * .0002) / 100)));
		int fGold = Math.max(gold, 1);
		int goldR = new Random().nextInt((blocks * 2) / fGold);
		
		int em = (int) (blocks * ((((blocks / 100) * .000025) / 100)));
		int fEm = Math.max(em, 1);
		// Emerald's first countdown is drawn below blocks rather than blocks * 2.
		int emR = new Random().nextInt((blocks) / fEm);
		
		int redstone = (int) (blocks * ((((blocks / 100) * .000025) / 100)));
		int fRedstone = Math.max(redstone, 1);
		int RedstoneR = new Random().nextInt((blocks * 2) / fRedstone);
		
		int lapis = (int) (blocks * ((((blocks / 100) * .00003) / 100)));
		int fLapis = Math.max(lapis, 1);
		int LapisR = new Random().nextInt((blocks * 2) / fLapis);
		
		// At each new x slice, the coal, iron, gold, redstone and lapis countdowns are redrawn
		// below blocks/count, while diamond and emerald keep counting across slices.
		for (int x=sel.getMinimumPoint().getBlockX();x<=sel.getMaximumPoint().getBlockX();x++){
			coalR = new Random().nextInt((blocks)/fCoal);
			ironR = new Random().nextInt((blocks) / fIron);
			goldR = new Random().nextInt((blocks) / fGold);
			RedstoneR = new Random().nextInt((blocks) / fRedstone);
			LapisR = new Random().nextInt((blocks) / fLapis);
			for (int z=sel.getMinimumPoint().getBlockZ();z<=sel.getMaximumPoint().getBlockZ();z++){
				for (int y=sel.getMinimumPoint().getBlockY();y<=sel.getMaximumPoint().getBlockY();y++){
					// Every countdown drops on every cell, grass and wall cells included, so gaps
					// are measured in cells scanned rather than stone placed.
					diamondR --;
					coalR --;
					ironR --;
					goldR--;
					emR--;
					RedstoneR --;
					LapisR --;
					// This check comes first, so the top edges of the walls are grass, not stone.
					if (y == sel.getMaximumPoint().getBlockY()){
						sel.getWorld().getBlockAt(x, y, z).setType(Material.GRASS);
					}
					else if(x == sel.getMinimumPoint().getBlockX() || z == sel.getMinimumPoint().getBlockZ())
					{
						sel.getWorld().getBlockAt(x, y, z).setType(Material.STONE);
					}
					else if (x == sel.getMaximumPoint().getBlockX() || z == sel.getMaximumPoint().getBlockZ())
					{
						sel.getWorld().getBlockAt(x, y, z).setType(Material.STONE);
					}
					else if (diamondR <=0 && diamond > 0){
						diamond--;
						diamondR = new Random().nextInt((blocks * 2) / fDiamond);
						sel.getWorld().getBlockAt(x, y, z).setType(Material.DIAMOND_ORE);
					}
					else if (coalR <= 0 && coal > 0){
						coal--;
						sel.getWorld().getBlockAt(x, y, z).setType(Material.COAL_ORE);
						coalR = new Random().nextInt((blocks * 2) / fCoal);
					}
					else if (ironR <= 0 && iron > 0){
						iron--;
						sel.getWorld().getBlockAt(x, y, z).setType(Material.IRON_ORE);
						ironR = new Random().nextInt((blocks * 2)/fIron);
					}
					else if (goldR <=0 && gold > 0){
						gold --;
						sel.getWorld().getBlockAt(x, y, z).setType(Material.GOLD_ORE);
						goldR = new Random().nextInt((blocks *2)/fGold);
					}
					else if (emR <=0 && em > 0){
						em --;
						sel.getWorld().getBlockAt(x, y, z).setType(Material.EMERALD_ORE);
						emR = new Random().nextInt((blocks *2) / fEm);
					}
					else if (RedstoneR <= 0 && redstone > 0){
						redstone--;
						sel.getWorld().getBlockAt(x, y, z).setType(Material.REDSTONE_ORE);
						RedstoneR = new Random().nextInt((blocks * 2)/fRedstone);
					}
					else if (LapisR <= 0 && lapis > 0){
						lapis--;
						sel.getWorld().getBlockAt(x, y, z).setType(Material.LAPIS_ORE);
						LapisR = new Random().nextInt((blocks*2)/fLapis);
					}
					else{
						sel.getWorld().getBlockAt(x, y, z).setType(Material.STONE);
					}
				}
			}
		}
	}
	/**
	 * Same fill as the Selection overload, but from explicit corners, world and dimensions. The
	 * bottom layer is also forced to stone, and emerald's first countdown uses blocks * 2 like the
	 * other ores.
	 */
	public void SetBlocks(Location min,Location max,World world,int width,int height,int length){
		// Ore counts follow the passed dimensions, even where they differ from the span between
		// min and max.
		int blocks = width * height * length;
		
		int diamond = (int) (blocks * ((((blocks / 100) * .00003) / 100)));
		int fDiamond = Math.max(diamond, 1);
		int diamondR = new Random().nextInt((blocks * 2) / fDiamond);
		
		int coal = (int) (blocks * ((((blocks / 100) * .0001) / 100)));
		int fCoal = Math.max(coal, 1);
		int coalR = new Random().nextInt((blocks * 2) / fCoal);
		
		int iron = (int) (blocks * ((((blocks / 100) * .00005) / 100)));
		int fIron = Math.max(iron, 1);
		int ironR = new Random().nextInt((blocks * 2) / fIron);
		
		int gold = (int) (blocks * ((((blocks / 100) * .0002) / 100)));
		int fGold = Math.max(gold, 1);
		int goldR = new Random().nextInt((blocks * 2) / fGold);
		
		int em = (int) (blocks * ((((blocks / 100) * .000025) / 100)));
		int fEm = Math.max(em, 1);
		int emR = new Random().nextInt((blocks * 2) / fEm);
		
		int redstone = (int) (blocks * ((((blocks / 100) * .000025) / 100)));
		int fRedstone = Math.max(redstone, 1);
		int RedstoneR = new Random().nextInt((blocks * 2) / fRedstone);
		
		int lapis = (int) (blocks * ((((blocks / 100) * .00003) / 100)));
		int fLapis = Math.max(lapis, 1);
		int LapisR = new Random().nextInt((blocks * 2) / fLapis);
		
		for (int x=min.getBlockX();x<=max.getBlockX();x++){
			coalR = new Random().nextInt((blocks)/fCoal);
			ironR = new Random().nextInt((blocks) / fIron);
			goldR = new Random().nextInt((blocks) / fGold);
			RedstoneR = new Random().nextInt((blocks) / fRedstone);
			LapisR = new Random().nextInt((blocks) / fLapis);
			for (int z=min.getBlockZ();z<=max.getBlockZ();z++){
				for (int y=min.getBlockY();y<=max.getBlockY();y++){
					diamondR --;
					coalR --;
					ironR --;
					goldR--;
					emR--;
					RedstoneR --;
					LapisR --;
					if (y == max.getBlockY()){
						world.getBlockAt(x, y, z).setType(Material.GRASS);
					}
					else if(x == min.getBlockX() || y == min.getBlockY() || z == min.getBlockZ())
						world.getBlockAt(x, y, z).setType(Material.STONE);
					else if (x == max.getBlockX() || y == max.getBlockY() || z == max.getBlockZ())
						world.getBlockAt(x, y, z).setType(Material.STONE);
					else if (diamondR <=0 && diamond > 0){
						diamond--;
						world.getBlockAt(x, y, z).setType(Material.DIAMOND_ORE);
						diamondR = new Random().nextInt((blocks * 2) / fDiamond);
					}
					else if (coalR <= 0 && coal > 0){
						coal--;
						world.getBlockAt(x, y, z).setType(Material.COAL_ORE);
						coalR = new Random().nextInt((blocks * 2) / fCoal);
					}
					else if (ironR <= 0 && iron > 0){
						iron--;
						world.getBlockAt(x, y, z).setType(Material.IRON_ORE);
						ironR = new Random().nextInt((blocks * 2) / fIron);
					}
					else if (goldR <=0 && gold > 0){
						gold --;
						world.getBlockAt(x, y, z).setType(Material.GOLD_ORE);
						goldR = new Random().nextInt((blocks * 2) / fGold);
					}
					else if (emR <=0 && em > 0){
						em --;
						world.getBlockAt(x, y, z).setType(Material.EMERALD_ORE);
						emR = new Random().nextInt((blocks * 2) / fEm);
					}
					else if (RedstoneR <= 0 && redstone > 0){
						redstone--;
						world.getBlockAt(x, y, z).setType(Material.REDSTONE_ORE);
						RedstoneR = new Random().nextInt((blocks * 2) / fRedstone);
					}
					else if (LapisR <= 0 && lapis > 0){
						lapis--;
						world.getBlockAt(x, y, z).setType(Material.LAPIS_ORE);
						LapisR = new Random().nextInt((blocks * 2) / fLapis);
					}
					else{
						world.getBlockAt(x, y, z).setType(Material.STONE);
					}
				}
			}
		}
	}
	/**
	 * Streams the resource into the file in 1024-byte chunks until read returns no more data, then
	 * closes both streams. Any exception, such as a null stream when the bundled resource is
	 * absent, is printed and leaves the file empty or partly written.
	 */
	private void Copy(InputStream in,File file){
		try{
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0){
				out.write(buf,0,len);
			}
			out.close();
			in.close();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
}
