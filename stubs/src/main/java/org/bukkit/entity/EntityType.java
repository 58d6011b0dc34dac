// Stand-in for the Bukkit server's API.
package org.bukkit.entity;

public enum EntityType {
	SPLASH_POTION
}
