// Stand-in for Bukkit's FileConfiguration: the top-level values of a YAML file.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values != null ? values : Map.of();
	}

	/** Any value as text, as the Port number needs; null when absent. */
	public String getString(String path) {
		Object value = values.get(path);
		return value != null ? value.toString() : null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
