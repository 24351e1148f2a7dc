// Stand-in for Bukkit's BlockFace: the four sides, north being -z.
package org.bukkit.block;

public enum BlockFace {
	EAST(1, 0), NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0);

	final int modX, modZ;

	BlockFace(int modX, int modZ) {
		this.modX = modX;
		this.modZ = modZ;
	}
}
