/*
 * Starts and stops the plugin. On enable it reads config.yml into public static fields and
 * optionally links a Vault permission provider. It then opens or creates the database, registers
 * the block, player and entity listeners, schedules particles and binds the fc and fcs executors.
 * The static fields and lang are state the command classes read, and they are filled before any
 * listener or executor is registered. On disable only the SQLite path closes its database through
 * Manager.
 */
package como89.FableCraft;

import como89.FableCraft.Data.Language;
import como89.FableCraft.Data.MYSQL;
import como89.FableCraft.Data.Manager;
import como89.FableCraft.Data.objet.Particles;
import como89.FableCraft.Events.BlockEvent;
import como89.FableCraft.Events.EntityEvent;
import como89.FableCraft.Events.PlayerEvent;

import java.io.File;
import java.sql.SQLException;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class FableCraft extends JavaPlugin{

	/**
	 * Assigned at the start of onEnable before the first LogInfo, which relies on it and on
	 * PdfFile.
	 */
	static Logger log;
	PluginDescriptionFile PdfFile;
	PluginDescriptionFile pdfFileVault;
	/**
	 * Stays null unless Vault is installed, permissions are enabled in config and a provider is
	 * registered.
	 */
	public static net.milkbowl.vault.permission.Permission perm;
	public static Language lang;

	//INFO FOR MYSQL!!
	public static class Connexion {
		public static String nomHote;
		public static String Port;
		public static String userName;
		public static String password;
		public static String BaseName;
	}

	/**
	 * The initial values here are overwritten by getInfoConfig on each enable, so nbMobSansSeuil
	 * and nbMobAvecSeuil keep 10 only until the config is read.
	 */
	public static boolean permission = false;
	public static boolean mysql = false;
	public static boolean Seuil = false;
	public static int nbMobSansSeuil = 10;
	public static int nbMobAvecSeuil = 10;
	public static boolean particles = false;

	public void onEnable(){
		File DossierJoueur = new File("plugins/FableCraft/Data");
		File fileConfig = new File("plugins/FableCraft/config.yml");
		File dataBase = new File("plugins/FableCraft/Data/data.db");

		// Creating plugins/FableCraft/Data also creates its parent folder, so the SQLite file path
		// below has a directory to live in.
		DossierJoueur.mkdirs();


		//Plugin
		log = this.getServer().getLogger();
		PdfFile = this.getDescription();
		LogInfo("Loading FableCraft...", PdfFile);

		//Config
		if(!fileConfig.exists()){
			//Config if not exist!
			this.saveDefaultConfig();
		}
		getInfoConfig();

		//Vault
		Plugin vault = this.getServer().getPluginManager().getPlugin("Vault");
		// Vault is optional: when it is absent the linking step is skipped and nothing is logged
		// about it.
		pdfFileVault = vault != null ? vault.getDescription() : null;
		if(pdfFileVault != null){
			if(permission){
				if(enablePermission()){
					LogInfo("Link Vault Complete!", PdfFile);
				}
			}
		}

		//MYSQL or LITE
		if(mysql){
			LogInfo("MYSQL connection enable!", PdfFile);
			Manager.ajouterTables();
		}
		else{
			// Existence is checked before DataBase opens the path, because opening an SQLite URL
			// creates the file; only a fresh file gets Manager.ajouterTables.
			if(!dataBase.exists()){
				DataBase("jdbc:sqlite:plugins/FableCraft/Data/data.db", false);
				Manager.ajouterTables();
			}else {
				DataBase("jdbc:sqlite:plugins/FableCraft/Data/data.db", true);
			}
		}

		//Event
		this.getServer().getPluginManager().registerEvents(new BlockEvent(), this);
		this.getServer().getPluginManager().registerEvents(new PlayerEvent(), this);
		this.getServer().getPluginManager().registerEvents(new EntityEvent(), this);

		//Particle
		if(particles){
			LogInfo("Particles activate!", PdfFile);
			// Runs Particles on the main thread with no delay and then every 100 ticks, about five
			// seconds at the normal 20 ticks per second.
			this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Particles(), 0L, 100L);

		}

		//Commande
		this.getCommand("fc").setExecutor(new CommandPlayer());
		this.getCommand("fcs").setExecutor(new CommandServer());

		LogInfo("Loading FableCraft complete!", PdfFile);
		LogInfo("is enable!", PdfFile);
		LogInfoAuthor("The Author: ", PdfFile);
		LogInfoVersion("Version: ", PdfFile);

	}
	private boolean enablePermission(){
		RegisteredServiceProvider<net.milkbowl.vault.permission.Permission> permissionProvider = getServer()
				.getServicesManager()
				.getRegistration(
						net.milkbowl.vault.permission.Permission.class);
		if (permissionProvider != null) {
			perm = permissionProvider.getProvider();
		}
		// True only when a provider was found; onEnable uses it just to decide whether to log the
		// link message.
		return (perm != null);
	}

	public void onDisable(){
		//Close DB
		if(!mysql){
			LogInfo("Closing SQL DataBase...", PdfFile);
			Manager.closeDataBase();
			LogInfo("SQL DataBase is close!", PdfFile);
		}else{
			LogInfo("Closing MYSQL Database connection...", PdfFile);
			LogInfo("MYSQL DataBase connection is close!", PdfFile);
		}
		LogInfo("is disable!", PdfFile);
	}

	private void LogInfo(String message, PluginDescriptionFile pdfFile) {
		log.info("[" + pdfFile.getName() + "] " + message);
	}
	private void LogInfoVersion(String message, PluginDescriptionFile pdfFile) {
		log.info("[" + pdfFile.getName() + "] " + message + pdfFile.getVersion());
	}
	private void LogInfoAuthor(String message, PluginDescriptionFile pdfFile){
		// getAuthors returns a list, so its string form is appended, giving something like
		// [FableCraft] The Author: [a, b].
		log.info("[" + pdfFile.getName() + "] " + message + pdfFile.getAuthors());
	}
	private void getInfoConfig(){
		String langue = this.getConfig().getString("Language");
		lang = new Language(langue);
		permission = this.getConfig().getBoolean("Permission");
		mysql = this.getConfig().getBoolean("Mysql");
		Seuil = this.getConfig().getBoolean("Seuil");
		nbMobAvecSeuil = this.getConfig().getInt("NbMobAvecSeuil");
		nbMobSansSeuil = this.getConfig().getInt("NbMobSansSeuil");
		particles = this.getConfig().getBoolean("Particles");

		// Connexion holds the MySQL settings as strings, Port included; they are read whether or
		// not Mysql is enabled.
		Connexion.nomHote = this.getConfig().getString("Hote");
		Connexion.Port = this.getConfig().getString("Port");
		Connexion.userName = this.getConfig().getString("UserName");
		Connexion.password = this.getConfig().getString("Password");
		Connexion.BaseName = this.getConfig().getString("BaseName");

	}
	/**
	 * load changes only the log wording. Both branches open the same JDBC path; an error is
	 * printed in place of the success line, without stopping startup.
	 */
	private void DataBase(String path, boolean load){
		if(!load){
			LogInfo("Create SQL DataBase...", PdfFile);
			try {
				new MYSQL(path);
				LogInfo("SQL DataBase is create!", PdfFile);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}else{
			LogInfo("Loading SQL DataBase...", PdfFile);
			try {
				new MYSQL(path);
				LogInfo("SQL DataBase is load!", PdfFile);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
	}
}
