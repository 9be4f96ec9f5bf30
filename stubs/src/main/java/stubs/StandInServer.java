/*
 * Stand-in für den Minecraft-Server: lädt das Plugin aus der plugin.yml und führt jede Zeile der Eingabe
 * als Befehl aus, "/befehl" als Spieler mit den Rechten aus den Argumenten, "befehl" als Konsole.
 */
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {

	private final PrintStream out;
	private final List<String> permissions;
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private final Player player = new Player() {
		public void sendMessage(String message) {
			out.println("[Spieler] " + message);
		}

		public boolean hasPermission(String name) {
			// Only the listed names count, unlike Bukkit, where permissions declared with default
			// true in plugin.yml are held by every player.
			return permissions.contains(name);
		}
	};
	private JavaPlugin plugin;
	private Set<String> commands;

	public StandInServer(PrintStream out, String... permissions) {
		this.out = out;
		this.permissions = Arrays.asList(permissions);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out, args);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.dispatch(line);
		}
		server.stop();
	}

	// Lädt das Plugin aus der plugin.yml und aktiviert es
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File("plugins", (String) description.get("name")));
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		enablePlugin(plugin);
	}

	// Eine Zeile wie "/website" (Spieler) oder "website" (Konsole)
	public void dispatch(String line) {
		CommandSender sender = line.startsWith("/") ? player : console;
		String[] words = line.replaceFirst("^/", "").trim().split(" +");
		for (String name : commands) {
			if (name.equalsIgnoreCase(words[0])) {
				// This skips any plugin.yml permission check and ignores the result; Bukkit tests
				// the command's permission first and sends its usage text, if any, when onCommand
				// returns false.
				plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unbekannter Befehl: " + words[0]);
	}

	public void stop() {
		disablePlugin(plugin);
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}
}
