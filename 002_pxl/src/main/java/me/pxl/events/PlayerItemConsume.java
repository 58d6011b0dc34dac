package me.pxl.events;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.pxl.EffectsToPotion;
import me.pxl.Settings;
import me.pxl.Utils;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * Records effect credits when a player drinks an item, for potion-only protection.
 */
public class PlayerItemConsume implements Listener{

	public static EffectsToPotion main = null;

	public PlayerItemConsume(EffectsToPotion etp) {
		main = etp;
	}

	
	@EventHandler
	public void onPlayerItemConsumeEvent(PlayerItemConsumeEvent e) {

		// No credits are stored at all while protection is off.
		if (!Settings.usePotionOnlyProtection) return;

		Player p = e.getPlayer();

		HashMap<String, Long> validEffects = new HashMap<>();

		for (PotionEffect pe:dirtyWayToGetEffects(p, e.getItem())) {	

			// getDuration is in ticks, at 20 per second. For example, 3600 ticks is 3600 / 20 *
			// 1000 = 180000 ms, stored as now + 180 s. Integer division drops part seconds: 30
			// ticks gives 1000 ms.
			int duration_ticks = pe.getDuration();
			// Make real time, so the potion will be checked & ignore storage files from other times.
			long ending_ms = System.currentTimeMillis() + duration_ticks / 20 * 1000;

			String potionType = pe.getType().getName();

			// An effect is recorded unless it is on the forbidden list and that list is in force.
			if (!Settings.forbiddenEffects.contains(potionType)) {
				validEffects.put(potionType, ending_ms);
			} else if (!Settings.useForbiddenEffects){
				// It is a forbidden effect but we have set to actually TO count it.
				validEffects.put(potionType, ending_ms);
			}

		}

		// There is one entry per effect type. When an entry already exists, only a later end time
		// replaces it, so a weaker potion never shortens an existing credit.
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
			// Saved immediately, so the credit survives a restart and is read back by
			// useValidEffect.
			Utils.saveHashMap(storedValidEffects, "storage.players." + p.getUniqueId().toString() + ".validEffects");

		} else {
			// There is no DB for the player so it is easy to save all of potion effects to it
			Utils.saveHashMap(validEffects, "storage.players." + p.getUniqueId().toString() + ".validEffects");
		}



	}

	
	
	

	/* Reads the item's effects by spawning a temporary thrown potion far above the player and removing it again. */
	private Collection<PotionEffect> dirtyWayToGetEffects(Player p, ItemStack potion){

		// potion is the event's own item, not a copy.
		potion.setType(Material.SPLASH_POTION);
		ThrownPotion tempThrownPotion = (ThrownPotion) p.getWorld().spawnEntity(p.getLocation().add(0, 999999, 0), EntityType.SPLASH_POTION);
		tempThrownPotion.setItem(potion);
		Collection<PotionEffect> cpe = tempThrownPotion.getEffects();
		tempThrownPotion.remove();

		return cpe;
	}

}
