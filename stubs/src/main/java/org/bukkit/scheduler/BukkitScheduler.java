// Stand-in for the Bukkit server's API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks as the server ticks; here the host advances the ticks. */
public class BukkitScheduler {
	private final List<long[]> times = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long now;

	/** The task first runs delay ticks from now, then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		times.add(new long[] {now + delay, Math.max(1, period)});
		tasks.add(task);
		return tasks.size();
	}

	public void tick(int ticks) {
		for (int t = 0; t < ticks; t++, now++) {
			for (int i = 0; i < tasks.size(); i++) {
				long[] time = times.get(i);
				if (time[0] <= now) {
					time[0] = now + time[1];
					tasks.get(i).run();
				}
			}
		}
	}
}
