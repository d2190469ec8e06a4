/*
 * Keeps process-wide static state: an install type, starting at 3, and an update flag, starting
 * false, each read and written through static methods. It also checks for files under
 * Config.GAME_PATH.
 */
package com.beldara.roleplay.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beldara.launcher.config.Config;

import java.io.File;

public class Utils extends AppCompatActivity {
    static int installgametype = 3;
    static boolean updatestate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public static boolean getGameFile(String file) {
        // The name is joined to Config.GAME_PATH by plain concatenation, with no separator added.
        return new File(Config.GAME_PATH + file).exists();
    }

    public static int getType() {
        return installgametype;
    }

    /**
     * Returns the value just stored, so a call can be used inline.
     */
    public static int setType(int type) {
        installgametype = type;
        return type;
    }

    public static boolean getUpdateState() {
        return updatestate;
    }

    public static boolean setUpdateState(boolean state) {
        updatestate = state;
        return state;
    }

}
