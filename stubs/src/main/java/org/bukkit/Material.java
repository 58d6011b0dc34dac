// Stand-in for the Bukkit server's API.
package org.bukkit;

public enum Material {
	POTION, SPLASH_POTION
}
