package como89.FableCraft.Data;

import java.sql.SQLException;

/**
 * A player in memory: the points read from POINTS when it is made (-1 where the player has no
 * row), the pending "fc own" and "fc com" commands, and the monster kills since the last reward.
 */
public class ManagePlayer {

	private String playerName;
	private int pointBien;
	private int pointMal;
	private boolean commandAdChest = false;
	private boolean commandComunityChest = false;
	private int nbMobTue = 0;
	private int nbSeuil = 0;

	public ManagePlayer(String playerName) throws SQLException{
		this.playerName = playerName;
		pointBien = MYSQL.getPoints(playerName, true);
		pointMal = MYSQL.getPoints(playerName, false);
	}

	public String getPlayerName(){
		return playerName;
	}

	public int getPointBien(){
		return pointBien;
	}

	public void setPointBien(int pointBien){
		this.pointBien = pointBien;
	}

	public int getPointMal(){
		return pointMal;
	}

	public void setPointMal(int pointMal){
		this.pointMal = pointMal;
	}

	public boolean isCommandAdChest(){
		return commandAdChest;
	}

	public void setCommandAdChest(boolean commandAdChest){
		this.commandAdChest = commandAdChest;
	}

	public boolean isCommandComunityChest(){
		return commandComunityChest;
	}

	public void setCommandComunityChest(boolean commandComunityChest){
		this.commandComunityChest = commandComunityChest;
	}

	public void addNbMobTue(int nb){
		nbMobTue += nb;
	}

	public int getNbMobTue(){
		return nbMobTue;
	}

	public void returnDefaultMobTue(){
		nbMobTue = 0;
	}

	public void addSeuil(int nb){
		nbSeuil += nb;
	}

	public int getNbSeuil(){
		return nbSeuil;
	}
}
