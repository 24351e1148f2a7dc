// Stand-in for Bukkit's PluginDescriptionFile: the values of a plugin.yml.
package org.bukkit.plugin;

import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {

	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	public String getName() {
		return (String) yml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public List<String> getAuthors() {
		// Reads only author, leaving out Bukkit's authors list.
		return yml.containsKey("author") ? List.of(String.valueOf(yml.get("author"))) : List.of();
	}

	public String getMain() {
		return (String) yml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
	}
}
