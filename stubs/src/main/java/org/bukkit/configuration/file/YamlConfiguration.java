// Stand-in für die Bukkit-API: Konfiguration aus einer YAML-Datei (mit SnakeYAML)
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private final YamlConfigurationOptions options = new YamlConfigurationOptions();

	@Override
	public YamlConfigurationOptions options() {
		return options;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			// Gibt es die Datei nicht, ist die Konfiguration leer
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		// Malformed YAML throws here, whereas Bukkit logs it and returns an empty configuration.
		Map<String, Object> values = new Yaml().load(reader);
		if (values != null) {
			config.values = values;
		}
		return config;
	}
}
