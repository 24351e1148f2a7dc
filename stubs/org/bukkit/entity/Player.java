// Stand-in for a Bukkit player: messages to it are printed as [<name>] <text>, without colour codes.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {

	private final String name;
	public Location location;
	public boolean op;
	public final Set<String> permissions = new HashSet<>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public boolean isOp() {
		return op;
	}

	/** As on a server without a permissions plugin: operators hold every node. */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}
}
