package como89.FableCraft.Data;

import java.util.ArrayList;

/**
 * The one list of the players known in memory, one ManagePlayer per name.
 */
public class Data {

	private static ArrayList<ManagePlayer> listePlayer = new ArrayList<ManagePlayer>();

	public static ArrayList<ManagePlayer> getListePlayer(){
		return listePlayer;
	}
}
