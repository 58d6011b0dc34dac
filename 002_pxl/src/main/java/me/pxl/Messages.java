/*
 * Static chat strings, set by loadMessages and read by the command.
 */
package me.pxl;

public class Messages {
	public static String prefix;
	public static String reload;
	public static String noPermission;
}
