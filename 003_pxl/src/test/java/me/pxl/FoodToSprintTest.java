/*
 * Tests food drain and recovery whose amounts depend on permissions, using the shipped config.yml,
 * edited by text replacement, in a temporary data folder. Each test joins Vip, holding fts.use and
 * fts.vip, and Plain, holding only fts.use, both resting in world. A test turns sprinting on
 * itself, advances the scheduler and checks food levels, cancelled food changes or reload replies.
 * Reload is tested both for changed amounts and for a renamed permission section.
 */
package me.pxl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The shipped config.yml gives fts.vip a food-reduce-amount of 2 and a food-recover-amount of 3. */
class FoodToSprintTest {
	@TempDir
	File folder;
	Server server;
	/**
	 * Created anew by each start; only Vip holds fts.vip.
	 */
	Player vip, plain;
	
	/** Starts the plug-in with the shipped config.yml, each pair of strings replaced. */
	private void start(String... replacements) throws Exception {
		writeConfig(replacements);
		server = new Server();
		server.load(getClass().getClassLoader(), folder);
		vip = join("Vip", "world");
		vip.permissions.add("fts.vip");
		plain = join("Plain", "world");
	}
	
	private void writeConfig(String... replacements) throws Exception {
		// Reads the shipped config.yml. Pairs are (old, new) text, every occurrence is replaced,
		// and absent text is ignored.
		String config = new String(getClass().getClassLoader().getResourceAsStream("config.yml").readAllBytes(), StandardCharsets.UTF_8);
		for(int i = 0; i < replacements.length; i += 2) {
			config = config.replace(replacements[i], replacements[i + 1]);
		}
		Files.writeString(new File(folder, "config.yml").toPath(), config);
	}
	
	private Player join(String name, String world) {
		Player p = server.join(name, world);
		// Players start resting; tests turn sprinting on where they need a drain.
		p.permissions.add("fts.use");
		return p;
	}
	
	@Test
	void sprintingAndRestingUseTheCustomPermissionAmounts() throws Exception {
		start();
		vip.setSprinting(true);
		plain.setSprinting(true);
		server.getScheduler().tick(41);
		// Over 41 ticks both players drain three times: Vip 20 − 3 × 2 = 14, Plain 20 − 3 × 1 =
		// 17.
		assertEquals(14, vip.getFoodLevel());
		assertEquals(17, plain.getFoodLevel());
		
		vip.setSprinting(false);
		plain.setSprinting(false);
		// One recovery each in these 40 ticks: Vip 14 + 3 = 17, Plain 17 + 1 = 18.
		server.getScheduler().tick(40);
		assertEquals(17, vip.getFoodLevel());
		assertEquals(18, plain.getFoodLevel());
	}
	
	@Test
	void drainSkipsDisabledWorldsCreativeSpectatorAndDead() throws Exception {
		// Edits the shipped empty list so that nether is disabled.
		start("disabled-worlds: []", "disabled-worlds: [nether]");
		Player inNether = join("A", "nether"), creative = join("B", "world"), spectator = join("C", "world");
		creative.setGameMode(GameMode.CREATIVE);
		spectator.setGameMode(GameMode.SPECTATOR);
		// Vip is reused as the dead player; without the skip Vip would lose 2 per run.
		vip.setDead(true);
		for(Player p : new Player[] {inNether, creative, spectator, vip}) {
			p.setSprinting(true);
		}
		server.getScheduler().tick(41);
		for(Player p : new Player[] {inNether, creative, spectator, vip}) {
			assertEquals(20, p.getFoodLevel(), p.getName());
		}
	}
	
	@Test
	void recoveryStopsAtExactly20() throws Exception {
		start();
		vip.setFoodLevel(19);
		// 19 + 3 would be 22, so the test checks that recovery clamps at 20 rather than
		// overshooting or skipping.
		server.getScheduler().tick(200);
		assertEquals(20, vip.getFoodLevel());
	}
	
	@Test
	void otherFoodChangesAreCancelledOutsideDisabledWorlds() throws Exception {
		// Two pairs turn cancelling on and disable nether. Vip in world is cancelled; Alex in
		// nether is not.
		start("disable-other-food-regen: false", "disable-other-food-regen: true", "disabled-worlds: []", "disabled-worlds: [nether]");
		assertFalse(server.changeFood(vip, 5));
		assertTrue(server.changeFood(join("Alex", "nether"), 5));
	}
	
	@Test
	void reloadRereadsAmountsAndAnswers() throws Exception {
		start();
		vip.permissions.add("fts.reload");
		// Only the vip drain amount changes, from 2 to 5.
		writeConfig("food-reduce-amount: 2", "food-reduce-amount: 5");
		server.dispatchCommand(vip, "/fts reload");
		assertEquals(List.of("§eConfiguration has been reloaded."), vip.messages);
		vip.setSprinting(true);
		// One tick is enough for one drain run, so 20 − 5 = 15 shows the reloaded amount is in
		// use.
		server.getScheduler().tick(1);
		assertEquals(15, vip.getFoodLevel());
	}
	
	@Test
	void keyRemovedFromConfigStopsApplyingAfterReload() throws Exception {
		start();
		// Renames the vip section to gold, so fts.vip no longer matches any configured key.
		writeConfig("  vip:", "  gold:");
		// The console needs no slash and has every permission.
		server.dispatchCommand(server.getConsoleSender(), "fts reload");
		vip.setSprinting(true);
		server.getScheduler().tick(1);
		// Vip now drains the default 1 per run: 20 − 1 = 19.
		assertEquals(19, vip.getFoodLevel());
	}
	
	@Test
	void reloadWithoutPermissionIsRefused() throws Exception {
		start();
		// Vip holds fts.use and fts.vip but not fts.reload.
		server.dispatchCommand(vip, "/fts reload");
		assertEquals(List.of("§cYou do not have permission to use this command."), vip.messages);
	}
}
