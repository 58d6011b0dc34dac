/*
 * Plugin entry point. On enable it writes the default config if none exists and copies its
 * settings into the static Settings fields. It then registers the splash and consume listeners and
 * the etp command, and copies the chat strings into Messages. Constructing Utils stores this
 * plugin in Utils' static field, which its storage helpers read.
 */
package me.pxl;

import me.pxl.commands.ETPCommand;
import me.pxl.events.PlayerItemConsume;
import me.pxl.events.PotionSplash;

import org.bukkit.plugin.java.JavaPlugin;

public class EffectsToPotion extends JavaPlugin{

	public void onEnable() {
		loadConfig();
		registerEvents();
		registerCommands();
		loadMessages();
		new Utils(this);
	}
	
	private void registerEvents() {
		getServer().getPluginManager().registerEvents(new PotionSplash(this), this);
		getServer().getPluginManager().registerEvents(new PlayerItemConsume(this), this);
	}
	
	private void registerCommands() {
		getCommand("etp").setExecutor(new ETPCommand(this));
	}
	
	public void loadConfig() {
		// Writes the bundled config only when no file exists on disk, so edited values survive a
		// restart.
		saveDefaultConfig();
		Settings.usePotionOnlyProtection = getConfig().getBoolean("settings.use-potion-only-protection");

		Settings.useDisplayName = getConfig().getBoolean("settings.use-display-name");
		Settings.displayName = getConfig().getString("settings.display-name");
		
		Settings.useItemLore = getConfig().getBoolean("settings.use-item-lore");
		Settings.itemLore = getConfig().getStringList("settings.item-lore");
		
		Settings.forbiddenEffects = getConfig().getStringList("settings.forbidden-effects");
		Settings.useForbiddenEffects = getConfig().getBoolean("settings.use-forbidden-effects");
	}
	
	public void loadMessages() {
		Messages.prefix = getConfig().getString("messages.prefix");
		Messages.reload = getConfig().getString("messages.reload");
		Messages.noPermission = getConfig().getString("messages.no-permission");
	}
	
}
