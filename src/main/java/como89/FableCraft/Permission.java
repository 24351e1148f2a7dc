package como89.FableCraft;

import org.bukkit.entity.Player;

public class Permission {

	/**
	 * Checks the node "fablecraft." + perm through Vault when it supplied a provider, else through
	 * the player's own permissions.
	 */
	public static boolean havePerm(Player player, String perm){
		if(FableCraft.perm != null){
			return FableCraft.perm.has(player, "fablecraft." + perm);
		}
		return player.hasPermission("fablecraft." + perm);
	}
}
