/*
 * Holds the message texts that FoodToSprint.loadMessages reads from config.yml.
 */
package me.pxl;

public class Messages {
	
	public static String noPermission;
	public static String onReload;
	
	
}
