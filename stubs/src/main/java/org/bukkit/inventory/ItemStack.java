// Stand-in for the Bukkit server's API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack {
	private Material type;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/** A potion's meta is a PotionMeta. */
	public ItemMeta getItemMeta() {
		if (meta == null) {
			meta = type == Material.POTION || type == Material.SPLASH_POTION ? new PotionMeta() : new ItemMeta();
		}
		// Returns the same meta on every call, so edits stick; Bukkit hands out a copy that only
		// setItemMeta stores.
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
}
