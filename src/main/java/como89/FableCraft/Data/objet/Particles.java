package como89.FableCraft.Data.objet;

import como89.FableCraft.Data.Manager;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Player;

/**
 * Scheduled by FableCraft when the Particles setting is on: plays each online player's effect.
 */
public class Particles implements Runnable{

	public void run(){
		for(Player player : Bukkit.getOnlinePlayers()){
			try {
				playEffectOnPlayers(player);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Good players get ENDER_SIGNAL, evil ones MOBSPAWNER_FLAMES, and neutral ones nothing.
	 */
	public static void playEffectOnPlayers(Player player) throws SQLException{
		if(Manager.isBien(player.getName())){
			player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 0);
		}
		else if(Manager.isMechant(player.getName())){
			player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 0);
		}
	}
}
