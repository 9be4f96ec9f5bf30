/*
 * Stand-in für SpigotMCs Update-API (/legacy/update.php?resource=N), nur auf Loopback.
 * Argumente RESSOURCE=VERSION, Port aus -Dport; eine unbekannte Ressource gibt 404.
 */
package stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class SpigotUpdateApi {

	public static void main(String[] args) throws IOException {
		start(Integer.getInteger("port", 0), args);
	}

	public static HttpServer start(int port, String... latest) throws IOException {
		Map<String, String> versions = new HashMap<>();
		for (String resource : latest) {
			String[] pair = resource.split("=", 2);
			versions.put(pair[0], pair[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/legacy/update.php", exchange -> {
			String version = null;
			for (String param : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
				if (param.startsWith("resource=")) {
					version = versions.get(param.substring("resource=".length()));
				}
			}
			byte[] body = (version != null ? version : "Unbekannte Ressource").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version != null ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
