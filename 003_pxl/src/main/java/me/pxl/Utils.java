package me.pxl;

import org.bukkit.entity.Player;

public class Utils {

	/**
	 * If {@link Player} p is online,
	 * it will check permissions for food-reduce-amount
	 * On default, this will return "1"
	 * For custom amounts, use "custom-permissions" in the config
	 * 
	 * @param p - {@link Player}
	 * @return {@link Integer} - The amount of food to reduce each interval
	 */
	public static Integer getFoodReduceAmount(Player p) {
		// A null or offline player gets the default of 1.
		if(p == null || !p.isOnline()) {return 1;}
	
		// The first key whose "fts.<key>" permission the player holds decides the amount. A player
		// with none of them gets 1.
		for(String key : FoodToSprint.customPermissions.keySet()) {
			if(p.hasPermission("fts." + key)) {
				return FoodToSprint.customPermissions.get(key).get(0);
			}
		}
		
		return 1;
	}
	
	/**
	 * If {@link Player} p is online,
	 * it will check permissions for food-recover-amount
	 * On default, this will return "1"
	 * For custom amounts, use "custom-permissions" in the config
	 * 
	 * @param p - {@link Player}
	 * @return {@link Integer} - The amount of food to recover each interval
	 */
	public static Integer getFoodRecoverAmount(Player p) {
		// This is the same lookup as getFoodReduceAmount, but it takes the recover amount at index
		// 1.
		if(p == null || !p.isOnline()) {return 1;}
	
		for(String key : FoodToSprint.customPermissions.keySet()) {
			if(p.hasPermission("fts." + key)) {
				return FoodToSprint.customPermissions.get(key).get(1);
			}
		}
		
		return 1;
	}
	
}
