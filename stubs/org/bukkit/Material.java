// Stand-in for Bukkit's Material: the block types FableCraft looks at.
package org.bukkit;

public enum Material {
	CHEST, AIR
}
