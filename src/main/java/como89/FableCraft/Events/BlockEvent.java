/*
 * Reacts to players placing and breaking chests, sending each chest either to the personal or to
 * the community chest handling in Manager. A per-player flag read through Manager.getManagePlayer
 * picks the route. Whichever chest event comes first, a place or a break, uses the flag up by
 * setting it back to false.
 */
package como89.FableCraft.Events;

import como89.FableCraft.Data.Manager;
import como89.FableCraft.FableCraft;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockEvent implements Listener{

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		
		Player player = event.getPlayer();
		String playerName = player.getName();
		Block block = event.getBlockPlaced();
		Location loc = block.getLocation();
		
		if (block.getType().equals(Material.CHEST)){
			
			Chest chest = (Chest) block.getState();
			// With no pending community request, verificationDoubleChest decides the outcome: a
			// plain PoserCoffre, or the branch that sends message 10, adds one mechanceté point
			// and calls poserCoffre.
			if (Manager.getManagePlayer(playerName).isCommandComunityChest() == false){
				if (Manager.verificationDoubleChest(playerName, chest, block)){
					Manager.PoserCoffre(loc, playerName);
					
				}
				else{
					player.sendMessage( ChatColor.RED + FableCraft.lang.getMsg(10));
					try {
						Manager.ajouterPointsMechancete(playerName, 1);
						Manager.poserCoffre(block, player);
					} catch( SQLException e ){
						e.printStackTrace();
					}
					
				}
			}
			else {
				Manager.PoserCoffreComunity(loc, player);
				// Clearing the flag here makes one community request cover only one chest.
				Manager.getManagePlayer(playerName).setCommandComunityChest(false);
				
			}
			
			
		}
		
	}
	
	
	@EventHandler
    public void onBlockBreak(BlockBreakEvent event){
		Player player = event.getPlayer();
		String playerName = player.getName();
		Block block = event.getBlock();
		Location loc = block.getLocation();
		
		if (block.getType().equals(Material.CHEST)){
			
			if (Manager.getManagePlayer(playerName).isCommandComunityChest() == false){
				Manager.detruireCoffre(loc, player, playerName);
			}
			else {
				Manager.detruireCoffreComunity(loc, player, playerName);
				
				// This is the same shared flag as placement, so breaking a chest also uses up a
				// pending community request.
				Manager.getManagePlayer(playerName).setCommandComunityChest(false);
				
			}
		}
		
	}
	
}
