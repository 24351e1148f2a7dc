/*
 * Rewards players with bonté points for killing monsters, counting kills in each player's
 * ManagePlayer. With FableCraft.Seuil on, every nbMobAvecSeuil kills raise a threshold level and
 * pay points equal to the new level. Otherwise every nbMobSansSeuil kills pay one point.
 */
package como89.FableCraft.Events;

import como89.FableCraft.Data.ManagePlayer;
import como89.FableCraft.Data.Manager;
import como89.FableCraft.FableCraft;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityEvent implements Listener{


	@EventHandler
	public void onkillEntity(EntityDeathEvent event){
		LivingEntity entity = event.getEntity();
		Player player = entity.getKiller();
		// Deaths of non-monsters, and monster deaths with no player killer, are ignored.
		if (entity instanceof Monster){
		if (player != null){
			
			ManagePlayer manPlayer = Manager.getManagePlayer(player.getName());
		if (FableCraft.Seuil){
			manPlayer.addNbMobTue(1);
			
			if (manPlayer.getNbMobTue() >= FableCraft.nbMobAvecSeuil){
				manPlayer.returnDefaultMobTue();
				// Example with nbMobAvecSeuil 10, starting from level 0: the 10th kill resets the
				// counter and sets the level to 1 for 1 point, and the 20th sets it to 2 for 2
				// points.
				manPlayer.addSeuil(1);
				player.sendMessage(ChatColor.GREEN + getMessage(manPlayer.getNbSeuil(), false));
				try {
					Manager.ajouterPointsBontee(player.getName(), manPlayer.getNbSeuil());
				} catch( SQLException e ) {
					e.printStackTrace();
				}
			}
			
			
		}
		else {
			manPlayer.addNbMobTue(1);
			if ( manPlayer.getNbMobTue() >= FableCraft.nbMobSansSeuil){
				manPlayer.returnDefaultMobTue();
				player.sendMessage(ChatColor.GREEN + getMessage(0, true));
				try {
					Manager.ajouterPointsBontee(player.getName(), 1);
				} catch( SQLException e ) {
					e.printStackTrace();
				}
			}
		}
		}
		}
	}
	
	/**
	 * Fills the count placeholders of message 18 (no threshold) or of message 19 (threshold, plus
	 * the current level).
	 */
	private String getMessage (int nbSeuil, boolean sansSeuil){
		
		if (sansSeuil){
			return FableCraft.lang.getMsg(18).replace("<SansSeuil>", ""+FableCraft.nbMobSansSeuil);
		}
		else {
			return FableCraft.lang.getMsg(19).replace("<AvecSeuil>",""+FableCraft.nbMobAvecSeuil).replace("<nbSeuil>", ""+nbSeuil );
		}
		
		
	}
	
	
	
}
