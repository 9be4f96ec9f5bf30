package de.telnenia.socials;

/**
 * Possible results of a version check against the SpigotMC API.
 */
public enum VersionResponse {
	/**
	 * Dies ist die aktuelle Version
	 */
    LATEST, 

    /**
     * Aktuellere Version gefunden
     */
    FOUND_NEW,

    /**
     * Spigotmc API offline
     */
    UNAVAILABLE;
}
