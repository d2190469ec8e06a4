/*
 * Robolectric tests that start GTASA and check its HUD, buttons and chat keyboard. Each test first
 * drives the views through clicks, touch events and HudManager calls, then compares what is shown.
 * Calls to the engine are read from the log under the tag NvEventQueueActivity, which is cleared
 * after start-up, so each test sees only the calls its own steps made.
 */
package com.beldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldara.roleplay.R;
import com.beldara.roleplay.core.GTASA;
import com.nvidia.devtech.NvEventQueueActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class GameTest extends HostTest {

    GTASA game;

    @Before
    public void startGame() {
        // setup() takes the activity through create, start and resume, so onCreate has built the
        // HUD and keyboard.
        game = Robolectric.buildActivity(GTASA.class).setup().get();
        // Clearing the log here keeps start-up calls out of engineCalls().
        ShadowLog.clear();
    }

    @Test
    public void gameStartsOnTheEngineWithHudAndKeyboardHidden() {
        // The engine's getInstance() returns the running game activity.
        assertSame(game, NvEventQueueActivity.getInstance());
        // Both the HUD and the keyboard start hidden.
        assertEquals(View.GONE, game.findViewById(R.id.hud_main).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.keyboard_main_layout).getVisibility());
    }

    @Test
    public void hudShowsWhatTheEngineSends() {
        game.hudManager.ShowHud();
        assertEquals(View.VISIBLE, game.findViewById(R.id.hud_main).getVisibility());
        // Health 75, armour 50 and hunger 30 fill the three bars, and the remaining arguments feed
        // the fields checked below.
        game.hudManager.UpdateHudInfo(75, 50, 30, 24, 50, 7, 1234567, 3, 12);

        assertEquals(75, ((ProgressBar) game.findViewById(R.id.hud_health_pb)).getProgress());
        assertEquals(50, ((ProgressBar) game.findViewById(R.id.hud_armor_pb)).getProgress());
        assertEquals(30, ((ProgressBar) game.findViewById(R.id.hud_eat_pb)).getProgress());
        // The clock shows the device's current time as HH:mm, not a value passed in.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()), text(R.id.hud_time));
        // Money is grouped by spaces and ends with "$": 1234567 shows as "1 234 567$".
        assertEquals("1 234 567$", text(R.id.hud_money));
        // Weapon 24 selects the drawable weapon_24.
        assertEquals(R.drawable.weapon_24, shadowOf(((ImageView) game.findViewById(R.id.hud_weapon)).getDrawable()).getCreatedFromResId());
        // The arguments 50 and 7 show as "7/43".
        assertEquals("7/43", text(R.id.hud_ammo));
        Spanned ammo = (Spanned) ((TextView) game.findViewById(R.id.hud_ammo)).getText();
        ForegroundColorSpan grey = ammo.getSpans(0, ammo.length(), ForegroundColorSpan.class)[0];
        // The grey span starts at index 1, so "/43" is grey 0xFFB0B0B0 while "7" keeps the default
        // colour.
        assertEquals(1, ammo.getSpanStart(grey));
        assertEquals(0xFFB0B0B0, grey.getForegroundColor());
        // A wanted level of 3 shows star2 in the first three of six slots and star1 in the rest.
        assertEquals(List.of(R.drawable.star2, R.drawable.star2, R.drawable.star2, R.drawable.star1, R.drawable.star1, R.drawable.star1), stars());

        // With weapon 1 and no ammo, the ammo field shows the last argument as the ID, also
        // grouped by spaces.
        game.hudManager.UpdateHudInfo(75, 50, 30, 1, 0, 0, 0, 1, 1234);
        assertEquals("ID: 1 234", text(R.id.hud_ammo));
        // A wanted level of 1 lights only the first slot.
        assertEquals(List.of(R.drawable.star2, R.drawable.star1, R.drawable.star1, R.drawable.star1, R.drawable.star1, R.drawable.star1), stars());

        // Server 0 shows the saint_louis logo and server 1 the cleveland logo.
        game.hudManager.ShowServer(0);
        assertEquals(R.drawable.server_saint_louis, shadowOf(((ImageView) game.findViewById(R.id.hud_logo)).getDrawable()).getCreatedFromResId());
        game.hudManager.ShowServer(1);
        assertEquals(R.drawable.server_cleveland, shadowOf(((ImageView) game.findViewById(R.id.hud_logo)).getDrawable()).getCreatedFromResId());

        // The colour argument is read as RGBA: 0xFF0000FF gives opaque red 0xFFFF0000, and the
        // tags stay in the line as plain text.
        game.hudManager.addChatViewMessage("<b>hi</b>", 0xFF0000FF);
        ListView chat = game.findViewById(R.id.chatView);
        Spanned line = (Spanned) ((TextView) chat.getAdapter().getView(0, null, chat)).getText();
        assertEquals("<b>hi</b>", line.toString());
        assertEquals(0xFFFF0000, line.getSpans(0, line.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void eachChatColourCodeColoursTheTextAfterIt() {
        // The code is removed from the text: "red " (0 to 4) keeps the base red, and "green" (4 to
        // 9) takes 00FF00.
        game.hudManager.addChatViewMessage("red {00FF00}green", 0xFF0000FF);
        ListView chat = game.findViewById(R.id.chatView);
        Spanned line = (Spanned) ((TextView) chat.getAdapter().getView(0, null, chat)).getText();
        assertEquals("red green", line.toString());
        // Each range must hold exactly one colour span.
        ForegroundColorSpan[] red = line.getSpans(0, 4, ForegroundColorSpan.class);
        ForegroundColorSpan[] green = line.getSpans(4, 9, ForegroundColorSpan.class);
        assertEquals(List.of(1, 0xFFFF0000, 1, 0xFF00FF00),
                List.of(red.length, red[0].getForegroundColor(), green.length, green[0].getForegroundColor()));
    }

    @Test
    public void hudButtonsReachTheEngine() {
        game.hudManager.ShowHud();
        // The menu button hides the HUD and sends showMenu.
        game.findViewById(R.id.hud_menu).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.hud_main).getVisibility());

        View options = game.findViewById(R.id.options_button_state);
        // Opening the panel sends "togglePlayer 1" and switches the icon to options_close; closing
        // it later sends nothing.
        options.performClick();
        assertEquals(R.drawable.options_close, shadowOf(((ImageView) options).getDrawable()).getCreatedFromResId());
        int[] keys = {R.id.options_button_two, R.id.options_button_alt, R.id.options_button_space, R.id.options_button_f,
                R.id.options_button_y, R.id.options_button_n, R.id.options_button_h};
        for (int key : keys) {
            assertEquals(View.VISIBLE, game.findViewById(key).getVisibility());
            // Each key sends its Down call on touch down and its UP call on release.
            press(key);
        }
        // A touch the system cancels releases the key as well.
        View two = game.findViewById(R.id.options_button_two);
        two.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        two.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Closing the panel hides the keys and restores the options_open icon.
        options.performClick();
        assertEquals(View.GONE, game.findViewById(R.id.options_button_h).getVisibility());
        assertEquals(R.drawable.options_open, shadowOf(((ImageView) options).getDrawable()).getCreatedFromResId());

        game.hudManager.UpdateHudInfo(75, 50, 30, 24, 50, 7, 1234567, 3, 12);
        // A tap on the weapon icon sends onWeaponChanged.
        game.findViewById(R.id.hud_weapon).performClick();
        // The exact order of every engine call made by the steps above.
        assertEquals(List.of("showMenu", "togglePlayer 1",
                "optionbuttonTwoDown", "optionbuttonTwoUP", "optionbuttonAltDown", "optionbuttonAltUP",
                "optionbuttonSpaceDown", "optionbuttonSpaceUP", "optionbuttonFDown", "optionbuttonFUP",
                "optionbuttonYDown", "optionbuttonYUP", "optionbuttonNDown", "optionbuttonNUP",
                "optionbuttonHDown", "optionbuttonHUP", "optionbuttonTwoDown", "optionbuttonTwoUP", "onWeaponChanged"), engineCalls());
    }

    @Test
    public void chatKeyboardTypesAndSendsCommandsAndChatText() {
        ListView chat = game.findViewById(R.id.chatView);
        // A tap on the chat opens the keyboard, which the engine logs as showkeyboard.
        chat.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, game.findViewById(R.id.keyboard_main_layout).getVisibility());

        press(R.id.keyboard_1_text);
        press(R.id.keyboard_4_text);
        // A text starting with "/" brings up the command list.
        assertEquals("/q", text(R.id.input_list));
        assertEquals(View.VISIBLE, game.findViewById(R.id.command_list).getVisibility());
        // Two presses on key 31, once on its image and once on the key, delete both characters;
        // with the "/" gone the command list hides.
        press(R.id.keyboard_31_image);
        press(R.id.keyboard_31);
        assertEquals("", text(R.id.input_list));
        assertEquals(View.GONE, game.findViewById(R.id.command_list).getVisibility());

        // Together with the presses below, these type "Hi " on the English layout.
        press(R.id.keyboard_23_image);
        press(R.id.keyboard_19_text);
        press(R.id.keyboard_23);
        press(R.id.keyboard_11_text);
        press(R.id.keyboard_space);
        // The language key switches the English layout to the Russian one.
        press(R.id.keyboard_language_text);
        assertEquals(View.VISIBLE, game.findViewById(R.id.russian_keyboard).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.english_keyboard).getVisibility());
        press(R.id.keyboard_r_4_text);
        // The symbols key opens the symbol layout; pressing it again returns to the Russian
        // layout, not the English one.
        press(R.id.keyboard_symbols_text);
        assertEquals(View.VISIBLE, game.findViewById(R.id.symbols_keyboard).getVisibility());
        press(R.id.keyboard_s_4_text);
        press(R.id.keyboard_symbols);
        assertEquals(View.VISIBLE, game.findViewById(R.id.russian_keyboard).getVisibility());
        press(R.id.keyboard_language);
        assertEquals(View.VISIBLE, game.findViewById(R.id.english_keyboard).getVisibility());
        // One character from each layout ends up in the input.
        assertEquals("Hi й1", text(R.id.input_list));

        // Enter sends the text as a chat message and hides the keyboard; reopening it shows an
        // empty input.
        press(R.id.keyboard_enter_image);
        assertEquals(View.GONE, game.findViewById(R.id.keyboard_main_layout).getVisibility());
        game.showkeyboard();
        assertEquals("", text(R.id.input_list));
        press(R.id.keyboard_1_text);
        press(R.id.keyboard_4);
        // Text starting with "/" goes out through sendCommand instead of sendChatMessage,
        // whichever of the key's views is pressed.
        press(R.id.keyboard_enter);
        game.showkeyboard();
        // The close button sends CloseKeyBoard and hides the keyboard.
        game.findViewById(R.id.keyboard_close).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.keyboard_main_layout).getVisibility());
        assertEquals(List.of("showkeyboard", "sendChatMessage Hi й1", "showkeyboard", "sendCommand /q",
                "showkeyboard", "CloseKeyBoard"), engineCalls());
    }

    String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Returns, in slot order, the background drawable resource of each of the six star views.
     */
    List<Integer> stars() {
        List<Integer> stars = new ArrayList<>();
        for (int id : new int[]{R.id.hud_star_1, R.id.hud_star_2, R.id.hud_star_3, R.id.hud_star_4, R.id.hud_star_5, R.id.hud_star_6}) {
            stars.add(shadowOf(game.findViewById(id).getBackground()).getCreatedFromResId());
        }
        return stars;
    }

    /** A finger down and up on the view, as the touch screen sends it. */
    void press(int id) {
        View view = game.findViewById(id);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Each engine call appears as one message logged under the tag NvEventQueueActivity, kept in
     * the order it was logged.
     */
    static List<String> engineCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NvEventQueueActivity")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
