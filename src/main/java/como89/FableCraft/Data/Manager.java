/*
 * Applies the game's rules for chest ownership and good and bad points on top of MYSQL's static
 * queries. Placing, opening and breaking a chest each look up who owns its block position. Opening
 * or breaking a chest that is not the player's sends a red message and adds one bad point. Points
 * live in memory in the ManagePlayer entries from Data.getListePlayer() and reach the POINTS table
 * only through savePoints. Most SQL errors are caught here and printed.
 */
package como89.FableCraft.Data;

import como89.FableCraft.FableCraft;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;

public class Manager
{
	
	
	
	
	/**
	 * Records loc in player's table; errors are printed, not thrown.
	 */
	public static void PoserCoffre(Location loc,String player)
	{
		try
		{
			EcritureSql(loc, player);
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Records loc in the CHESTCOMUNITY table.
	 */
	public static void PoserCoffreComunity(Location loc,Player p)
	{
		try
		{
			EcritureComunity(loc);
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Community chests are open to all. Any other chest missing from player's table counts as
	 * someone else's and costs one bad point. If player has no table, readDataChest throws and no
	 * point is added.
	 */
	public static void OuvrirCoffre(Location loc,String player,Player p)
	{
		
		try
		{
			if(!MYSQL.rechercherPosessionComunity(loc))
			{
				if(!LectureSql(loc, player))
				{
					afficherMessage(FableCraft.lang.getMsg(0), p);
					ajouterPointsMechancete(player, 1);
				}
			}
		}
			catch (SQLException e)
		{ 
			e.printStackTrace();
		}
	}
	
	
	/**
	 * removeDataChest returns true only when the position belonged to another table, so only then
	 * is the breaker warned and given a bad point. The message goes to the online player found by
	 * the exact name player, not to p.
	 */
	public static void detruireCoffre(Location loc,Player p,String player)
	{
		if(enleverDonnee(player,loc))
		{
			try
			{
				p = Bukkit.getPlayerExact(player);
				afficherMessage(FableCraft.lang.getMsg(1),p);
				ajouterPointsMechancete(player, 1);
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}
	


	/**
	 * Here the chest is expected in CHESTCOMUNITY. If it is there, it is simply removed; a
	 * position found in another table instead counts as breaking someone else's chest.
	 */
	public static void detruireCoffreComunity(Location loc,Player p,String player)
	{
		if(enleverDonnee("CHESTCOMUNITY",loc))
		{
			try
			{
				p = Bukkit.getPlayerExact(player);
				afficherMessage(FableCraft.lang.getMsg(1),p);
				ajouterPointsMechancete(player, 1);
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * Gives a newly placed chest to the first offline player, in getOfflinePlayers order, who owns
	 * a chest directly east, north, south or west of it; with no such neighbour nothing is
	 * recorded. An SQL error for one player, such as a missing table, moves on to the next.
	 */
	public static void poserCoffre(Block block,Player p)
	{
		for (OfflinePlayer player: Bukkit.getOfflinePlayers())
		{
				try {
					if(!Manager.checkPosition(block,player.getName()))
							continue;
					
					
						PoserCoffre(block.getLocation(),player.getName());
						return;
					
				} catch (SQLException e) {
					e.printStackTrace();
				}
		}
	}
		private static boolean LectureSql(Location loc,String player) throws SQLException
		{
			if(MYSQL.readDataChest(player, loc))
				return true;
			return false;
		}
	
		
		private static void EcritureSql(Location loc,String player) throws SQLException
		{
			MYSQL.writeDataChest(player, loc);
		}
		
		
		private static void EcritureComunity(Location loc) throws SQLException
		{
			MYSQL.writeDataChest("CHESTCOMUNITY", loc);
		}
		
		
		
		
		
		private static boolean enleverDonnee(String player,Location loc)
		{
			try
			{
				if(MYSQL.removeDataChest(player, loc))
				{
					return true;
				}
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
			return false;
		}
		
		/**
		 * Claims a chest for player, checking in this order. A community chest is refused (message
		 * 5). An unowned chest whose unowned neighbour forms a DoubleChest with it is claimed with
		 * both halves (message 2). Any other unowned chest is claimed alone (message 3), and an
		 * owned chest gives message 4. Any SQL error gives message 6.
		 */
		public static void possessionCoffre(Block block,Player p,String player)
		{
			Chest chest = (Chest)block.getState();
			try
			{
				if(!MYSQL.rechercherPosessionComunity(block.getLocation()))
				{
					if(!MYSQL.rechercherPosession(block.getLocation(), player) && isDoubleChest(chest, block,player))
					{
						Block blockChest = obtenirCoffre(block);
						if(blockChest != null)
						{
							MYSQL.writeDataChest(player, block.getLocation());
							MYSQL.writeDataChest(player, blockChest.getLocation());
							afficherMessageBontee(FableCraft.lang.getMsg(2), p);
						}
						
					}
					else if(!MYSQL.rechercherPosession(block.getLocation(), player))
					{
						MYSQL.writeDataChest(player, block.getLocation());
						afficherMessageBontee(FableCraft.lang.getMsg(3), p);
					}
					else
						afficherMessage(FableCraft.lang.getMsg(4), p);
				}
				else
					afficherMessage(FableCraft.lang.getMsg(5), p);
			}
			catch (SQLException e)
			{
				afficherMessage(FableCraft.lang.getMsg(6), p);
				e.printStackTrace();
			}
		}
		
		
		/**
		 * Adds only to the in-memory good score, and skips the add when getPointBien returns -1.
		 * For example, 4 plus 2 stores 6 until savePoints writes it.
		 */
		public static void  ajouterPointsBontee(String player,int point) throws SQLException{
			int pointTotal = 0;
	
			if((pointTotal = getPointBien(player)) != -1)
			{
				pointTotal += point;
				ManagePlayer manPlayer = getManagePlayer(player);
				manPlayer.setPointBien(pointTotal);
			}
		}
	
		/**
		 * Same as ajouterPointsBontee, for the bad score.
		 */
		public static void ajouterPointsMechancete(String player,int point) throws SQLException{
			int pointTotal = 0;
			
			if((pointTotal = getPointMal(player)) != -1)
			{
				pointTotal += point;
				ManagePlayer manPlayer = getManagePlayer(player);
				manPlayer.setPointMal(pointTotal);
			}
		}
		
		
		/**
		 * Writes both in-memory scores. The first call updates PointsMal (good passed as -1) and
		 * the second updates PointsBien (bad passed as -1). Nothing changes unless
		 * insertTablePoints has created the player's row.
		 */
		public static void savePoints(String player)
		{
			int pointBien = getPointBien(player);
			int pointMal = getPointMal(player);
			try {
				MYSQL.savePoints(player, -1, pointMal);
				MYSQL.savePoints(player, pointBien, -1);
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * Creates POINTS before CHESTCOMUNITY; if the first call throws, the second is skipped.
		 */
		public static void ajouterTables()
		{
			try {
				MYSQL.ajouterTablePoints();
				MYSQL.addChestComunityTable();
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	
		
		public static void insertTablePoints(String player)
		{
			try {
				MYSQL.insertPlayerPoint(player);
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
		}

		public static void addPlayer(String player)
		{
			try {
				MYSQL.addPlayer(player);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		public static void closeDataBase(){
			try {
				MYSQL.closeDataBase();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns true when a neighbouring chest is player's and this chest is double, and
		 * whenever this chest is single. A double chest with no neighbouring chest of player's
		 * gives false.
		 */
		public static boolean verificationDoubleChest(String player,Chest chest,Block block)
		{
			InventoryHolder ih = chest.getInventory().getHolder();
			try
			{
				if(Manager.checkPosition(block, player))
				{
					if (ih instanceof DoubleChest)
						return true;
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}	
			if(!(ih instanceof DoubleChest))
				return true;
			else
				return false;
		}
		
		/**
		 * True only when a neighbouring chest exists, this chest is a DoubleChest and no player's
		 * table holds the neighbour.
		 */
		private static boolean isDoubleChest(Chest chest,Block block,String player)
		{
			InventoryHolder ih = chest.getInventory().getHolder();
			try
			{
				Block blocks = null;
				if((blocks = obtenirCoffre(block)) != null)
				{
					if(ih instanceof DoubleChest)
					{
						if(!MYSQL.rechercherPosession(blocks.getLocation(), player))
						{	
							return true;
						}
					}
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
			return false;
		}
		
		/**
		 * Checks the four horizontal neighbours in the order east, north, south, west, stopping at
		 * the first chest recorded in player's table. Throws if player has no table.
		 */
		private static boolean checkPosition(Block block,String player) throws SQLException
		{
			Block block1 = block.getRelative(BlockFace.EAST,1);
			Block block2 = block.getRelative(BlockFace.NORTH,1);
			Block block3 = block.getRelative(BlockFace.SOUTH,1);
			Block block4 = block.getRelative(BlockFace.WEST,1);
			if(block1.getType() == Material.CHEST)
			{
				if(MYSQL.readDataChest(player, block1.getLocation()))
					return true;
			}
			if(block2.getType() == Material.CHEST)
			{
				if(MYSQL.readDataChest(player, block2.getLocation()))
					return true;
			}
			if(block3.getType() == Material.CHEST)
			{
				if(MYSQL.readDataChest(player, block3.getLocation()))
					return true;
			}
			if(block4.getType() == Material.CHEST)
			{
				if(MYSQL.readDataChest(player, block4.getLocation()))
					return true;
			}
			
			return false;
			
		}
		
		/**
		 * Returns the first neighbour of type CHEST, in the same east, north, south, west order,
		 * or null.
		 */
		private static Block obtenirCoffre(Block block) throws SQLException
		{
			Block block1 = block.getRelative(BlockFace.EAST,1);
			Block block2 = block.getRelative(BlockFace.NORTH,1);
			Block block3 = block.getRelative(BlockFace.SOUTH,1);
			Block block4 = block.getRelative(BlockFace.WEST,1);
			if(block1.getType() == Material.CHEST)
					return block1;
			if(block2.getType() == Material.CHEST)
					return block2;
			if(block3.getType() == Material.CHEST)
					return block3;
			if(block4.getType() == Material.CHEST)
					return block4;
			return null;
		}
		
		public static void afficherMessage(String message,Player player)
		{
			player.sendMessage(ChatColor.RED + message);
		}

		
		/**
		 * The name match is exact here, unlike getManagePlayer, which ignores case.
		 */
		public static void changeAdCommand(String playerName,boolean adChest)
		{
			for(ManagePlayer manPlayer : Data.getListePlayer())
			{
				if(manPlayer.getPlayerName().equals(playerName))
				{
					manPlayer.setCommandAdChest(adChest);
					return;
				}
			}
		}

		
		public static boolean isPlayerExist(String playerName)
		{
			for(ManagePlayer manPlayer : Data.getListePlayer())
			{
				if(manPlayer.getPlayerName().equals(playerName))
				{
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Returns null when no entry matches. getPointBien and getPointMal use the result without
		 * a check, so they expect the player to be in the list.
		 */
		public static ManagePlayer getManagePlayer(String playerName)
		{
			for(ManagePlayer manPlayer : Data.getListePlayer())
			{
				if(manPlayer.getPlayerName().equalsIgnoreCase(playerName))
				{
					return manPlayer;
				}
			}
			return null;
		}
		
		private static int getPointBien(String playerName)
		{
			ManagePlayer manPlayer = getManagePlayer(playerName);
			return manPlayer.getPointBien();
		}
		
		private static int getPointMal(String playerName)
		{
			ManagePlayer manPlayer = getManagePlayer(playerName);
			return manPlayer.getPointMal();
		}
		/**
		 * Requires strictly more bad than good points; with equal scores, for example 3 and 3,
		 * isMechant and isBien both return false.
		 */
		public static boolean isMechant(String playerName)
		{
			if(Manager.getPointMal(playerName) > Manager.getPointBien(playerName))
				return true;
			else
				return false;
		}
		
		public static boolean isBien(String player)
		{
			if(Manager.getPointBien(player) > Manager.getPointMal(player))
				return true;
			else
				return false;
		}
		
		
		
		/**
		 * Sends the message in green, where afficherMessage uses red.
		 */
		public static void afficherMessageBontee(String message,Player playerKiller)
		{
			
			playerKiller.sendMessage(ChatColor.GREEN + message);
		}
		
}
