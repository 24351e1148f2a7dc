// Stand-in for Bukkit's Inventory: only its holder.
package org.bukkit.inventory;

public class Inventory {

	private final InventoryHolder holder;

	public Inventory(InventoryHolder holder) {
		this.holder = holder;
	}

	public InventoryHolder getHolder() {
		return holder;
	}
}
