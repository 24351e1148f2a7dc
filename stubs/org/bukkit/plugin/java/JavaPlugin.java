// Stand-in for Bukkit's JavaPlugin: its server, plugin.yml, commands and config.yml under plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {

	private Server server;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	/** What the server's plugin loader hands a plugin before onEnable. */
	public void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return server.commands.get(name);
	}

	private File configFile() {
		// Relative to the working directory, where Bukkit uses the plugin's data folder.
		return new File("plugins/" + description.getName(), "config.yml");
	}

	/** Copies the jar's config.yml to the plug-in's folder when it is absent. */
	public void saveDefaultConfig() {
		File file = configFile();
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// A missing file throws here; Bukkit's gives an empty config with the jar's defaults.
			try (InputStream in = new FileInputStream(configFile())) {
				config = new FileConfiguration(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
