/*
 * Drives food from sprinting: one repeating task lowers the food level of sprinting players and
 * another raises it for players who are not sprinting. Both tasks act only on online players with
 * fts.use outside the disabled worlds, and they take per-player amounts from Utils. When the
 * setting is on, the listener cancels the server's own food level change events for players in
 * enabled worlds.
 */
package me.pxl.events;

import java.util.Collection;

import me.pxl.FoodToSprint;
import me.pxl.Settings;
import me.pxl.Utils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class Sprint implements Listener {
	
	public static FoodToSprint main;
	
	public Sprint(FoodToSprint plugin) {
		// Both tasks read their periods here, once, so a later reload updates Settings but leaves
		// the running intervals as they were.
		main = plugin;
		
		// Sprint
		Bukkit.getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
			@Override
			public void run() {
				Collection<? extends Player> online_players = Bukkit.getOnlinePlayers();
				for(Player p : online_players) {
					if(p != null && p.isOnline() && p.hasPermission("fts.use")) {
						if(!Settings.disabledWorlds.contains(p.getWorld().getName())) {
							int foodReduceAmount = Utils.getFoodReduceAmount(p);
							
							// Dead, creative and spectator players keep their food while
							// sprinting. Food never drops below 0.
							if(p.isSprinting() && !p.isDead() && p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR) {
								// For example, a reduce amount of 3 at food level 2 gives max(0,
								// -1), so the level becomes 0.
								p.setFoodLevel(Math.max(0, p.getFoodLevel() - foodReduceAmount));
							}
							
						}
					}
				}
			}
		}, 0L, Settings.ticksBetweenReduce);
		
		//Recover
		Bukkit.getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
			@Override
			public void run() {
				Collection<? extends Player> online_players = Bukkit.getOnlinePlayers();
				for(Player p : online_players) {
					if(p != null && p.isOnline() && p.hasPermission("fts.use")) {
						if(!Settings.disabledWorlds.contains(p.getWorld().getName())) {
							int foodRecoverAmount = Utils.getFoodRecoverAmount(p);
								
							// Skips players already at the full food level of 20, and never sets more.
							if(!p.isSprinting() && p.getFoodLevel() < 20) {
								// For example, food 18 plus a recover amount of 5 gives min(20,
								// 23), so the level becomes 20.
								p.setFoodLevel(Math.min(20, p.getFoodLevel() + foodRecoverAmount));
							}
							
						}
					}
				}
			}
		}, 0L, Settings.ticksBetweenRecover);
		
		
	}

	
	@EventHandler
	public void foodLevelChange(FoodLevelChangeEvent e) {
		if(!Settings.disableOtherFoodRegen) {return;}
		
		if(!(e.getEntity() instanceof Player)) {return;}
		if( Settings.disabledWorlds.contains(((Player) e.getEntity()).getWorld().getName())) {return;}
		e.setCancelled(true);
		
	}
	
	
	
	
}
