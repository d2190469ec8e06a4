/*
 * Imitates the engine activity with logging only: every method writes its name, plus any argument,
 * to the log and changes nothing, while getInstance returns the most recently created activity, or
 * null before any onCreate.
 */
package com.nvidia.devtech;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the game engine's activity (a native engine, not rebuilt here). It keeps the
 * running instance for getInstance() and has only the members the project calls; each one logs
 * its call under the tag "NvEventQueueActivity" and does nothing more.
 */
public class NvEventQueueActivity extends Activity {

    private static final String TAG = "NvEventQueueActivity";
    private static NvEventQueueActivity instance;

    public static NvEventQueueActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    public void showMenu() { Log.i(TAG, "showMenu"); }
    public void togglePlayer(int toggle) { Log.i(TAG, "togglePlayer " + toggle); }
    public void showkeyboard() { Log.i(TAG, "showkeyboard"); }
    public void CloseKeyBoard() { Log.i(TAG, "CloseKeyBoard"); }
    public void onWeaponChanged() { Log.i(TAG, "onWeaponChanged"); }
    public void sendCommand(String command) { Log.i(TAG, "sendCommand " + command); }
    public void sendChatMessage(String message) { Log.i(TAG, "sendChatMessage " + message); }

    public void optionbuttonTwoDown() { Log.i(TAG, "optionbuttonTwoDown"); }
    public void optionbuttonTwoUP() { Log.i(TAG, "optionbuttonTwoUP"); }
    public void optionbuttonAltDown() { Log.i(TAG, "optionbuttonAltDown"); }
    public void optionbuttonAltUP() { Log.i(TAG, "optionbuttonAltUP"); }
    public void optionbuttonSpaceDown() { Log.i(TAG, "optionbuttonSpaceDown"); }
    public void optionbuttonSpaceUP() { Log.i(TAG, "optionbuttonSpaceUP"); }
    public void optionbuttonFDown() { Log.i(TAG, "optionbuttonFDown"); }
    public void optionbuttonFUP() { Log.i(TAG, "optionbuttonFUP"); }
    public void optionbuttonYDown() { Log.i(TAG, "optionbuttonYDown"); }
    public void optionbuttonYUP() { Log.i(TAG, "optionbuttonYUP"); }
    public void optionbuttonNDown() { Log.i(TAG, "optionbuttonNDown"); }
    public void optionbuttonNUP() { Log.i(TAG, "optionbuttonNUP"); }
    public void optionbuttonHDown() { Log.i(TAG, "optionbuttonHDown"); }
    public void optionbuttonHUP() { Log.i(TAG, "optionbuttonHUP"); }
}
