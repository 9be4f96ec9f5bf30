// Stand-in für die Bukkit-API: der Server, wie ihn ein Plugin sieht
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {

	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();
}
