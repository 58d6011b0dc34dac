/*
 * Handles the fts command, where only a single reload argument, in any case, does anything, and
 * only for senders with fts.reload. Every path returns true, so Bukkit never prints the command's
 * usage text.
 */
package me.pxl.commands;

import me.pxl.FoodToSprint;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FTSCommand implements CommandExecutor
{
	/**
	 * Static, so the plugin passed to the most recent constructor is the one reloaded.
	 */
	public static FoodToSprint main;
		
	public FTSCommand(FoodToSprint plugin)
	{
		main = plugin;
	}
			
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdName, String[] args)
	{		
		if(args.length == 1)
		{
			if(args[0].equalsIgnoreCase("reload"))
			{
				if(!sender.hasPermission("fts.reload"))
				{
					sender.sendMessage("§cYou dont have permission to use this command.");
					return true;
				}
				
				// Must run before loadConfig, which otherwise would copy the old in-memory values
				// back into Settings.
				main.reloadConfig();
				main.loadConfig();
				
				sender.sendMessage("§eConfiguration has been reloaded.");
				return true;
			}
		}
		
		return true;
	}
}
