// Stand-in für die Bukkit-API: Einstellungen einer Konfiguration
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	boolean copyDefaults;
	String header;

	// Beim Speichern die Standardwerte mitschreiben
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
