// Stand-in für die Bukkit-API: ein Spieler im Spiel
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
