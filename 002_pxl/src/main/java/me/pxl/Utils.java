/*
 * Keeps a per-player record, inside the plugin config, of effects gained from potions, as a list
 * of "name:millis" strings under storage.players.<uuid>.validEffects. The listeners write this
 * record; useValidEffect checks one effect against it and drops that entry, so each record can be
 * claimed once. getRootDamager maps a projectile to the player who shot it.
 */
package me.pxl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.potion.PotionEffect;

public class Utils {

	public static EffectsToPotion main = null;
	
	/**
	 * Must run before useValidEffect, saveHashMap or loadHashMap, which all reach the config
	 * through main.
	 */
	public Utils(EffectsToPotion etp) {
		main = etp;
	}
	
	
	public static boolean useValidEffect(Player p, PotionEffect effect) {
		if (main.getConfig().isSet("storage.players." + p.getUniqueId().toString() + ".validEffects")) {
			HashMap<String, Long> storedValidEffects = Utils.loadHashMap("storage.players." + p.getUniqueId().toString() + ".validEffects");
			String potionType = effect.getType().getName();
			if (storedValidEffects.containsKey(potionType)) {
				long stored_value = storedValidEffects.get(potionType);
				// The stored value is an end time in epoch milliseconds: an entry ending at 12000
				// when the clock reads 10000 still counts and returns true.
				if (stored_value > System.currentTimeMillis()) {
					storedValidEffects.remove(potionType); // remove the counted potion from database as it is counted now.
					saveHashMap(storedValidEffects, "storage.players." + p.getUniqueId().toString() + ".validEffects");
					return true;
				} else {
					storedValidEffects.remove(potionType); // remove the potion from db as it has expired.
					saveHashMap(storedValidEffects, "storage.players." + p.getUniqueId().toString() + ".validEffects");
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public static void saveHashMap(HashMap<String, Long> map, String path) {
		List<String> l = new ArrayList<>();
		for (String effect: map.keySet()) {
			// Each entry becomes "key:value", e.g. SPEED with 1500 gives "SPEED:1500"; saveConfig
			// then writes the whole config to disk on every call.
			l.add(effect + ":" + map.get(effect));
		}
		main.getConfig().set(path, l);
		main.saveConfig();
	}
	
	public static HashMap<String, Long> loadHashMap(String path){
		HashMap<String, Long> map = new HashMap<>();
				
		List<String> l = main.getConfig().getStringList(path);
		for (String str: l) {
			// Expects "name:number"; the name is the text before the first colon and the number
			// must parse as a long.
			String[] parts = str.split(":");
			map.put(parts[0], Long.parseLong(parts[1]));
		}
		
		return map;
	}
	
	/* Used in potion-only protection so that on projectile attack it will show the shooter as the damager, not the projectile. */
	public static Player getRootDamager(Entity e) {
		if (e instanceof Projectile) {
			if (((Projectile)e).getShooter() instanceof Player) {
				// A player shooter passes the Player branch on the recursive call and is returned;
				// any other shooter gives null.
				return getRootDamager((Player) ((Projectile)e).getShooter());
			} else {
				return null;
			}
		} else if (e instanceof Player) {
			return (Player)e;
		}
		return null;
	}
}
