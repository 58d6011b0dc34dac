// Stand-in for the Bukkit server's API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	/**
	 * Fixed for life, since this class offers no way to move an entity.
	 */
	private final Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public void remove() {
		getWorld().entities.remove(this);
	}
}
