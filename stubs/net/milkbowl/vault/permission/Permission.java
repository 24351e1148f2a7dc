// Stand-in for Vault's permission service, as a permissions plugin provides it: it answers from
// the player's op flag and granted nodes.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public class Permission {

	public boolean has(Player player, String permission) {
		return player.hasPermission(permission);
	}
}
