/*
 * The screens call these methods instead of reading launcher state or starting the installer
 * themselves.
 */
package com.beldara.launcher.service;

import android.app.Activity;

/**
 * What the launcher's screens ask of the launcher: update state, install state, messages and the
 * installer.
 */
public interface ActivityService {

    /**
     * True when the launcher server offered another launcher version.
     */
    boolean checkUpdate();

    /**
     * True when both texture archives of the game are in the game folder.
     */
    boolean isGameInstalled();

    /**
     * Shows the text to the user over the given activity.
     */
    void showMessage(String message, Activity activity);

    /**
     * Opens the installer: type 0 installs the game, 2 updates the launcher.
     */
    void startInstallGame(Activity activity, int type);

}
