// Stand-in für die Bukkit-API: ein Plugin, wie es der Server und bStats sehen
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();

	boolean isEnabled();
}
