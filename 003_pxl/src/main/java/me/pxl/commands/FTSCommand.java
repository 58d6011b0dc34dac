/*
 * Handles the fts command: only the single argument reload, matched in any case, has an effect,
 * and it re-reads the config for senders who have fts.reload.
 */
package me.pxl.commands;

import me.pxl.FoodToSprint;
import me.pxl.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FTSCommand implements CommandExecutor {
	
	public static FoodToSprint main;
	
	public FTSCommand(FoodToSprint plugin) {
		main = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdName, String[] args) {
		
		if(args.length == 1) {
			
			if(args[0].equalsIgnoreCase("reload")) {
				if(sender.hasPermission("fts.reload")) {
					// Re-reads config.yml from disk before loadConfig copies the values into
					// Settings and customPermissions, and loadMessages into Messages.
					main.reloadConfig();
					main.loadConfig();
					main.loadMessages();
					// Turns & into §, the Minecraft formatting prefix, so the config texts can
					// carry colour codes.
					sender.sendMessage(Messages.onReload.replace("&", "§"));
					return true;
				} else {
					sender.sendMessage(Messages.noPermission.replace("&", "§"));
					return true;
				}
				
			}
			
		} 
		// Returning true for every input keeps Bukkit from printing the command's usage text.
		return true;
		
	}

}
