/*
 * Handles the player command fc with one argument, own or com, matched case-insensitively. Each
 * path checks Vault permissions only when FableCraft.permission is on, and lets operators through.
 * It then updates Manager state for the sender by name and sends a localized message. Anything
 * else returns false, so Bukkit shows the usage text.
 */
package como89.FableCraft;

import como89.FableCraft.Data.Manager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPlayer implements CommandExecutor{

	public boolean onCommand (CommandSender sender, Command cmd, String labelCommand, String args[]){
		if(sender instanceof Player){
			Player p = (Player)sender;
			String name = p.getName();
			if(labelCommand.equals("fc") && args.length == 1){
				if(args[0].equalsIgnoreCase("own")){
					// A denied player still gets true, so no usage text follows the refusal
					// message.
					if(FableCraft.permission && !Permission.havePerm(p, "own") && !p.isOp()){
						p.sendMessage(ChatColor.RED + FableCraft.lang.getMsg(7));
						return true;
					}
					//Ajouter le joueur dans la liste et permettre la commande...
					Manager.changeAdCommand(name, true);
					p.sendMessage(ChatColor.GREEN + FableCraft.lang.getMsg(8));
					return true;
				}
				else if(args[0].equalsIgnoreCase("com")){
					if(FableCraft.permission && !Permission.havePerm(p, "com") && !p.isOp()){
						p.sendMessage(ChatColor.RED + FableCraft.lang.getMsg(7));
						return true;
					}
					Manager.getManagePlayer(name).setCommandComunityChest(true);
					p.sendMessage(ChatColor.GREEN + FableCraft.lang.getMsg(9));
					return true;
				}
			}
		}
		return false;
	}

}
