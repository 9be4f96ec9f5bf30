// Stand-in für die Bukkit-API: Einstellungen einer YAML-Konfiguration
package org.bukkit.configuration.file;

public class YamlConfigurationOptions extends FileConfigurationOptions {

	@Override
	public YamlConfigurationOptions copyDefaults(boolean value) {
		super.copyDefaults(value);
		return this;
	}

	// Kommentar über der gespeicherten Datei
	public YamlConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}
