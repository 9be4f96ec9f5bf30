// Stand-in für die Bukkit-API: wer einen Befehl eingibt
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
