// Stand-in für die Bukkit-API: aktiviert und deaktiviert Plugins
package org.bukkit.plugin;

public interface PluginManager {

	void enablePlugin(Plugin plugin);

	void disablePlugin(Plugin plugin);
}
