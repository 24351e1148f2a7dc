/*
 * Handles fcs from the console only: fcs addPointBontee or addPointMechant followed by a player
 * name adds one goodness or wickedness point through Manager and tells that player. Players get
 * message 17 and true. Wrong argument counts, unknown actions or an offline name fall through to
 * false.
 */
package como89.FableCraft;

import como89.FableCraft.Data.Manager;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandServer implements CommandExecutor{

	public boolean onCommand (CommandSender sender, Command cmd, String labelCommand, String args[]){
		if(sender instanceof Player){
			Player p = (Player)sender;
			p.sendMessage(ChatColor.RED + FableCraft.lang.getMsg(17));
			return true;
		}else {
				if(labelCommand.equals("fcs") && args.length == 2){
				//La console peut utilisé la commande...
				Player target = null;
				// getPlayerExact needs the full, exact name of an online player; an offline name
				// returns false even though Manager is called with the name alone.
				if(( target = Bukkit.getPlayerExact(args[1])) != null){
					if(args[0].equalsIgnoreCase("addPointBontee")){
						//fcs addPointBontee playerName
						try {
							Manager.ajouterPointsBontee(args[1], 1);
						} catch (SQLException e) {
							e.printStackTrace();
							return false;
						}
						target.sendMessage(ChatColor.GREEN + FableCraft.lang.getMsg(15));
						return true;
					}
					else if(args[0].equalsIgnoreCase("addPointMechant")){
						//fcs addPointMechant playerName
						try {
							Manager.ajouterPointsMechancete(args[1], 1);
						} catch (SQLException e) {
							e.printStackTrace();
							return false;
						}
						target.sendMessage(ChatColor.RED + FableCraft.lang.getMsg(16));
						return true;
					}
				}
			}
		}
		return false;
	}

}
