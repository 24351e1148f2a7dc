// Stand-in for Bukkit's static server access: only what FableCraft calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Player getPlayerExact(String name) {
		for (Player player : server.online) {
			// Case-sensitive, unlike Bukkit's getPlayerExact, which ignores case.
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}

	public static OfflinePlayer[] getOfflinePlayers() {
		return server.players.values().toArray(new OfflinePlayer[0]);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.online;
	}
}
