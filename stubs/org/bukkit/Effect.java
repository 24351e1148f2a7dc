// Stand-in for Bukkit's Effect: the effects FableCraft plays.
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL, MOBSPAWNER_FLAMES
}
