// Stand-in für die Bukkit-API: Farbcodes im Chat (§ und ein Zeichen)
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GREEN('a'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	// Macht aus z.B. "&6" den Farbcode "§6"
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Keeps the case of the code letter, so "&A" stays "§A"; Bukkit lowercases it.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orxA-FK-ORX])", "\u00A7$1");
	}
}
