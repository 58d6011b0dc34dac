// Stand-in for the Bukkit server's API.
package org.bukkit.event.entity;

import java.util.Collection;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Event;

/**
 * Not cancellable and has no setIntensity, unlike Bukkit's event, so a handler cannot change who
 * is hit.
 */
public class PotionSplashEvent extends Event {
	private final ThrownPotion potion;
	private final Map<LivingEntity, Double> intensities;

	public PotionSplashEvent(ThrownPotion potion, Map<LivingEntity, Double> intensities) {
		this.potion = potion;
		this.intensities = intensities;
	}

	public ThrownPotion getPotion() {
		return potion;
	}

	public Collection<LivingEntity> getAffectedEntities() {
		return intensities.keySet();
	}

	public double getIntensity(LivingEntity entity) {
		return intensities.getOrDefault(entity, 0.0);
	}
}
