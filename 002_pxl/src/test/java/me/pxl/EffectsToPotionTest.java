/*
 * Tests the effects-bottling plug-in. /etp takes a player's active effects into a potion, named
 * and described from config.yml, and puts it in the inventory, or drops it at the player when the
 * inventory is full. /etp reload rereads settings and messages. Each test copies the shipped
 * config.yml from the classpath into a temporary data folder, optionally edited by text
 * replacement, loads the plug-in and joins Steve with etp.use. Effects are given through
 * addPotionEffect, or through the server's drink and splash, which fire consume and splash events
 * before applying the effect.
 */
package me.pxl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EffectsToPotionTest {
	@TempDir
	File folder;
	Server server;
	/**
	 * Set by start; holds only etp.use, so tests of the reload command add etp.reload themselves.
	 */
	Player steve;

	/** Starts the plug-in with the shipped config.yml, each pair of strings replaced. */
	private void start(String... replacements) throws Exception {
		// Written before load so the plug-in finds it in its data folder when enabled.
		writeConfig(replacements);
		server = new Server();
		server.load(getClass().getClassLoader(), folder);
		steve = server.join("Steve", "world");
		steve.permissions.add("etp.use");
	}

	private void writeConfig(String... replacements) throws Exception {
		// Reads the config.yml packed with the plug-in, so a test follows the shipped defaults
		// unless a pair overrides them.
		String config = new String(getClass().getClassLoader().getResourceAsStream("config.yml").readAllBytes(), StandardCharsets.UTF_8);
		// Arguments come in (old, new) pairs. String.replace swaps every occurrence, an absent old
		// text leaves the file unchanged, and an odd count throws ArrayIndexOutOfBoundsException
		// on the last pair.
		for (int i = 0; i < replacements.length; i += 2) {
			config = config.replace(replacements[i], replacements[i + 1]);
		}
		Files.writeString(new File(folder, "config.yml").toPath(), config);
	}

	private static PotionEffect effect(String type, int ticks) {
		// Amplifier 0. The tests compare only type names, so the level never matters.
		return new PotionEffect(PotionEffectType.getByName(type), ticks, 0);
	}

	private static List<String> names(Iterable<PotionEffect> effects) {
		List<String> names = new ArrayList<>();
		// Keeps iteration order, so the assertions check the order of effects as well as which
		// effects are present.
		for (PotionEffect effect : effects) {
			names.add(effect.getType().getName());
		}
		return names;
	}

	private static List<String> potion(ItemStack item) {
		// Casts to PotionMeta, so the item must be a potion; returns the names of the custom
		// effects stored in its meta.
		return names(((PotionMeta) item.getItemMeta()).getCustomEffects());
	}

	@Test
	void etpBottlesActiveEffectsIntoNamedPotion() throws Exception {
		start();
		steve.addPotionEffect(effect("SPEED", 600));
		steve.addPotionEffect(effect("JUMP", 600));
		server.dispatchCommand(steve, "/etp");
		// The bottle is expected in slot 0 of the empty inventory.
		ItemStack item = steve.getInventory().getContents()[0];
		// Bottled in the order the effects were added, and all of them are removed from Steve
		// afterwards.
		assertEquals(List.of("SPEED", "JUMP"), potion(item));
		// The config text &dBottled Effects comes back with & turned into the § colour code.
		assertEquals("§dBottled Effects", item.getItemMeta().getDisplayName());
		assertEquals(List.of("§7Your effects, bottled."), item.getItemMeta().getLore());
		assertEquals(List.of(), names(steve.getActivePotionEffects()));
	}

	@Test
	void forbiddenEffectsStayAndNoBottleWithoutEffects() throws Exception {
		start();
		// With no active effects the command adds nothing.
		server.dispatchCommand(steve, "/etp");
		assertNull(steve.getInventory().getContents()[0]);
		// The shipped config keeps INVISIBILITY out of bottles, so it stays active while SPEED is
		// taken.
		steve.addPotionEffect(effect("INVISIBILITY", 600));
		steve.addPotionEffect(effect("SPEED", 600));
		server.dispatchCommand(steve, "/etp");
		// The second /etp finds only the excluded INVISIBILITY and adds no second bottle, so slot
		// 1 stays empty.
		server.dispatchCommand(steve, "/etp");
		assertEquals(List.of("SPEED"), potion(steve.getInventory().getContents()[0]));
		assertNull(steve.getInventory().getContents()[1]);
		assertEquals(List.of("INVISIBILITY"), names(steve.getActivePotionEffects()));
	}

	@Test
	void fullInventoryDropsPotionAtPlayer() throws Exception {
		start();
		// Fills 36 slots so the bottle finds no room. World.dropItemNaturally records it in drops
		// instead.
		for (int i = 0; i < 36; i++) {
			steve.getInventory().addItem(new ItemStack(Material.POTION, 1));
		}
		steve.addPotionEffect(effect("SPEED", 600));
		server.dispatchCommand(steve, "/etp");
		assertEquals(List.of("SPEED"), potion(steve.getWorld().drops.get(0)));
	}

	@Test
	void protectionBottlesOnlyDrunkAndOwnSplashCreditsOnce() throws Exception {
		// Turns the protection on. This works only while the shipped config.yml holds that exact
		// text; otherwise replace changes nothing.
		start("use-potion-only-protection: false", "use-potion-only-protection: true");
		Player alex = server.join("Alex", "world");
		alex.permissions.add("etp.use");
		// JUMP is given directly, neither drunk nor splashed, so under protection it must stay.
		steve.addPotionEffect(effect("JUMP", 600));
		// Drunk SPEED lasts 600 ticks. The splash gives Steve REGENERATION for 400 × 0.5 = 200
		// ticks and Alex for 400 × 1.0 = 400.
		server.drink(steve, effect("SPEED", 600));
		server.splash(steve, effect("REGENERATION", 400), Map.<LivingEntity, Double>of(steve, 0.5, alex, 1.0));
		// Reload from the console, which has every permission and needs no slash. The drink and
		// splash recorded before it must still count afterwards.
		server.dispatchCommand(server.getConsoleSender(), "etp reload");
		server.dispatchCommand(steve, "/etp");
		// Alex was hit by Steve's splash, not his own, so his REGENERATION is not bottled.
		server.dispatchCommand(alex, "/etp");
		assertEquals(List.of("SPEED", "REGENERATION"), potion(steve.getInventory().getContents()[0]));
		assertEquals(List.of("JUMP"), names(steve.getActivePotionEffects()));
		assertEquals(List.of("REGENERATION"), names(alex.getActivePotionEffects()));

		steve.addPotionEffect(effect("SPEED", 600));
		server.drink(steve, effect("HASTE", 10));
		server.dispatchCommand(steve, "/etp");
		// Nothing is taken this time: neither the directly re-added SPEED nor the drunk HASTE is
		// bottled. The order follows when each effect was first added.
		assertEquals(List.of("JUMP", "SPEED", "HASTE"), names(steve.getActivePotionEffects()));
	}

	@Test
	void reloadRereadsSettingsAndMessages() throws Exception {
		start();
		steve.permissions.add("etp.reload");
		// Renames the bottle to Jar and changes the reload reply to done.
		writeConfig("&dBottled Effects", "Jar", "&aConfiguration has been reloaded.", "done");
		server.dispatchCommand(steve, "/etp reload");
		steve.addPotionEffect(effect("SPEED", 600));
		server.dispatchCommand(steve, "/etp");
		// The reload reply is the only message, so a successful /etp sends none.
		assertEquals(List.of("§8[§dETP§8] done"), steve.messages);
		assertEquals("Jar", steve.getInventory().getContents()[0].getItemMeta().getDisplayName());
	}

	@Test
	void commandsWithoutPermissionAreRefused() throws Exception {
		start();
		// Removes etp.use along with every other permission.
		steve.permissions.clear();
		steve.addPotionEffect(effect("SPEED", 600));
		server.dispatchCommand(steve, "/etp");
		server.dispatchCommand(steve, "/etp reload");
		String refused = "§8[§dETP§8] §cYou do not have permission to use this command.";
		// Each command gets the same refusal, and the effect is not taken.
		assertEquals(List.of(refused, refused), steve.messages);
		assertEquals(List.of("SPEED"), names(steve.getActivePotionEffects()));
	}
}
