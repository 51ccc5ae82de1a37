// Stands in for the Bukkit API's plug-in class and the server's loading of it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.MemorySection;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private MemorySection config;

	public static JavaPlugin load(Server server, File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		// Unlike Bukkit, onLoad is never called before onEnable.
		plugin.onEnable();
		return plugin;
	}

	public Server getServer() {
		return server;
	}

	public MemorySection getConfig() {
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			// Bukkit also adds the jar's config.yml as defaults; here, keys missing from the file
			// read as absent.
			try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
				config = new MemorySection(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			if (!file.exists()) {
				dataFolder.mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}
}
