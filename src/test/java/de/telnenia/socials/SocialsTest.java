package de.telnenia.socials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.yaml.snakeyaml.Yaml;

import com.sun.net.httpserver.HttpServer;

import stubs.SpigotUpdateApi;
import stubs.StandInServer;

// Der Stand-in-Server lädt das Plugin aus target/classes und schreibt nach target/plugins
class SocialsTest {

	private static final String[] LINKS = { "website", "teamspeak", "twitter", "discord", "skype", "youtube", "shop", "github", "facebook", "instagram", "forum" };
	private static final String[] PERMISSIONS = { "socials.web", "socials.ts", "socials.twitter", "socials.discord", "socials.skype", "socials.yt", "socials.shop", "socials.github", "socials.facebook", "socials.instagram", "socials.forum" };
	private static final Path CONFIG = Paths.get("plugins", "Socials", "config.yml");
	private static final Path BSTATS = Paths.get("plugins", "bStats", "config.yml");

	/**
	 * start() sends every server's output here, and output() decodes it as UTF-8 because § is not
	 * ASCII.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private HttpServer api;

	@BeforeEach
	void firstStart() throws IOException {
		Files.deleteIfExists(CONFIG);
		Files.deleteIfExists(BSTATS);
		useUpdateApi("54437=1.8.2");
	}

	@AfterEach
	void stopUpdateApi() {
		api.stop(0);
	}

	private void useUpdateApi(String latest) throws IOException {
		// Port 0 picks a free port, which is read back to build the address.
		api = SpigotUpdateApi.start(0, latest);
		System.setProperty("socials.spigotapi", "http://127.0.0.1:" + api.getAddress().getPort());
	}

	private StandInServer start(String... permissions) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(out, true, "UTF-8"), permissions);
		server.start();
		return server;
	}

	private String output() {
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	@Test
	void enableWritesConfigsAndPrintsBannersUntilDisable() throws Exception {
		start().stop();
		assertTrue(Files.readAllLines(CONFIG).contains("  website: '&6https://www.example.com'"));
		assertTrue(Files.exists(BSTATS));
		// The whole output must start with the up-to-date message and the green banner, and end
		// with the red disable banner plus exactly six more red lines, with no other colour among
		// them.
		assertTrue(output().matches("(?s)§aDu hast die neuste Version\n§a :::.*§a ######.*\n§c :::[^§]*(§c[^§]*){6}"));
	}

	@Test
	void linkCommandsShowTheirOwnLinkBetweenHeaderAndFooter() throws Exception {
		Map<String, Map<String, String>> defaults = new Yaml().load(new FileInputStream("classes/config.yml"));
		StandInServer server = start(PERMISSIONS);
		out.reset();
		for (String link : LINKS) {
			server.dispatch("/" + link);
		}
		String[] lines = output().split("\n");
		// Each command prints three player lines: a header, the link with & turned into §, and a
		// footer of dashes, so 11 commands give 33 lines.
		assertEquals(3 * LINKS.length, lines.length);
		for (int i = 0; i < LINKS.length; i++) {
			assertTrue(lines[3 * i].startsWith("[Spieler] §3----------§8[§4"));
			assertEquals("[Spieler] " + defaults.get("Config").get(LINKS[i]).replace('&', '§'), lines[3 * i + 1]);
			assertTrue(lines[3 * i + 2].matches("\\[Spieler\\] §3-+"));
		}
	}

	@Test
	void withoutPermissionNoCommandAndAtConsoleNothing() throws Exception {
		StandInServer server = start("socials.web");
		out.reset();
		server.dispatch("/discord");
		server.dispatch("/rlsocials");
		server.dispatch("website");
		// With only socials.web granted, /discord and /rlsocials are refused, and the console
		// command website prints nothing.
		assertEquals("[Spieler] §cDazu hast du keine Rechte!\n[Spieler] §cDazu hast du keine Rechte!\n", output());

		Player player = new Player() {
			public void sendMessage(String message) {
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
		// The command name Minecraft makes onCommand return false, even for a player holding every
		// permission.
		assertFalse(socials.plugin.onCommand(player, new Command("Minecraft"), "minecraft", new String[0]));
	}

	@Test
	void rlsocialsShowsEditedLinkAndKeepsIt() throws Exception {
		StandInServer server = start("socials.web", "socials.admin");
		Files.write(CONFIG, new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8).replace("www.", "neu.").getBytes(StandardCharsets.UTF_8));
		out.reset();
		server.dispatch("/rlsocials");
		server.dispatch("/website");
		assertTrue(output().matches("(?s)§c :::.*§a :::.*§e :::.*\n\\[Spieler\\] §4Das Plugin sollte Reloaded sein\n.*\n\\[Spieler\\] §6https://neu.example.com\n.*"));
		// The edited link must show after the reload and must still be in the file afterwards.
		assertTrue(Files.readAllLines(CONFIG).contains("  website: '&6https://neu.example.com'"));
	}

	/**
	 * For 1=1.8.2 the stub answers 404, and for 54437= it answers with an empty body; in both
	 * cases the test only requires the green enable banner.
	 */
	@ParameterizedTest
	@CsvSource({ "54437=1.8.2, §aDu hast die neuste Version", "54437=1.9, §eDu hast nicht die neuste Version", "1=1.8.2, §a ::::::::", "54437=, §a ::::::::" })
	void updateCheckAsksTheUpdateApi(String latest, String message) throws Exception {
		// Replaces the stub from firstStart, so the new stub is the one stopUpdateApi stops.
		api.stop(0);
		useUpdateApi(latest);
		start().stop();
		assertTrue(output().contains(message));
	}
}
