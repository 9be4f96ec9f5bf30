/*
 * Bukkit plugin that, on enable, loads its config, asks a SpigotMC endpoint for the current
 * release, prints a console banner and starts bStats metrics, and then answers player commands
 * with configured link texts. onEnable stores the running instance in the static plugin field, and
 * the reload command hands that instance back to the plugin manager to disable and re-enable it.
 * Every link command follows the same pattern: player only, one permission check, a header, the
 * config value with & color codes translated, and a footer, or the Config.no_command text when the
 * permission is missing. loadConfig must run before any command reads the config, and onEnable
 * makes sure it does.
 */
package de.telnenia.socials;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class socials extends JavaPlugin {


	/**
	 * Set in onEnable, so it is null until the plugin has been enabled once; the rlsocials command
	 * passes it to disablePlugin and enablePlugin.
	 */
	public static socials plugin;
	
	/**
	 * Prefix of the POST body sent by versionChecker; the resource number is appended to it,
	 * giving key=...&resource=54437.
	 */
	private String key = "key=YOUR_API_KEY&resource=";
	
	// Muss die ID sein, die bStats diesem Plugin gibt; sie steht noch nicht hier
	private static final int BSTATS_ID = 0;
	
	@Override 
	public void onEnable() {
		// Each step below runs in order on the enabling thread, so a slow version check delays the
		// banner and the metrics start.
		super.onEnable();
		plugin = this;
		
		// Config is loaded before anything else so that onCommand, which reads Config.* keys, sees
		// the file merged with its defaults.
		loadConfig();
		
		// Blocking call that returns only after the endpoint answers or an exception is caught
		// inside versionChecker, so enabling goes on even when the check fails.
		versionChecker();
		
		// Green banner marks a finished enable; onDisable prints the same lines in red and the
		// reload command in yellow.
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + " ::::::::   ::::::::   :::::::: :::::::::::     :::     :::        ::::::::  ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + ":+:    :+: :+:    :+: :+:    :+:    :+:       :+: :+:   :+:       :+:    :+: ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "+:+        +:+    +:+ +:+           +:+      +:+   +:+  +:+       +:+        ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "+#++:++#++ +#+    +:+ +#+           +#+     +#++:++#++: +#+       +#++:++#++ ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "       +#+ +#+    +#+ +#+           +#+     +#+     +#+ +#+              +#+ ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "#+#    #+# #+#    #+# #+#    #+#    #+#     #+#     #+# #+#       #+#    #+# ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + " ########   ########   ######## ########### ###     ### ########## ########  ");
		
		// Metrics is started last, with the id from BSTATS_ID.
		new Metrics(this, BSTATS_ID);
	}
	
	/**
	 * Reads the first response line and compares it with the hard-coded "1.8.2". An exact match
	 * prints the green message; any other line, for example "1.9" or "1.8", prints the yellow one.
	 * Failures are caught here and never reach onEnable.
	 */
	private void versionChecker() {
		try  {
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("socials.spigotapi", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + 54437).openConnection();
			// HttpURLConnection refuses getOutputStream unless doOutput is set, so this must come
			// before the write below.
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// Writing the body sends key=...&resource=54437 as UTF-8 bytes, and the request itself
			// is sent when getInputStream is called on the next line.
			connection.getOutputStream().write((key + 54437).getBytes("UTF-8"));
			// Only the first line of the response is read, and it is decoded with the platform
			// default charset.
			String version = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();
			// A body with no lines gives null; raising IOException sends it to the generic handler
			// below, which prints only the stack trace.
			if (version == null) {
				throw new IOException("Leere Antwort von SpigotMC");
			}
			
			// Plain string equality, so surrounding whitespace or a different format in the
			// response also counts as not the newest.
			if (!version.equals("1.8.2")) {
				/**
				 * Version ist nicht die neuste
				 */
				getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Du hast nicht die neuste Version");
			} else {
				/**
				 * Version ist die neuste
				 */
				getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Du hast die neuste Version");
			}
		} catch (MalformedURLException e) {
			/**
			 * Es besteht keine Verbindung zu SpigotMC
			 */
			getServer().getConsoleSender().sendMessage(ChatColor.RED + "Es besteht keine Verbindung zu SpigotMC");
			// This branch is reached only when the URL built from socials.spigotapi cannot be
			// parsed, for example a value with no protocol.
			e.printStackTrace();
			
		} catch (IOException e) {
			// Unreachable hosts, HTTP errors on getInputStream and the empty-response case end up
			// here and show only a stack trace, with no chat message on the console.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Also runs during rlsocials, right before onEnable is called again.
	 */
	@Override
	public void onDisable() {
		super.onDisable();
		// Same banner as onEnable, in red.
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + " ::::::::   ::::::::   :::::::: :::::::::::     :::     :::        ::::::::  ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + ":+:    :+: :+:    :+: :+:    :+:    :+:       :+: :+:   :+:       :+:    :+: ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "+:+        +:+    +:+ +:+           +:+      +:+   +:+  +:+       +:+        ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "+#++:++#++ +#+    +:+ +#+           +#+     +#++:++#++: +#+       +#++:++#++ ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "       +#+ +#+    +#+ +#+           +#+     +#+     +#+ +#+              +#+ ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "#+#    #+# #+#    #+# #+#    #+#    #+#     #+#     #+# #+#       #+#    #+# ");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + " ########   ########   ######## ########### ###     ### ########## ########  ");
		
		}
	
	
	//Command script
	
	 public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		 // Der Spieler erhält folgende Nachricht bei eigehender Eingabe der Befehle.
		 
		 Player player = null;
	     if (sender instanceof Player) {
	          player = (Player) sender;
	     }
	     // Nur Spieler können diese Befehle nutzen
	     if (player == null) {
	          // Console and other non-player senders get no reply; returning true keeps Bukkit
	          // from showing the usage message.
	          return true;
	     }
	 
	       
	    //Befehle
	     if(command.getName().equalsIgnoreCase("Website")) {
	      	// The check is against the permission node only, so an operator gets through only if
	      	// the permission system grants socials.web.
	      	if(player.hasPermission("socials.web")) {  	 
	      	
	      		// The header uses § color codes written directly, while the configured value below
	      		// uses & codes that translateAlternateColorCodes turns into § codes, e.g.
	      		// "&bexample.org" becomes "§bexample.org".
	      		player.sendMessage("§3----------§8[§4Webseite§8]§3----------");
	         
	      		String web = this.getConfig().getString("Config.website");
	      		// The text is sent exactly as configured after the color translation, so a value
	      		// such as Config.website may hold several links or lines.
	      		player.sendMessage(ChatColor.translateAlternateColorCodes('&', web));	         
	      		player.sendMessage("§3----------------------------");
	      		return true;       
	      	}else {	     
	      			// Each denied branch shares this one config key, so a single setting controls
	      			// the refusal message for every command.
	      			String no = getConfig().getString("Config.no_command");
	      			player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));
	      			return true;
	      		}         
	      	}
	     if(command.getName().equalsIgnoreCase("Teamspeak")) {
	 		if(player.hasPermission("socials.ts")) {  	 
	 		
	 			player.sendMessage("§3----------§8[§4Teamspeak§8]§3--------");
	         
	 			String ts = this.getConfig().getString("Config.teamspeak");
	 			player.sendMessage(ChatColor.translateAlternateColorCodes('&', ts));	         
	 			player.sendMessage("§3----------------------------");
	 			return true;       
	 		}else {	     
	 			String no = getConfig().getString("Config.no_command");
	 			player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));
	 			return true;
	 			}         
				 }
	     if(command.getName().equalsIgnoreCase("Twitter")) {
	  		if(player.hasPermission("socials.twitter")) {  	 
	  		
	  			player.sendMessage("§3----------§8[§4Twitter§8]§3-----------");
	          
	  			String twitter = this.getConfig().getString("Config.twitter");
	  			player.sendMessage(ChatColor.translateAlternateColorCodes('&', twitter));	         
	  			player.sendMessage("§3----------------------------");
	  			return true;       
	  		}else {	     
	  			String no = getConfig().getString("Config.no_command");
	  			player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));
	  			return true;
	  			}         
	  		}
		 if(command.getName().equalsIgnoreCase("Discord")) {
		  	if(player.hasPermission("socials.discord")) {  	 
		  	
		  		player.sendMessage("§3----------§8[§4Discord§8]§3-----------");
		      
		  		String discord = this.getConfig().getString("Config.discord");
		  		player.sendMessage(ChatColor.translateAlternateColorCodes('&', discord));	         
		  		player.sendMessage("§3-----------------------------");
		  		return true;       
		  	}else {	     
		  		String no = getConfig().getString("Config.no_command");
		  		player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));
		  		return true;
		  		}         
		 }
	     if(command.getName().equalsIgnoreCase("Skype")) {
	  		if(player.hasPermission("socials.skype")) {  	 
	  		
	  			player.sendMessage("§3----------§8[§4Skype§8]§3-----------");
	          
	  			String skype = this.getConfig().getString("Config.skype");
	  			player.sendMessage(ChatColor.translateAlternateColorCodes('&', skype));	         
	  			player.sendMessage("§3---------------------------");
	  			return true;       
	  		}else {	     
	  			String no = getConfig().getString("Config.no_command");
	  			player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));
	  			return true;
	  		}         
	  	}
	     if(command.getName().equalsIgnoreCase("YouTube")) {
	  		if(player.hasPermission("socials.yt")) {  	 
	  		
	  			player.sendMessage("§3----------§8[§4YouTube§8]§3-----------");
	          
	  			String yt = this.getConfig().getString("Config.youtube");
	  			player.sendMessage(ChatColor.translateAlternateColorCodes('&', yt));	         
	  			player.sendMessage("§3---------------------------");
	  			return true;       
	  		}else {	     
	  			String no = getConfig().getString("Config.no_command");
	  			player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));
	  			return true;
	  		}         
	  	}
	     if(command.getName().equalsIgnoreCase("Shop")) {
	   		if(player.hasPermission("socials.shop")) {  	 
	   		
	  			player.sendMessage("§3----------§8[§4Shop§8]§3-----------");
	           
	  			String shop = this.getConfig().getString("Config.shop");
	  			player.sendMessage(ChatColor.translateAlternateColorCodes('&', shop));	         
	  			player.sendMessage("§3---------------------------");
	  			return true;       
	   		}else {	     
	   			String no = getConfig().getString("Config.no_command");
	   			player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));
	   			return true;
	   			}         
	   		}
	     if(command.getName().equalsIgnoreCase("GitHub")) {
	   		if(player.hasPermission("socials.github")) {  	 
	   		
	   			player.sendMessage("§3----------§8[§4GitHub§8]§3-----------");
	           
	   			String git = this.getConfig().getString("Config.github");
	   			player.sendMessage(ChatColor.translateAlternateColorCodes('&', git));	         
	   			player.sendMessage("§3---------------------------");
	   			return true;       
	   		}else {	     
	   		String no = getConfig().getString("Config.no_command");
	   		player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));  
	   		return true;
	   		}         
	   	}
	     if(command.getName().equalsIgnoreCase("Facebook")) {
	   		if(player.hasPermission("socials.facebook")) {  	 
	   		
	   			player.sendMessage("§3----------§8[§4Facebook§8]§3-----------");
	           
	   			String face = this.getConfig().getString("Config.facebook");
	   			player.sendMessage(ChatColor.translateAlternateColorCodes('&', face));	         
	   			player.sendMessage("§3---------------------------");
	   			return true;       
	   		}else {	     
	   		String no = getConfig().getString("Config.no_command");
	   		player.sendMessage(ChatColor.translateAlternateColorCodes('&', no)); 
	   		return true;
	   		}         
	   	}
	     if(command.getName().equalsIgnoreCase("Instagram")) {
	   		if(player.hasPermission("socials.instagram")) {  	 
	   		
	   			player.sendMessage("§3----------§8[§4Instagram§8]§3-----------");
	           
	   			String insta = this.getConfig().getString("Config.instagram");
	   			player.sendMessage(ChatColor.translateAlternateColorCodes('&', insta));	         
	   			player.sendMessage("§3---------------------------");
	   			return true;   		
	   		}else {	     
	   			String no = getConfig().getString("Config.no_command");
	   			player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));
	   			return true;
	   			}         
	   		}
	     if(command.getName().equalsIgnoreCase("Forum")) {
	   		if(player.hasPermission("socials.forum")) {  	 
	   		
	  			player.sendMessage("§3----------§8[§4Forum§8]§3-----------");
	           
	  			String forum = this.getConfig().getString("Config.forum");
	  			player.sendMessage(ChatColor.translateAlternateColorCodes('&', forum));	         
	  			player.sendMessage("§3---------------------------");
	  			return true;       
	   		}else {	     
	  			String no = getConfig().getString("Config.no_command");
	  			player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));
	  			return true;
	  			}         
	  		}
	     if(command.getName().equalsIgnoreCase("rlsocials")) {
	   		// Reload is limited to socials.admin; it re-enables the plugin, which runs onDisable
	   		// and then onEnable.
	   		if(player.hasPermission("socials.admin")) {  	 
	   		
	   			// Disabling first runs onDisable, and enabling then runs onEnable again, which
	   			// calls loadConfig (re-reading the file from disk), repeats the version check and
	   			// starts a new Metrics instance.
	   			Bukkit.getPluginManager().disablePlugin(socials.plugin);
	   			Bukkit.getPluginManager().enablePlugin(socials.plugin);
	   			Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + " ::::::::   ::::::::   :::::::: :::::::::::     :::     :::        ::::::::  ");
	   			Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + ":+:    :+: :+:    :+: :+:    :+:    :+:       :+: :+:   :+:       :+:    :+: ");
	   			Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "+:+        +:+    +:+ +:+           +:+      +:+   +:+  +:+       +:+        ");
	   			Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "+#++:++#++ +#+    +:+ +#+           +#+     +#++:++#++: +#+       +#++:++#++ ");
	   			Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "       +#+ +#+    +#+ +#+           +#+     +#+     +#+ +#+              +#+ ");
	   			Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "#+#    #+# #+#    #+# #+#    #+#    #+#     #+#     #+# #+#       #+#    #+# ");
	   			Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + " ########   ########   ######## ########### ###     ### ########## ########  ");

	   			// Sent to the player after the plugin manager calls return, whether or not the
	   			// re-enable worked.
	   			player.sendMessage("§4Das Plugin sollte Reloaded sein");
	   			       
	   			return true;   		
	   		}else {	     
	   			String no = getConfig().getString("Config.no_command");
	   			player.sendMessage(ChatColor.translateAlternateColorCodes('&', no));
	   			return true;
	 			}         
	 		}
	     // Reached only for a command name that no branch above matches; false makes Bukkit show
	     // that command's usage text.
	     return false;
	     }
	     
	 /**
	  * Called from onEnable, so every enable and every rlsocials run picks up edits made to
	  * config.yml on disk.
	  */
	 public void loadConfig() {
		 // Re-reading from disk comes first so that the defaults below are merged into the fresh
		 // copy rather than into a stale one.
		 this.reloadConfig();
		 // Keys missing from the file are taken from the defaults that Bukkit loads from the
		 // config.yml packed into the plugin jar.
		 this.getConfig().options().copyDefaults(true);
		 // Writing the merged config back means newly added default keys show up in the file on
		 // disk for the server owner to edit.
		 this.saveConfig();
		 }
	 }
