// Stand-in for the Bukkit server's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private ClassLoader loader;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server as it loads the plug-in, before onEnable. */
	public void init(Server server, ClassLoader loader, File dataFolder, Collection<String> commandNames) {
		this.server = server;
		this.loader = loader;
		this.dataFolder = dataFolder;
		for (String name : commandNames) {
			commands.put(name, new Command());
		}
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	/** The command of that name that plugin.yml declares, or null. */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** Copies the jar's config.yml to the data folder only when none is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = loader.getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration();
		config.load(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}
}
