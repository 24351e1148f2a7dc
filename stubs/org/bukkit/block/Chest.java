// Stand-in for Bukkit's Chest: a chest beside another on one of the four sides makes a double chest.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest extends BlockState implements InventoryHolder {

	private final Block block;

	public Chest(Block block) {
		this.block = block;
	}

	public Inventory getInventory() {
		for (BlockFace face : BlockFace.values()) {
			if (block.getRelative(face, 1).getType() == Material.CHEST) {
				return new Inventory(new DoubleChest());
			}
		}
		return new Inventory(this);
	}
}
