/*
 * Static copies of the settings section, set by loadConfig; they change only when that method runs
 * again, as on reload.
 */
package me.pxl;

import java.util.List;

public class Settings {
	public static boolean usePotionOnlyProtection;
	public static boolean useDisplayName;
	public static String displayName;
	public static boolean useItemLore;
	public static List<String> itemLore;
	public static List<String> forbiddenEffects;
	public static boolean useForbiddenEffects;
}
