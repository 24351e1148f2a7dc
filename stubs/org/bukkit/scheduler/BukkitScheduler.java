// Stand-in for Bukkit's scheduler: repeating tasks run when the console's ticks reach them.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	/** Each task with its next tick and its period. */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long now;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {now + delay, period});
		return tasks.size();
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++, now++) {
			tasks.forEach((task, time) -> {
				if (time[0] == now) {
					task.run();
					time[0] += time[1];
				}
			});
		}
	}
}
