/*
 * Static config values shared across the plugin and refilled on every loadConfig call.
 */
package me.pxl;

import java.util.List;

public class Settings
{
	public static boolean disableOtherFoodRegen;
	public static int ticksBetweenReduce, ticksBetweenRecover;
	public static List <String> disabledWorlds;
}
