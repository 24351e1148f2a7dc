// Stand-in for a Bukkit block: a position in a world, whose type the world holds.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Unlike Bukkit's Block interface, this is a class: each lookup makes a new object, and the
 * world's map holds its type.
 */
public class Block {

	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return world.blocks.getOrDefault(List.of(x, y, z), Material.AIR);
	}

	public void setType(Material type) {
		world.blocks.put(List.of(x, y, z), type);
	}

	public BlockState getState() {
		return getType() == Material.CHEST ? new Chest(this) : new BlockState();
	}

	public Block getRelative(BlockFace face, int distance) {
		return new Block(world, x + face.modX * distance, y, z + face.modZ * distance);
	}
}
