// Stand-in for the Bukkit server's API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
	/**
	 * Bukkit types the shooter as a ProjectileSource, which can also be a block.
	 */
	private LivingEntity shooter;

	public Projectile(Location location) {
		super(location);
	}

	public LivingEntity getShooter() {
		return shooter;
	}

	public void setShooter(LivingEntity shooter) {
		this.shooter = shooter;
	}
}
