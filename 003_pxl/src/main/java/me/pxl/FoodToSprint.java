/*
 * Sets the plugin up on enable: it reads config.yml into the static Settings fields and the
 * customPermissions map, then starts the Sprint listener with its timers and binds the fts
 * command, whose reload runs loadConfig and loadMessages again. customPermissions maps each key
 * under custom-permissions to a two-entry list that Utils reads by index.
 */
package me.pxl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.pxl.commands.FTSCommand;
import me.pxl.events.Sprint;

import org.bukkit.plugin.java.JavaPlugin;

public class FoodToSprint extends JavaPlugin {	
	public static HashMap<String, List<Integer>> customPermissions = new HashMap<String, List<Integer>>();
	public static HashMap<String, String> playerCoinsList = new HashMap<String, String>();

	
	public void onEnable() {
		
		
		loadConfig();
		

		// Must come after loadConfig, because the Sprint constructor schedules its tasks with the
		// tick intervals already stored in Settings.
		registerEvents();
		
		registerCommands();
		
		loadMessages();

	}
	
	
	private void registerEvents() {
		
		getServer().getPluginManager().registerEvents(new Sprint(this), this);

	}
	
	private void registerCommands() {
		this.getCommand("fts").setExecutor(new FTSCommand(this));
	}
	
	
	public void loadConfig() {
		saveDefaultConfig();
		
		Settings.disableOtherFoodRegen = getConfig().getBoolean("settings.disable-other-food-regen");
		Settings.ticksBetweenReduce = getConfig().getInt("settings.ticks-between-reduce");
		Settings.ticksBetweenRecover = getConfig().getInt("settings.ticks-between-recover");
		Settings.disabledWorlds = getConfig().getStringList("settings.disabled-worlds");
		
		// A key removed from config.yml must not keep its amounts after a reload.
		customPermissions.clear();
		for(String permissionKey : getConfig().getConfigurationSection("custom-permissions").getKeys(false)) {
			String path = "custom-permissions." + permissionKey;
			// Index 0 holds the reduce amount and index 1 the recover amount, the order in which
			// Utils reads them.
			List<Integer> values = new ArrayList<Integer>();
			
			values.add(getConfig().getInt(path + ".food-reduce-amount"));
			values.add(getConfig().getInt(path + ".food-recover-amount"));
			customPermissions.put(permissionKey, values);
		}
		
	}
	
	public void loadMessages() {
		
		Messages.noPermission = getConfig().getString("messages.no-permission");
		Messages.onReload = getConfig().getString("messages.on-reload");
		
	}
	
	
	
	
	
}
