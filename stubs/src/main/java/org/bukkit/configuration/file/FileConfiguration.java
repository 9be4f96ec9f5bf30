// Stand-in für die Bukkit-API: Werte unter Pfaden wie "Config.website", dahinter Standardwerte
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public abstract class FileConfiguration {

	Map<String, Object> values = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public abstract FileConfigurationOptions options();

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new YamlConfiguration();
		}
		Map<String, Object> section = defaults.values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	// Nur eigene Werte, keine Standardwerte
	public boolean isSet(String path) {
		// copyDefaults is not consulted here; in Bukkit, with copyDefaults on, a path that only
		// has a default also counts as set.
		return find(path) != null;
	}

	public Object get(String path) {
		Object value = find(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	private Object find(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public void save(File file) throws IOException {
		Map<String, Object> data = options().copyDefaults && defaults != null ? merge(values, defaults.values) : values;
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options().header == null ? "" : "# " + options().header.replace("\n", "\n# ") + "\n\n";
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), (header + new Yaml(dumper).dump(data)).getBytes(StandardCharsets.UTF_8));
	}

	// Eigene Werte über die Standardwerte gelegt
	private static Map<String, Object> merge(Map<String, Object> values, Map<String, Object> defaults) {
		Map<String, Object> merged = new LinkedHashMap<>(defaults);
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object def = defaults.get(entry.getKey());
			merged.put(entry.getKey(), entry.getValue() instanceof Map && def instanceof Map
					? merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) def) : entry.getValue());
		}
		return merged;
	}
}
