// Stand-in for the Bukkit server's API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class PotionMeta extends ItemMeta {
	private final List<PotionEffect> effects = new ArrayList<>();

	/** An effect of a type already held replaces it only with overwrite. */
	public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
		for (int i = 0; i < effects.size(); i++) {
			if (effects.get(i).getType() == effect.getType()) {
				if (overwrite) {
					effects.set(i, effect);
				}
				return overwrite;
			}
		}
		return effects.add(effect);
	}

	public List<PotionEffect> getCustomEffects() {
		return new ArrayList<>(effects);
	}
}
