/*
 * Holds the launcher's fixed endpoints and storage paths as constants; the URLs under the launcher
 * server are built from LAUNCHER_URL when the class initialises.
 */
package com.beldara.launcher.config;

public class Config {

    public static final String LAUNCHER_VERSION = "0.0.2";

    /**
     * The launcher server; the system property launcher.url points it elsewhere.
     */
    public static final String LAUNCHER_URL = System.getProperty("launcher.url", "https://launcher.game.example/");

    /**
     * Built by plain concatenation, so a launcher.url value without a trailing slash joins
     * straight onto MOBILE, and the property must be set before Config is first loaded.
     */
    public static final String URL_CLIENT = LAUNCHER_URL + "MOBILE/launcher.apk";
    public static final String FILE_INFO_URL = LAUNCHER_URL + "MOBILE/files.json";
    public static final String URL_LOADER_TEXTS = LAUNCHER_URL + "MOBILE/loader.json";
    public static final String URL_FORUM = "https://forum.game.example/";
    public static final String URL_DONATE = "https://shop.game.example/donate";

    public static final String VK_URI = "https://vk.com/example_project";
    public static final String YOU_TUBE_URI = "https://www.youtube.com/c/ExampleProject";
    public static final String DISCORD_URI = "https://discord.com/invite/EXAMPLE";

    public static final String GAME_PATH = "/storage/emulated/0/Android/data/com.beldara.roleplay/files/";
    public static final String GAME_DIR = "/storage/emulated/0/Android/data/";

    /**
     * Relative to GAME_PATH; joined together they give the settings.ini path that the servers list
     * reads and writes.
     */
    public static final String GAME_SETTINGS_DIRECTORY = "SAMP/settings.ini";
    public static final String SETTINGS_FILE_PATH = "/gta_sa.set";
}
