/*
 * Makes sprinting slowly drain hunger and lets hunger refill while not sprinting, for players with
 * the fts.use permission in worlds not listed in Settings.disabledWorlds. The constructor starts
 * two repeating synchronous tasks, one to drain and one to recover, whose intervals are read from
 * Settings once, at construction. The event handler can cancel any other food level change for
 * those players.
 */
package me.pxl.events;

import java.util.Collection;

import me.pxl.FoodToSprint;
import me.pxl.Settings;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class Sprint implements Listener {

	
	/**
	 * Static, so each new construction overwrites the plugin reference.
	 */
	public static FoodToSprint main;

    public Sprint(FoodToSprint plugin) {
        main = plugin;

        // Starts at once (delay 0) and repeats every Settings.ticksBetweenReduce ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {

            @Override
            public void run() {
                Collection<? extends Player> online_collection = Bukkit.getOnlinePlayers();

                for (Player p : online_collection) {
                    if (p != null && p.isOnline() && p.hasPermission("fts.use") && !Settings.disabledWorlds.contains(p.getWorld().getName()) && p.isSprinting() && !p.isDead()) {
                        if (p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR) {
                            // Clamped at zero, so a player at 0 stays at 0 instead of going to -1.
                            p.setFoodLevel(Math.max(0, p.getFoodLevel() - 1));
                        }
                    }
                }
            }
            
        }, 0, Settings.ticksBetweenReduce);
        
        Bukkit.getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {

            @Override
            public void run() {
                Collection<? extends Player> online_collection = Bukkit.getOnlinePlayers();

                for (Player p : online_collection) {
                    // Stops at 20, the full bar: 19 becomes 20, and after that nothing is added.
                    if (p != null && p.isOnline() && p.hasPermission("fts.use") && !Settings.disabledWorlds.contains(p.getWorld().getName()) && !p.isSprinting() && p.getFoodLevel() != 20) {
                        p.setFoodLevel(p.getFoodLevel() + 1);
                    }
                }
            }
            
        }, 0, Settings.ticksBetweenRecover);
    }
	
	

	/**
	 * Cancels only when disableOtherFoodRegen is on, the entity is a player, and the world is
	 * enabled.
	 */
	@EventHandler
	public void foodLevelChange(final FoodLevelChangeEvent e) {
		// not enabled?
		if (!Settings.disableOtherFoodRegen) return;
		
		// don't do anything to non-players!
		if (!(e.getEntity() instanceof Player)) return;
		// disabled in this world?
		if (Settings.disabledWorlds.contains(((Player) e.getEntity()).getWorld().getName())) return;
		
		// block any other food level change
		e.setCancelled(true);
	}
}
