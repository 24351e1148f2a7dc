// Stand-in for Bukkit's DoubleChest.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
}
