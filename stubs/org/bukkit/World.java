// Stand-in for a Bukkit world: its block types, and effects printed in place of the renderer.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	/** Block types by [x, y, z]; every other block is air. */
	public final Map<List<Integer>, Material> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("effect " + effect + " at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
	}
}
