// Stand-in for Bukkit's LivingEntity: only who killed it.
package org.bukkit.entity;

public class LivingEntity {

	public Player killer;

	public Player getKiller() {
		return killer;
	}
}
