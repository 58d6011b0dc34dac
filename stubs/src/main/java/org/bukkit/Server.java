// Stand-in for the Bukkit server's API.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server: loads plug-ins, holds worlds and players, runs commands and the host's own actions.
 * Creating one makes it the server that Bukkit's static methods use.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("console <- " + message.replaceAll("§.", ""));
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Loads a plug-in as the server does: plugin.yml names its main class and commands. A null
	 * data folder means plugins/<name>/.
	 */
	public JavaPlugin load(ClassLoader loader, File dataFolder) throws Exception {
		FileConfiguration description = new FileConfiguration();
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description.load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		ConfigurationSection commands = description.getConfigurationSection("commands");
		plugin.init(this, loader, dataFolder != null ? dataFolder : new File("plugins", description.getString("name")),
				commands != null ? commands.getKeys(false) : List.of());
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** A command line typed by a player or at the console, with or without its leading slash. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(words[0].toLowerCase());
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public Player join(String name, String world) {
		Player player = new Player(name, new Location(getWorld(world), 0, 64, 0));
		players.put(name, player);
		return player;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/** A natural food change: it is applied unless a handler cancels it. Returns whether it was. */
	public boolean changeFood(Player player, int level) {
		FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, level);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			player.setFoodLevel(level);
		}
		return !event.isCancelled();
	}

	/** The player drinks a potion holding the effect, then has the effect. */
	public void drink(Player player, PotionEffect effect) {
		pluginManager.callEvent(new PlayerItemConsumeEvent(player, potion(Material.POTION, effect)));
		player.addPotionEffect(effect);
	}

	/** A splash potion of the thrower's lands: each entity hit gets the effect for its duration times its intensity. */
	public void splash(Player thrower, PotionEffect effect, Map<LivingEntity, Double> hit) {
		ThrownPotion potion = (ThrownPotion) thrower.getWorld().spawnEntity(thrower.getLocation(), EntityType.SPLASH_POTION);
		potion.setItem(potion(Material.SPLASH_POTION, effect));
		potion.setShooter(thrower);
		pluginManager.callEvent(new PotionSplashEvent(potion, hit));
		potion.remove();
		for (Map.Entry<LivingEntity, Double> entry : hit.entrySet()) {
			int duration = (int) Math.round(effect.getDuration() * entry.getValue());
			entry.getKey().addPotionEffect(new PotionEffect(effect.getType(), duration, effect.getAmplifier()));
		}
	}

	private static ItemStack potion(Material type, PotionEffect effect) {
		ItemStack item = new ItemStack(type, 1);
		((PotionMeta) item.getItemMeta()).addCustomEffect(effect, true);
		return item;
	}
}
