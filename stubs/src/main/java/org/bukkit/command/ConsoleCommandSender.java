// Stand-in für die Bukkit-API: die Konsole des Servers
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
