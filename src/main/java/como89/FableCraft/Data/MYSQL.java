/*
 * Stores chest ownership and player points in SQL tables: one table per player name and a
 * CHESTCOMUNITY table, each with a chestPosition text column, plus a POINTS table of PlayerName,
 * PointsBien and PointsMal. The query methods all work through the static connection con. When
 * FableCraft.mysql is true, each call first opens a fresh MySQL connection and closes it at the
 * end. Otherwise the calls reuse the SQLite connection opened by the constructor, so the
 * constructor must run before any of them. Chest locations become block-coordinate strings,
 * matched case-insensitively by scanning rows in Java rather than with a WHERE clause.
 */
package como89.FableCraft.Data;

import como89.FableCraft.FableCraft;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;

public class MYSQL {
	/**
	 * Shared by every query method; in MySQL mode openDataBase replaces it on each call, so it is
	 * not a long-lived handle there.
	 */
	private static Connection con;
	/**
	 * Loads the SQLite JDBC driver and opens path as the shared connection; path goes straight to
	 * DriverManager, so it must be a full JDBC URL.
	 */
	public MYSQL(String path) throws SQLException, ClassNotFoundException
	{
		

			Class.forName("org.sqlite.JDBC");
		
	  
	  con = DriverManager.getConnection(path);
	}
	
	/**
	 * Tells whether the player's table holds a row for the block at locChest. The SELECT is not
	 * guarded, so it throws SQLException when that table does not exist; addPlayer has to have run
	 * for the name first.
	 */
	static boolean readDataChest(String playerName, Location locChest) throws SQLException
	{
		ResultSet rs = null;
		String chestPosition;
		String exe;
		Statement stat;
		String chestPositionReal;
		boolean trouver = false;
		
		if(FableCraft.mysql)
			openDataBase();
			
		
	      stat = con.createStatement();
	      
	      // Only block coordinates are kept: a location at (10.7, 64.0, -5.2) becomes "X:10 Y:64
	      // Z:-6", because getBlockZ floors -5.2 to -6.
	      chestPositionReal = "X:" + locChest.getBlockX() + " " + "Y:" + locChest.getBlockY() + " " + "Z:" + locChest.getBlockZ();
	      exe = "SELECT * FROM " + quoteIdentifier(playerName);
	      rs = stat.executeQuery(exe);
	      
		// Reading stops at the first match; an empty table yields false.
		while(rs.next() && !trouver)
		{
			chestPosition = rs.getString("chestPosition");
			if(chestPosition.equalsIgnoreCase(chestPositionReal))
			{
				trouver = true;
			}
		}
	
		if(FableCraft.mysql)
			closeDataBase();
				
			
		return trouver;	
	}
	
	/**
	 * Reports whether any known player owns the chest at loc. The player argument is overwritten
	 * on each pass, so every name from Bukkit.getOfflinePlayers() is checked, not just the one
	 * passed in.
	 */
	static boolean rechercherPosession(Location loc, String player) {
		try {
			if(FableCraft.mysql)
				openDataBase();
			
			String chestPositionReal = "X:" + loc.getBlockX() + " " + "Y:" + loc.getBlockY() + " " + "Z:" + loc.getBlockZ();

			Statement st = con.createStatement();
			ResultSet rs = null;
			
			boolean existe = true;
			for(OfflinePlayer TabPlayer: Bukkit.getOfflinePlayers())
			{
				existe = true;
				player = TabPlayer.getName();
				String sql = "SELECT * FROM " + quoteIdentifier(player);
				// A failing SELECT means that player has no table yet; the player is skipped
				// instead of ending the search.
				try
				{
				    rs = st.executeQuery(sql);
				}
				catch(SQLException e)
				{
					existe = false;
				}
				
				if(existe)
				{
					while(rs.next())
					{
						String chestPosition = rs.getString("chestPosition");
						if(chestPosition.equalsIgnoreCase(chestPositionReal))
						{
							// This early return must close the MySQL connection itself, because
							// the close after the loop is not reached.
							if(FableCraft.mysql)
								closeDataBase();
							return true;
						}
					}
				}
			}

			if(FableCraft.mysql)
				closeDataBase();
			
			return false;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Same search as rechercherPosession, limited to the CHESTCOMUNITY table; a missing table
	 * counts as no match.
	 */
	static boolean rechercherPosessionComunity(Location loc) {
		try {
			if(FableCraft.mysql)
				openDataBase();
			
			String chestPositionReal = "X:" + loc.getBlockX() + " " + "Y:" + loc.getBlockY() + " " + "Z:" + loc.getBlockZ();

			Statement st = con.createStatement();
			ResultSet rs = null;
			
			boolean existe = true;
				String sql = "SELECT * FROM CHESTCOMUNITY";
				try
				{
				    rs = st.executeQuery(sql);
				}
				catch(SQLException e)
				{
					existe = false;
				}
				
				if(existe)
				{
					while(rs.next())
					{
						String chestPosition = rs.getString("chestPosition");
						if(chestPosition.equalsIgnoreCase(chestPositionReal))
						{
							if(FableCraft.mysql)
								closeDataBase();
							return true;
						}
					}
				}
			if(FableCraft.mysql)
				closeDataBase();
			

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * Adds locChest to the named table unless the same position string is already there, so this
	 * method never adds a duplicate position to a table. The table must exist, or the first SELECT
	 * throws.
	 */
	static void writeDataChest(String playerName,Location locChest) throws SQLException
	{
		String sql = "";
		ResultSet rs = null;
		String chestPosition = "";
		String chestPositionReal = "";
		boolean trouver = false;
		if(FableCraft.mysql)
			openDataBase();
		
		
		chestPositionReal = "X:" + locChest.getBlockX() + " " + "Y:" + locChest.getBlockY() + " " + "Z:" + locChest.getBlockZ();
		Statement st = con.createStatement();
		sql = "SELECT * FROM " + quoteIdentifier(playerName);
		rs = st.executeQuery(sql);

		
		while(rs.next() && !trouver)
		{
			chestPosition = rs.getString("chestPosition");
			if(chestPosition.equalsIgnoreCase(chestPositionReal))
			{
				trouver = true;
			}
		}
		if(!trouver)		
		{
			// The table name is quoted by quoteIdentifier; only the position goes through a bound
			// parameter.
			sql = "INSERT INTO " + quoteIdentifier(playerName) + "(ChestPosition) VALUES (?)";
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, chestPositionReal);
			ps.executeUpdate();
			ps.close();
		}
		if(FableCraft.mysql)
			closeDataBase();
	}
	
	/**
	 * Creates the player's one-column chest table when the probe SELECT fails, taking that failure
	 * as a sign the table is missing. A failing CREATE is printed, not thrown.
	 */
	static void addPlayer(String playerName) throws SQLException
	{
		if(FableCraft.mysql)
			openDataBase();
		
		Statement st = con.createStatement();
		String verf = "SELECT * FROM " + quoteIdentifier(playerName);
		String colonneName = "chestPosition";
		String createTable = "CREATE TABLE " + quoteIdentifier(playerName) + "(" + colonneName + " VARCHAR(254))";
		try
		{
		  st.execute(verf);
		}
		catch(Exception e)
		{
			try
			{
				st.executeUpdate(createTable);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		finally
		{
			st.close();
		}
		if(FableCraft.mysql)
			closeDataBase();
		
	}
	
	/**
	 * Same probe-then-create pattern as addPlayer, for the shared CHESTCOMUNITY table.
	 */
	static void addChestComunityTable() throws SQLException{
		
		if(FableCraft.mysql)
			openDataBase();
		
		Statement st = con.createStatement();
		String verf = "SELECT * FROM  CHESTCOMUNITY";
		String colonneName = "chestPosition";
		String createTable = "CREATE TABLE CHESTCOMUNITY (" + colonneName + " VARCHAR(254))";
		try
		{
		  st.execute(verf);
		}
		catch(Exception e)
		{
			try
			{
				st.executeUpdate(createTable);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		finally
		{
			st.close();
		}
		if(FableCraft.mysql)
			closeDataBase();
	}
	
	/**
	 * Throws if playerName's table is missing, before any other table is searched.
	 */
	static boolean removeDataChest(String playerName, Location locChest) throws SQLException{
		
		String sql;
		ResultSet rs = null;
		String chestPosition;
		String chestPositionReal;
		boolean trouver = false;
		
		if(FableCraft.mysql)
			openDataBase();
		
		chestPositionReal = "X:" + locChest.getBlockX() + " " + "Y:" + locChest.getBlockY() + " " + "Z:" + locChest.getBlockZ();
		Statement st = con.createStatement();
		sql = "SELECT * FROM " + quoteIdentifier(playerName);
		rs = st.executeQuery(sql);

		
		while(rs.next() && !trouver)
		{
			chestPosition = rs.getString("chestPosition");
			if(chestPosition.equalsIgnoreCase(chestPositionReal))
			{
				trouver = true;
			}
		}
		
		if(trouver)
		{
			sql = "DELETE FROM " + quoteIdentifier(playerName) + " WHERE chestPosition = ?";
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, chestPositionReal);
			ps.executeUpdate();
			ps.close();
		}
		
		boolean trouverMal = false;
		if(!trouver)
		{
			// Not in the given table: remove the position from every other table
			DatabaseMetaData dmd = con.getMetaData();
			// With null patterns and types, the metadata lists every table in the current catalog,
			// one row per table.
			rs = dmd.getTables(con.getCatalog(), null, null, null);
			while(rs.next() && !trouverMal)
			{
				// Metadata columns are numbered from 1, hence i + 1; only the TABLE_NAME column is
				// acted on.
				for(int i = 0; i < rs.getMetaData().getColumnCount(); i++)
				{
					String colonneName = rs.getMetaData().getColumnName(i + 1);
					// Only the chest tables: not the database's system table, not POINTS.
					if(colonneName.equalsIgnoreCase("TABLE_NAME") && rs.getString("TABLE_TYPE").equalsIgnoreCase("TABLE") && !rs.getString(i + 1).equalsIgnoreCase("POINTS"))
					{
						String tableName = rs.getString(i + 1);
						
						sql = "DELETE FROM " + quoteIdentifier(tableName) + " WHERE chestPosition = ?";
						PreparedStatement ps = con.prepareStatement(sql);
						ps.setString(1, chestPositionReal);
						// The scan ends at the first DELETE that removed a row.
						if(ps.executeUpdate() > 0)
							trouverMal = true;
						ps.close();
					}
				}
			}
		}
			
		if(FableCraft.mysql)
			closeDataBase();
			
		// This is true only when the position was not in the given table and was removed from
		// another one: the chest was someone else's.
		return trouverMal;
	}
	
	/**
	 * Updates one score column of a POINTS row that already exists, with -1 as the marker for the
	 * score not being written. pointMal == -1 writes pointBontee to PointsBien, and pointBontee ==
	 * -1 writes pointMal to PointsMal. A player with no matching row is left unchanged, so
	 * insertPlayerPoint must run first.
	 */
	static void savePoints(String player,int pointBontee,int pointMal) throws SQLException{
		if(FableCraft.mysql)
			openDataBase();
		
		String sql;
		Statement st = con.createStatement();
		boolean trouver = false;
		sql = "SELECT * FROM POINTS";
		ResultSet rs = st.executeQuery(sql);
		
		while(rs.next() && !trouver)
		{
			String playerName = rs.getString("PlayerName");
			if(playerName.equalsIgnoreCase(player))
			{
				trouver = true;
			}
		}
		
		if(trouver)
		{
			int valeur = 0;
			if(pointMal == -1)
			{
				sql = "UPDATE POINTS SET PointsBien=? WHERE PlayerName=?";
				valeur = pointBontee;
			}
			else if(pointBontee == -1)
			{
				sql = "UPDATE POINTS SET PointsMal=? WHERE PlayerName=?";
				valeur = pointMal;
			}
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setInt(1, valeur);
			ps.setString(2, player);
			ps.executeUpdate();
			ps.close();
		}
		
		if(FableCraft.mysql)
			closeDataBase();
		
	}
	
	/**
	 * Returns the PointsBien or PointsMal value of a row whose PlayerName matches ignoring case,
	 * or -1 when none does. The loop reads every row, so with duplicate names the last match wins.
	 */
	static int getPoints(String player,boolean bien) throws SQLException
	{
		if(FableCraft.mysql)
			openDataBase();
		
		String sql;
		Statement st = con.createStatement();
		boolean trouver = false;
		int point = -1;
		sql = "SELECT * FROM POINTS";
		ResultSet rs = st.executeQuery(sql);
		
		while(rs.next() && !trouver)
		{
			String playerName = rs.getString("PlayerName");
			if(playerName.equalsIgnoreCase(player))
			{
				if(bien)
					point = rs.getInt("PointsBien");
				else
					point = rs.getInt("PointsMal");
			}
		}
		if(FableCraft.mysql)
			closeDataBase();
		
		
		return point;
	}
	
	
	
	
	/**
	 * Adds a POINTS row with both scores at 0 only when no row matches the name ignoring case, so
	 * repeated calls add one row at most.
	 */
	static void insertPlayerPoint(String player) throws SQLException{
		if(FableCraft.mysql)
			openDataBase();
		
		String sql;
		boolean trouver = false;
		Statement st = con.createStatement();
		sql = "SELECT * FROM POINTS";
		ResultSet rs = st.executeQuery(sql);
		
		while(rs.next() && !trouver)
		{
			String playerName = rs.getString("PlayerName");
			if(playerName.equalsIgnoreCase(player))
			{
				trouver = true;
			}
		}
		
		if(!trouver)
		{
			sql = "INSERT INTO POINTS (PlayerName,PointsBien,PointsMal) VALUES (?,0,0)";
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, player);
			ps.executeUpdate();
			ps.close();
		}
		
		if(FableCraft.mysql)
			closeDataBase();
		
	}
	
	/**
	 * Creates POINTS when the probe SELECT fails, using the same pattern as addPlayer.
	 */
	static void ajouterTablePoints() throws SQLException{
		if(FableCraft.mysql)
			openDataBase();
		
		Statement st = con.createStatement();
		String verf = "SELECT * FROM POINTS";
		String createTable = "CREATE TABLE POINTS(PlayerName VARCHAR(254), PointsBien INTEGER(8), PointsMal INTEGER(8))";
		try
		{
		  st.execute(verf);
		}
		catch(Exception e)
		{
			try
			{
				st.executeUpdate(createTable);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		finally
		{
			st.close();
		}
		if(FableCraft.mysql)
			closeDataBase();
	}
	
	private static void openDataBase() throws SQLException
	{
		try {
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		  String connect = "jdbc:mysql://" + FableCraft.Connexion.nomHote + ":"+ FableCraft.Connexion.Port +"/" + FableCraft.Connexion.BaseName;
		  con = DriverManager.getConnection(connect, FableCraft.Connexion.userName, FableCraft.Connexion.password);
	}
	
	/**
	 * Closes whatever connection con holds. In SQLite mode that is the constructor's connection,
	 * so later calls fail until a new MYSQL is constructed.
	 */
	static void closeDataBase() throws SQLException
	{
		con.close();
	}
	
	/**
	 * Wraps a name in backticks and doubles any backtick inside it, so a name like a`b becomes
	 * `a``b` and stays one identifier.
	 */
	private static String quoteIdentifier(String name)
	{
		return "`" + name.replace("`", "``") + "`";
	}
}
