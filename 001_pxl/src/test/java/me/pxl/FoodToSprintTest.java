/*
 * Tests the sprint food plug-in end to end: each test writes a config.yml into a temporary folder,
 * loads the plug-in from the classpath with that folder as its data folder, and joins sprinting
 * players who hold fts.use. It then advances the scheduler or fires food changes and commands, and
 * checks food levels and replies. Every start builds a new Server, which Bukkit's static methods
 * then use. Settings.disableOtherFoodRegen is static, so a later start or reload overwrites it.
 */
package me.pxl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FoodToSprintTest
{
	/**
	 * JUnit gives each test a fresh empty folder, so no config.yml carries over from one test to
	 * the next.
	 */
	@TempDir
	File folder;
	Server server;
	
	private Player start(boolean disableOtherFoodRegen, String disabledWorld) throws Exception
	{
		// Written first so the config is already in the data folder when load enables the plug-in.
		writeConfig(disableOtherFoodRegen, disabledWorld);
		server = new Server();
		server.load(getClass().getClassLoader(), folder);
		return join("Steve", "world");
	}
	
	private void writeConfig(boolean disableOtherFoodRegen, String disabledWorld) throws Exception
	{
		// An empty disabledWorld gives the YAML list [], so no world is disabled; "nether" gives
		// [nether]. The drain runs every 20 ticks and recovery every 40.
		Files.writeString(new File(folder, "config.yml").toPath(), "settings:\n  disable-other-food-regen: " + disableOtherFoodRegen
				+ "\n  ticks-between-reduce: 20\n  ticks-between-recover: 40\n  disabled-worlds: [" + disabledWorld + "]\n");
	}
	
	private Player join(String name, String world)
	{
		Player p = server.join(name, world);
		// Every player starts sprinting with fts.use, so only the change a test makes afterwards
		// keeps a player from draining.
		p.permissions.add("fts.use");
		p.setSprinting(true);
		return p;
	}
	
	@Test
	void sprintingDrainsOneFoodPerInterval() throws Exception
	{
		Player steve = start(false, "");
		// Food falling from 20 to 17 over 41 ticks means three runs of the one-point drain at its
		// 20-tick interval.
		server.getScheduler().tick(41);
		assertEquals(17, steve.getFoodLevel());
	}
	
	@Test
	void drainSkipsDisabledWorldCreativeSpectatorDeadAndUnpermitted() throws Exception
	{
		start(false, "nether");
		Player inNether = join("A", "nether"), creative = join("B", "world"), spectator = join("C", "world"), dead = join("D", "world"), unpermitted = join("E", "world");
		creative.setGameMode(GameMode.CREATIVE);
		spectator.setGameMode(GameMode.SPECTATOR);
		dead.setDead(true);
		// Removing fts.use alone is enough to stop the drain.
		unpermitted.permissions.clear();
		server.getScheduler().tick(41);
		for (Player p : new Player[] {inNether, creative, spectator, dead, unpermitted})
		{
			assertEquals(20, p.getFoodLevel(), p.getName());
		}
	}
	
	@Test
	void restingRecoversOneFoodPerIntervalUpTo20() throws Exception
	{
		Player steve = start(false, "");
		steve.setSprinting(false);
		steve.setFoodLevel(18);
		server.getScheduler().tick(41);
		// Starting at 18 and gaining one per 40-tick run reaches 20 within 41 ticks; the next 200
		// ticks show it never goes past 20.
		assertEquals(20, steve.getFoodLevel());
		server.getScheduler().tick(200);
		assertEquals(20, steve.getFoodLevel());
	}
	
	@Test
	void otherFoodChangesAreCancelledOutsideDisabledWorldsOnlyWhenSwitchedOn() throws Exception
	{
		Player steve = start(true, "nether");
		// The change is cancelled in world but not in the disabled nether; changeFood returns true
		// only when the level was applied.
		assertFalse(server.changeFood(steve, 5));
		assertTrue(server.changeFood(join("Alex", "nether"), 5));
		
		// A second start builds a fresh server and rereads the config, now with cancelling off, so
		// the change to 5 goes through.
		Player other = start(false, "");
		assertTrue(server.changeFood(other, 5));
		assertEquals(5, other.getFoodLevel());
	}
	
	@Test
	void reloadRereadsConfigFromDisk() throws Exception
	{
		Player steve = start(false, "");
		steve.permissions.add("fts.reload");
		// The new file turns cancelling on and disables world, but it takes effect only through
		// the reload command below.
		writeConfig(true, "world");
		server.dispatchCommand(steve, "/fts reload");
		assertEquals("§eConfiguration has been reloaded.", steve.messages.get(0));
		server.getScheduler().tick(41);
		// Still 20 because Steve's world is now disabled. Alex joins the end, which is not
		// disabled, so his change is cancelled.
		assertEquals(20, steve.getFoodLevel());
		assertFalse(server.changeFood(join("Alex", "end"), 5));
	}
	
	@Test
	void reloadWithoutPermissionIsRefusedAndKeepsSettings() throws Exception
	{
		Player steve = start(false, "");
		writeConfig(true, "world");
		// Steve holds fts.use but not fts.reload.
		server.dispatchCommand(steve, "/fts reload");
		assertEquals("§cYou dont have permission to use this command.", steve.messages.get(0));
		// The static setting still holds the false read at start, although the file on disk now
		// says true.
		assertFalse(Settings.disableOtherFoodRegen);
	}
}
