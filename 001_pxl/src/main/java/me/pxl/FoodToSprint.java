/*
 * Bukkit plugin entry point that, on enable, copies config.yml values into the static Settings
 * fields before registering the Sprint listener and the fts command executor, each given this
 * plugin. loadConfig is public so the reload command can refresh Settings later.
 */
package me.pxl;

import me.pxl.commands.FTSCommand;
import me.pxl.events.Sprint;

import org.bukkit.plugin.java.JavaPlugin;

public class FoodToSprint extends JavaPlugin
{
	@Override
	public void onEnable()
	{
		// Runs first so Settings is filled before any listener or command can read it.
		loadConfig();
		
		this.registerEvents();
		this.registerCommands();
	}
	
	private void registerEvents()
	{
		getServer().getPluginManager().registerEvents(new Sprint(this), this);
	}
	
	private void registerCommands()
	{
		this.getCommand("fts").setExecutor(new FTSCommand(this));
	}
	
	public void loadConfig()
	{	
		// Writes the bundled config.yml only when no file exists yet, so a server's own edits
		// survive.
		saveDefaultConfig();
		Settings.disableOtherFoodRegen = this.getConfig().getBoolean("settings.disable-other-food-regen");
		Settings.ticksBetweenReduce = this.getConfig().getInt("settings.ticks-between-reduce");
		Settings.ticksBetweenRecover = this.getConfig().getInt("settings.ticks-between-recover");
		Settings.disabledWorlds = this.getConfig().getStringList("settings.disabled-worlds");
	}
}
