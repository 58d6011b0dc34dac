// Stand-in for the Bukkit server's API.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

public class ThrownPotion extends Projectile {
	private ItemStack item;

	public ThrownPotion(Location location) {
		super(location);
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	/** The custom effects of the potion item it was thrown as. */
	public Collection<PotionEffect> getEffects() {
		return ((PotionMeta) item.getItemMeta()).getCustomEffects();
	}
}
