// Stands in for the Bukkit API's config values.
package org.bukkit.configuration;

import java.util.Map;

/**
 * Unlike Bukkit, no default section is consulted for missing paths.
 */
public class MemorySection {
	private final Map<String, Object> values;

	public MemorySection(Map<String, Object> values) {
		this.values = values;
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}
}
