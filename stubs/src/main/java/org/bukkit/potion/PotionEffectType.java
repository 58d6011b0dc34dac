// Stand-in for the Bukkit server's API.
package org.bukkit.potion;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One type per name. */
public class PotionEffectType {
	private static final Map<String, PotionEffectType> types = new ConcurrentHashMap<>();
	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	/**
	 * Unknown names make new types; Bukkit returns null.
	 */
	public static PotionEffectType getByName(String name) {
		return types.computeIfAbsent(name.toUpperCase(), PotionEffectType::new);
	}

	public String getName() {
		return name;
	}
}
