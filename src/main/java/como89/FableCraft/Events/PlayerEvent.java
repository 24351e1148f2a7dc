/*
 * Handles player-side events for the alignment system: chest clicks, player kills, first join,
 * quit, chat and movement. Alignment is read through Manager.isBien and Manager.isMechant, and
 * kills add bonté or mechanceté points through Manager. A pending ad-chest flag on the player's
 * ManagePlayer turns the next right-clicked chest into a possession request instead of an open.
 */
package como89.FableCraft.Events;

import como89.FableCraft.Data.Data;
import como89.FableCraft.Data.ManagePlayer;
import como89.FableCraft.Data.Manager;
import como89.FableCraft.Data.objet.Particles;
import como89.FableCraft.FableCraft;
import como89.FableCraft.Permission;

import java.sql.SQLException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerEvent implements Listener{

	
	@EventHandler
	public void onOpenChest(PlayerInteractEvent event){
		Block block = event.getClickedBlock();
		Player player = event.getPlayer();
		String playerName = player.getName();
		
		// Interactions that hit no block, such as clicks in the air, carry a null block and are
		// skipped.
		if (block != null){
		
		Location loc = block.getLocation();
		ManagePlayer manPlayer = Manager.getManagePlayer(playerName);
		
		if (block.getType().equals(Material.CHEST) && event.getAction()== Action.RIGHT_CLICK_BLOCK && manPlayer.isCommandAdChest()){
			
			// The flag is cleared before possessionCoffre, so a single request affects only one
			// chest.
			manPlayer.setCommandAdChest(false);
			Manager.possessionCoffre(block, player, playerName);
						
			}
	
		
			else if (block.getType().equals(Material.CHEST) && event.getAction()== Action.RIGHT_CLICK_BLOCK ){
				// With the Permission setting on, players holding "admin" skip OuvrirCoffre.
				if (FableCraft.permission){
					if (!Permission.havePerm(player, "admin")){
						
						Manager.OuvrirCoffre(loc, playerName, player);
					}
				}
				else {
					
					Manager.OuvrirCoffre(loc, playerName, player);
				}
				
			}
		}
	
	}
	
	@EventHandler
	 public void onPlayerDeath(PlayerDeathEvent event){
		Player playerVictim = event.getEntity();
		Player playerKiller = playerVictim.getKiller();
		// The killer is null for a death no player caused.
		if (playerKiller != null)
		{
			// Of the four branches, only a good killer of an evil victim earns bonté. Every other
			// player kill adds one mechanceté point, each with its own message (11, 14 or 13).
			if (Manager.isMechant(playerKiller.getName()) && Manager.isBien(playerVictim.getName())){
				Manager.afficherMessage(FableCraft.lang.getMsg(11), playerKiller);
				try {
					Manager.ajouterPointsMechancete(playerKiller.getName(), 1);
				} catch( SQLException e ) {
					e.printStackTrace();
				}
			}
			else if (Manager.isBien(playerKiller.getName()) && Manager.isMechant(playerVictim.getName())) {
				Manager.afficherMessageBontee(FableCraft.lang.getMsg(12), playerKiller);
				try {
					Manager.ajouterPointsBontee(playerKiller.getName(), 1);
				} catch( SQLException e ) {
					e.printStackTrace();
				}
			}
			else if(!(Manager.isBien(playerKiller.getName())) && !(Manager.isMechant(playerKiller.getName()))){
				Manager.afficherMessage(FableCraft.lang.getMsg(14), playerKiller);
				try {
					Manager.ajouterPointsMechancete(playerKiller.getName(), 1);
				} catch( SQLException e ) {
					e.printStackTrace();
				}
				}
			else {
				// Reached when the killer is good or evil but the pair matches neither earlier
				// case, for example a good player killing a neutral one.
				Manager.afficherMessage(FableCraft.lang.getMsg(13), playerKiller);
				try {
					Manager.ajouterPointsMechancete(playerKiller.getName(), 1);
				} catch( SQLException e ) {
					e.printStackTrace();
				}
			}
			
			
		}
		
	}
	
	@EventHandler
	public void onJoinPlayer(PlayerJoinEvent event) {
		String player = event.getPlayer().getName();
		
		// Only the first join of an unknown name creates its points row, its player record and its
		// in-memory ManagePlayer entry. A returning player changes nothing here.
		if (!(Manager.isPlayerExist(player))){
			
			//Ajout des méthodes quand connexion Executées une fois
			Manager.insertTablePoints (player);
			Manager.addPlayer (player);
			
			try {
				Data.getListePlayer().add(new ManagePlayer (player));
			} catch( SQLException e ) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	@EventHandler
	public void onQuitPlayer (PlayerQuitEvent event){
		
		String player = event.getPlayer().getName();
		// Points are saved back on each quit.
		Manager.savePoints(player);
		
		
	}
	
	@EventHandler
	public void onChatEvent (AsyncPlayerChatEvent event){
		
		// The alignment word is put in front of the existing format, so the format's own
		// placeholders stay intact. A player who counts as both good and evil gets "Good".
		String prefix = event.getFormat();
		String newPrefix = prefix;
		Player player = event.getPlayer ();
		String playerName = player.getName();
		if (Manager.isBien(playerName)){
			newPrefix = " Good " + prefix;
		}
		else if (Manager.isMechant(playerName)){
		newPrefix = " Evil " + prefix;
		}
		else {
			newPrefix = " Neutral " + prefix;
		}
		event.setFormat(newPrefix);
		
	}
	
	@EventHandler
	public void onMoveEvent(PlayerMoveEvent event){
		if (FableCraft.particles){
				Player player = event.getPlayer();
				Location from = event.getFrom();
				Location to = event.getTo();
				// Only the coordinates are compared, so turning the head without moving plays no
				// particles.
				if(from.getX() != to.getX() || from.getY() != to.getY() || from.getZ()!= to.getZ()){
					try {
						Particles.playEffectOnPlayers (player);
					} catch( SQLException e ) {
						e.printStackTrace();
					}
				}
			}
		}
}
