// Stand-in for the Bukkit server's API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	public final List<Entity> entities = new ArrayList<>();
	public final List<ItemStack> drops = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ignores the location and only records the stack; Bukkit spawns an item entity and returns
	 * it.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		drops.add(item);
	}

	/** Only thrown splash potions are spawned by this project. */
	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = new ThrownPotion(location);
		entities.add(entity);
		return entity;
	}
}
