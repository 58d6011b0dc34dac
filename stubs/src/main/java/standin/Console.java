// Stand-in for the server's console: the host's part of a Minecraft server, and no more.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Loads each plug-in jar named on the command line, then runs one host action a line from
 * standard input: join, perm, gamemode, sprint, tick, food, effect, drink, splash, show, or
 * "<player>|console /<command> [args]".
 */
public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String jar : args) {
			server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Console.class.getClassLoader()), null);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			try {
				run(server, line.trim().split(" +"));
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	private static void run(Server server, String[] w) {
		Player p = w.length > 1 ? server.getPlayer(w[1]) : null;
		switch (w[0]) {
		case "join" -> server.join(w[1], w[2]);
		case "perm" -> p.permissions.add(w[2]);
		case "gamemode" -> p.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
		case "sprint" -> p.setSprinting(w[2].equals("on"));
		case "tick" -> server.getScheduler().tick(Integer.parseInt(w[1]));
		case "food" -> System.out.println(server.changeFood(p, Integer.parseInt(w[2])) ? "applied" : "cancelled");
		case "effect" -> p.addPotionEffect(effect(w));
		case "drink" -> server.drink(p, effect(w));
		case "splash" -> {
			Map<LivingEntity, Double> hit = new LinkedHashMap<>();
			for (int i = 5; i < w.length; i++) {
				hit.put(server.getPlayer(w[i].split(":")[0]), Double.parseDouble(w[i].split(":")[1]));
			}
			server.splash(p, effect(w), hit);
		}
		case "show" -> show(p);
		default -> {
			String line = String.join(" ", w);
			if (w[0].equals("console")) {
				server.dispatchCommand(server.getConsoleSender(), line.substring(8));
			} else if (server.getPlayer(w[0]) != null) {
				server.dispatchCommand(server.getPlayer(w[0]), line.substring(w[0].length() + 1));
			} else {
				System.out.println("unknown action: " + line);
			}
		}
		}
	}

	/** "<verb> <player> <TYPE> <ticks> <amplifier>" */
	private static PotionEffect effect(String[] w) {
		return new PotionEffect(PotionEffectType.getByName(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
	}

	private static void show(Player p) {
		System.out.println(p.getName() + ": food " + p.getFoodLevel() + ", sprinting " + p.isSprinting() + ", " + p.getGameMode() + ", world " + p.getWorld().getName());
		for (PotionEffect e : p.getActivePotionEffects()) {
			System.out.println("  effect " + text(e));
		}
		for (ItemStack item : p.getInventory().getContents()) {
			if (item != null) {
				System.out.println("  item " + text(item));
			}
		}
		for (ItemStack item : p.getWorld().drops) {
			System.out.println("  dropped " + text(item));
		}
	}

	private static String text(PotionEffect e) {
		return e.getType().getName() + " " + e.getDuration() + " " + e.getAmplifier();
	}

	private static String text(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		String text = item.getType() + " name=" + meta.getDisplayName() + " lore=" + meta.getLore();
		if (meta instanceof PotionMeta potion) {
			for (PotionEffect e : potion.getCustomEffects()) {
				text += " [" + text(e) + "]";
			}
		}
		return text.replaceAll("§.", "");
	}
}
