package me.pxl.events;

import java.util.HashMap;
import java.util.Map;

import me.pxl.EffectsToPotion;
import me.pxl.Settings;
import me.pxl.Utils;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.potion.PotionEffect;

/**
 * Records effect credits from splash potions, for potion-only protection.
 */
public class PotionSplash implements Listener{
	public static EffectsToPotion main = null;
	
	public PotionSplash(EffectsToPotion etp) {
		main = etp;
	}

	@EventHandler
	public void onPotionSplashEvent(PotionSplashEvent e) {
		
		if (!Settings.usePotionOnlyProtection) return;
		
		// Null when the potion came from a non-player source. Such splashes are ignored.
		Player thrower = Utils.getRootDamager(e.getPotion());
		
		if (thrower == null) return; 
		
		for (LivingEntity le: e.getAffectedEntities()) {
			if (le instanceof Player) {
				Player p = (Player) le;
				// Only the thrower earns a credit. Other players hit by the same splash get
				// nothing stored.
				if (thrower != p) continue;
				Double intensity = e.getIntensity(p);

				HashMap<String, Long> validEffects = new HashMap<>();
				for (PotionEffect pe:e.getPotion().getEffects()) {
					// Intensity scales the duration by how close the splash landed. For example,
					// 3600 ticks * 0.5 = 1800 ticks = 90 s, so the credit ends 90000 ms from now.
					Double d_duration = pe.getDuration() * intensity;
					int duration_ticks = (int) Math.round(d_duration);
					// Make real time, so the potion will be checked & ignore storage files from other times.
					// Getting duration from when it was splashed as it says - count 100% of the potion as it was fully used in countdown, you can't recover potion.
					long ending_ms = System.currentTimeMillis() + duration_ticks / 20 * 1000;
					
					String potionType = pe.getType().getName();
					
					// An effect is recorded unless it is on the forbidden list and that list is in
					// force.
					if (!Settings.forbiddenEffects.contains(potionType)) {
						validEffects.put(potionType, ending_ms);
					} else if (!Settings.useForbiddenEffects){
						// It is a forbidden effect but we have set to actually TO count it.
						validEffects.put(potionType, ending_ms);
					}

				}

				// An existing entry is replaced only by a later end time, so a weaker or farther
				// splash never shortens a stored credit.
				if (main.getConfig().isSet("storage.players." + p.getUniqueId().toString() + ".validEffects")) {
					HashMap<String, Long> storedValidEffects = Utils.loadHashMap("storage.players." + p.getUniqueId().toString() + ".validEffects");
					
					for (Map.Entry<String, Long> eff: validEffects.entrySet()) {
						
						if (storedValidEffects.containsKey(eff.getKey())) {
							
							Long stored = storedValidEffects.get(eff.getKey());
							
							// we check only for possible better values of the effects cuz we don't want to remove old value & recount it, it just wastes time for nothing cuz they would be same effect.
							if (stored < eff.getValue()) {
								// Remove & Re-add with the new value!
								storedValidEffects.remove(eff.getKey());
								storedValidEffects.put(eff.getKey(), eff.getValue());
							}
						} else {
							// Looks like that effect is not listed in the DB, so we add it if it does not fall under 'forbiddenEffects' section.
							if (!Settings.forbiddenEffects.contains(eff.getKey())) {
								storedValidEffects.put(eff.getKey(), eff.getValue());
							}else if (!Settings.useForbiddenEffects){
								// It is a forbidden effect but we have set to actually TO count it.
								storedValidEffects.put(eff.getKey(), eff.getValue());
							}
						}
						
					}
					// Written to disk at once, so the credit is available to /etp even after a
					// restart.
					Utils.saveHashMap(storedValidEffects, "storage.players." + p.getUniqueId().toString() + ".validEffects");
					
				} else {
					// There is no DB for the player so it is easy to save all of potion effects to it
					Utils.saveHashMap(validEffects, "storage.players." + p.getUniqueId().toString() + ".validEffects");
				}
				
				
			}
		}
		
	}
	
}
