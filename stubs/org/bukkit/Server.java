// Stand-in for the Bukkit server: its players, commands, managers and logger.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	/** Every player that has joined, in order: the offline players. */
	public final Map<String, Player> players = new LinkedHashMap<>();
	/**
	 * Bukkit.getOnlinePlayers returns this list itself, where Bukkit gives an unmodifiable view.
	 */
	public final List<Player> online = new ArrayList<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
