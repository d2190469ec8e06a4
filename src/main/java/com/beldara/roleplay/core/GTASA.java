/*
 * Sets the game layout and then creates the HUD and keyboard controllers on it. When the engine
 * asks for the keyboard, its own handling runs first and then the chat keyboard appears.
 */
package com.beldara.roleplay.core;

import android.os.Bundle;

import com.beldara.roleplay.R;
import com.beldara.roleplay.gui.HudManager;
import com.beldara.roleplay.gui.Keyboard;
import com.nvidia.devtech.NvEventQueueActivity;

/**
 * The game's activity: the engine's activity with the HUD and the chat keyboard over it. The
 * engine reaches them through getInstance().
 */
public class GTASA extends NvEventQueueActivity {

    public HudManager hudManager;
    public Keyboard keyboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gtasa);
        // Both controllers are created after the layout is set, and both keep this activity.
        hudManager = new HudManager(this);
        keyboard = new Keyboard(this);
    }

    @Override
    public void showkeyboard() {
        // Runs the engine's own keyboard handling, which the tests see logged as showkeyboard, and
        // only then shows the chat keyboard.
        super.showkeyboard();
        keyboard.ShowKeyboard();
    }
}
