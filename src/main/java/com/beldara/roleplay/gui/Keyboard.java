/*
 * Runs an on-screen chat keyboard built from ordinary views. The constructor attaches one shared
 * touch listener to every key container and to its label or icon, then hides the keyboard root.
 * Every touch reaches onTouch: on press it draws the key active, and on release it draws the key
 * idle and calls AddInputCharacter, RemoveLastCharacret, SendMessage, symbols_keyboard or
 * language_keyboard. Those methods share the typed string, the caps-lock flag, and the two strings
 * keyboardstate and lastLanguage, which together decide whether the English, Russian or symbols
 * panel is visible. Text leaves only through SendMessage, which hands it to NvEventQueueActivity
 * as a command when it begins with a slash and as a chat message otherwise. ShowKeyboard opens the
 * panel and redraws the text field, while CloseKeyboard and SendMessage hide it and empty the
 * typed string.
 */
package com.beldara.roleplay.gui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldara.roleplay.R;
import com.beldara.roleplay.gui.util.Utils;
import com.nvidia.devtech.NvEventQueueActivity;

/**
 * On-screen chat keyboard. The typed text lives in inputText, and one of three layouts (English,
 * Russian, symbols) is shown at a time.
 * <p>
 * One instance is the touch listener for every key view in the keyboard layout, so its touch
 * handling receives events from all of them and must tell the keys apart by the view it is given.
 * It works on one activity's view hierarchy and has to be rebuilt for a different activity.
 * <p>
 * Touch handling for the on-screen keys: pressing a key highlights it (the caps key also toggles
 * caps lock), while releasing it restores the key colour and runs the key's action.
 */
public class Keyboard implements View.OnTouchListener {

    ///////////////////////////
    //        KEYBOARD       //
    ///////////////////////////
    private int index = -1;
    /**
     * Starts empty rather than null, so it can be read or appended to before anything has been
     * stored.
     * This holds the text that the enter key passes to SendMessage. In onTouch, only the two enter
     * cases read it, and no case there assigns it.
     */
    private String inputText = "";
    /**
     * Starts at "EN". lastLanguage is given the same value, so the two agree until the first
     * switch.
     * Holds "EN", "RU" or "123" and names the layout currently shown.
     */
    private String keyboardstate = "EN";
    /**
     * Starts equal to keyboardstate.
     * The language to go back to when leaving the symbols layout. It keeps its value while "123"
     * is shown.
     */
    private String lastLanguage = "EN";
    /**
     * Starts at "123", the same literal that keyboardstate holds while the symbols panel is up.
     * Within this class it is assigned only here, so it keeps that value for the life of the
     * object.
     */
    private String lastKeyboardstate = "123";
    /**
     * Caps lock starts off.
     * Decides the case of typed characters in AddInputCharacter.
     * This one flag is shared by all three caps keys: keyboard_23, keyboard_r_26 and
     * keyboard_s_26. A press on any of them flips the same value. The release
     * handlers read the flag to decide whether the pressed caps key stays highlighted. Only the
     * pressed key's own views are restyled; the other two caps keys keep whatever look they had.
     */
    private boolean CapsLockState = false;
    /**
     * Holds the activity for as long as this object lives.
     * This is the activity whose views hold every key id used in onTouch. Views are looked up on
     * each event rather than kept, so the activity's current view hierarchy must contain the
     * touched key and its child. The field must be non-null before the first listed key is
     * touched, or the first lookup throws NullPointerException.
     */
    private Activity aactivity;
    /**
     * Being final, it is assigned exactly once, in the constructor, before any key gets its touch
     * listener. It comes from the R.anim.button_click resource and cannot be swapped for another
     * animation without building a new Keyboard.
     */
    private final Animation anim;
    /**
     * Root of the whole keyboard, found once in the constructor and reused by ShowKeyboard,
     * CloseKeyboard and SendMessage. The key views, by contrast, are looked up again on each
     * event. If the activity later replaces its content view, this field still refers to the old
     * root.
     */
    private ConstraintLayout keyboard_layout;


    /**
     * Wires the keyboard to the views of activity, which must already hold its content view.
     * findViewById returns null for an absent id, and the setOnTouchListener call that follows
     * then throws NullPointerException; a view of a different class makes the cast throw
     * ClassCastException. Each key is registered twice, on its container and on its label or icon,
     * because a touch on a child goes to the child's own listener first. onTouch returns true, so
     * the child consumes that touch and the container never sees it. Both ids therefore need
     * matching cases in onTouch.
     */
    public Keyboard(Activity activity)
    {
        // Stored first because every later method, including onTouch, reaches the key views
        // through this activity and not through saved view references.
        aactivity = activity;

        // The activity serves as the Context for loading the resource. A missing animation
        // resource makes AnimationUtils.loadAnimation throw Resources.NotFoundException, so
        // construction stops before any listener is set.
        anim = AnimationUtils.loadAnimation(activity, R.anim.button_click);

        // The root is the only view kept in a field. The hide call at the end of the constructor
        // and the show and hide methods use it directly instead of searching the tree again.
        keyboard_layout = activity.findViewById(R.id.keyboard_main_layout);

        ((LinearLayout)activity.findViewById(R.id.keyboard_symbols)).setOnTouchListener(this);

        ((LinearLayout)activity.findViewById(R.id.keyboard_1)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_language)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_space)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_2)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_3)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_enter)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_smile)).setOnTouchListener(this);

        ((TextView)activity.findViewById(R.id.keyboard_symbols_text)).setOnTouchListener(this);

        ((TextView)activity.findViewById(R.id.keyboard_1_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_language_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_2_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_3_text)).setOnTouchListener(this);

        ((ImageView)activity.findViewById(R.id.keyboard_enter_image)).setOnTouchListener(this);
        ((ImageView)activity.findViewById(R.id.keyboard_smile_image)).setOnTouchListener(this);

        ((LinearLayout)activity.findViewById(R.id.keyboard_4)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_5)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_6)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_7)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_8)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_9)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_10)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_11)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_12)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_13)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_14)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_15)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_16)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_17)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_18)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_19)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_20)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_21)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_22)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_23)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_24)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_25)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_26)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_27)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_28)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_29)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_30)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_31)).setOnTouchListener(this);


        ((ImageView)activity.findViewById(R.id.keyboard_23_image)).setOnTouchListener(this);
        ((ImageView)activity.findViewById(R.id.keyboard_31_image)).setOnTouchListener(this);


        ((TextView)activity.findViewById(R.id.keyboard_4_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_5_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_6_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_7_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_8_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_9_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_10_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_11_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_12_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_13_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_14_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_15_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_16_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_17_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_18_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_19_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_20_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_21_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_22_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_24_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_25_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_26_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_27_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_28_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_29_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_30_text)).setOnTouchListener(this);


        ((LinearLayout)activity.findViewById(R.id.keyboard_r_4)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_5)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_6)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_7)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_8)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_9)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_10)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_11)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_12)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_13)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_14)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_15)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_16)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_17)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_18)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_19)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_20)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_21)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_22)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_23)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_24)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_25)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_26)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_27)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_28)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_29)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_30)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_31)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_32)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_33)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_34)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_35)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_r_36)).setOnTouchListener(this);

        ((ImageView)activity.findViewById(R.id.keyboard_r_26_image)).setOnTouchListener(this);
        ((ImageView)activity.findViewById(R.id.keyboard_r_36_image)).setOnTouchListener(this);

        ((TextView)activity.findViewById(R.id.keyboard_r_4_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_5_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_6_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_7_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_8_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_9_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_10_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_11_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_12_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_13_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_14_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_15_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_16_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_17_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_18_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_19_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_20_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_21_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_23_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_22_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_24_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_25_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_27_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_28_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_29_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_30_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_31_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_32_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_33_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_34_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_r_35_text)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_4)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_5)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_6)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_7)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_8)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_9)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_10)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_11)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_12)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_13)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_14)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_15)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_16)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_17)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_18)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_19)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_20)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_21)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_22)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_23)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_24)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_25)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_26)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_27)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_28)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_29)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_30)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_31)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_32)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_33)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_34)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_35)).setOnTouchListener(this);
        ((LinearLayout)activity.findViewById(R.id.keyboard_s_36)).setOnTouchListener(this);

        ((ImageView)activity.findViewById(R.id.keyboard_s_26_image)).setOnTouchListener(this);
        ((ImageView)activity.findViewById(R.id.keyboard_s_36_image)).setOnTouchListener(this);

        ((TextView)activity.findViewById(R.id.keyboard_s_4_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_5_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_6_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_7_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_8_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_9_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_10_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_11_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_12_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_13_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_14_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_15_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_16_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_17_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_18_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_19_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_20_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_21_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_23_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_22_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_24_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_25_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_27_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_28_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_29_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_30_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_31_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_32_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_33_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_34_text)).setOnTouchListener(this);
        ((TextView)activity.findViewById(R.id.keyboard_s_35_text)).setOnTouchListener(this);
        
        // The close button gets a click listener, not this touch listener, so it has no case in
        // onTouch. Android fires a click only when a press is released over the button.
        // CloseKeyboard then drops whatever was typed without sending it.
        activity.findViewById(R.id.keyboard_close).setOnClickListener((v)-> CloseKeyboard());

        // Runs after every listener is attached, so the keyboard starts hidden. ShowKeyboard is
        // the only method here that makes this root visible. The false argument differs from the
        // true passed by ShowKeyboard, CloseKeyboard and SendMessage.
        Utils.HideLayout(keyboard_layout, false);
    }

    /**
     * Makes the keyboard visible with the current text. Each hiding path in this class also
     * empties inputText, so a normal reopen shows an empty field. Caps lock, keyboardstate and
     * lastLanguage are not reset, so the panel and case from the last session carry over.
     */
    public void ShowKeyboard() {
        // The command list is hidden unconditionally. It reappears only when AddInputCharacter
        // next runs on text whose first character is a slash. Reopening with inputText "/me" would
        // therefore leave the list hidden until another key is typed.
        Utils.HideLayout((TextView)aactivity.findViewById(R.id.command_list), false); //скрыть лэйаут с командами
        ((TextView) aactivity.findViewById(R.id.input_list)).setText(inputText);
        // The root is shown last, after its text field has been filled, so the panel appears with
        // the right contents already in place.
        Utils.ShowLayout(keyboard_layout, true);
    }

    /**
     * Dismisses without sending: the panel is hidden, NvEventQueueActivity is told through
     * CloseKeyBoard, and the typed text is thrown away.
     */
    public void CloseKeyboard() {
        // Hidden first, so the panel disappears even if the later call to NvEventQueueActivity
        // throws.
        Utils.HideLayout(keyboard_layout, true);
        // The only place in this class that calls CloseKeyBoard on the NvEventQueueActivity
        // instance; SendMessage hides the panel without this call.
        NvEventQueueActivity.getInstance().CloseKeyBoard();
        // Clearing comes after the two calls. The input_list view keeps showing the old characters
        // until ShowKeyboard redraws it from this now-empty string.
        inputText ="";
    }

    /**
     * Hides the panel, hands msg to NvEventQueueActivity and empties inputText. The
     * command-or-chat choice is read from inputText, not from msg. Both calls in onTouch pass
     * inputText itself, so the test and the sent text agree there.
     */
    public void SendMessage(final String msg) { //функция отправки сообщения
        // The panel goes away before anything is sent, so it is hidden even when the send call
        // throws.
        Utils.HideLayout(keyboard_layout, true);
        // The length test comes first so that charAt(0) is never reached on an empty string, where
        // it would throw StringIndexOutOfBoundsException. Examples: "/help" goes to sendCommand,
        // while "hi" and the empty string "" both go to sendChatMessage.
        if (inputText.length() > 0 && Character.toString(inputText.charAt(0)).equals("/")) { //если сообщение является командой
            // The slash is not stripped: for inputText "/time" the command call receives "/time"
            // exactly.
            NvEventQueueActivity.getInstance().sendCommand(msg);
        }
        else { //если сообщение является просто текстом
            // Any text whose first character is not a slash lands here, including text that starts
            // with a space, such as " /me".
            NvEventQueueActivity.getInstance().sendChatMessage(msg);
        }
        // Cleared only after the send call returns. If sendCommand or sendChatMessage throws, this
        // line is skipped and the typed text survives for another try.
        inputText = "";
    }

    /**
     * Switches between the symbols panel and the last letter panel. Worked example from the start
     * state: keyboardstate becomes "123", the key is relabelled "ABC" and only the symbols panel
     * shows. A second call relabels the key "123", finds lastLanguage "EN" and shows the English
     * panel again. lastLanguage is read here but never changed.
     */
    public void symbols_keyboard() {
        // String != compares references, not contents. It acts as a content test only because
        // every value stored in keyboardstate is a string literal, and equal literals share one
        // interned instance. A string built at run time would not compare equal to "123".
        if (keyboardstate != ("123")) {
            // Recorded before the panels change, so the next call takes the else branch.
            keyboardstate = "123";
            ((TextView)aactivity.findViewById(R.id.keyboard_symbols_text)).setText("ABC");
            // Both letter panels are hidden, not only the visible one, so the result does not
            // depend on which of them was showing.
            Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.english_keyboard), false);
            Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.russian_keyboard), false);
            // Afterwards only the symbols panel is visible, and lastLanguage still holds "EN" or
            // "RU" for the way back.
            Utils.ShowLayout((LinearLayout)aactivity.findViewById(R.id.symbols_keyboard), false);
        }
        else {
            ((TextView)aactivity.findViewById(R.id.keyboard_symbols_text)).setText("123");
            // The same reference comparison as above. lastLanguage only ever holds the literals
            // "EN" or "RU", so exactly one of the two branches runs.
            if (lastLanguage == ("EN")) {
                // keyboardstate goes back to the letter panel named by lastLanguage. This restores
                // the rule that outside the symbols panel the two fields hold the same value.
                keyboardstate = "EN";
                // The symbols panel is hidden before the English one is shown. The Russian panel
                // is hidden too, so a stray visible panel is cleared.
                Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.symbols_keyboard), false);
                Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.russian_keyboard), false);
                Utils.ShowLayout((LinearLayout)aactivity.findViewById(R.id.english_keyboard), false);
            }
            else if (lastLanguage == ("RU")) {
                // Same return path for Russian. A following language_keyboard call then sees "RU"
                // in both fields and takes its letter branch.
                keyboardstate = "RU";
                Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.symbols_keyboard), false);
                Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.english_keyboard), false);
                // The Russian panel is shown last, after the other two are hidden, leaving one
                // panel visible.
                Utils.ShowLayout((LinearLayout)aactivity.findViewById(R.id.russian_keyboard), false);
            }
        }
    }

    /**
     * Switches between English and Russian. Outside the symbols panel it flips lastLanguage and
     * keyboardstate together and shows the new panel. On the symbols panel it flips only
     * lastLanguage and the label, leaving the symbols panel in place; the change shows on the next
     * symbols_keyboard call. In both branches the label is set to the language being left. Worked
     * example from the start state: label "EN", Russian panel, both fields "RU"; a second press
     * gives label "RU" and the English panel.
     */
    public void language_keyboard() {
        // Reference comparison again, which matches only because keyboardstate holds nothing but
        // literals. It picks the branch that actually changes panels.
        if (keyboardstate != ("123")) {
            ((TextView)aactivity.findViewById(R.id.keyboard_symbols_text)).setText("123");
            // Tests lastLanguage rather than keyboardstate. In this branch the two hold the same
            // value, so either would choose the same path.
            if (lastLanguage == ("RU")){
                ((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setText("RU");
                // Both fields get the same value, keeping the rule that outside the symbols panel
                // keyboardstate equals lastLanguage.
                lastLanguage = "EN";
                keyboardstate = "EN";
                // The symbols panel is hidden although it is not showing in this branch. After the
                // three calls only the English panel is visible, whatever state the views were in.
                Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.symbols_keyboard), false);
                Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.russian_keyboard), false);
                Utils.ShowLayout((LinearLayout)aactivity.findViewById(R.id.english_keyboard), false);
            }
            else if (lastLanguage == ("EN")){
                ((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setText("EN");
                // Example: starting from "EN", both fields become "RU" and the label now reads
                // "EN", the language the next press returns to.
                lastLanguage = "RU";
                keyboardstate = "RU";
                Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.symbols_keyboard), false);
                Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.english_keyboard), false);
                // The Russian panel becomes the only visible one. The symbols key's label was
                // already reset to "123" at the top of this branch.
                Utils.ShowLayout((LinearLayout)aactivity.findViewById(R.id.russian_keyboard), false);
            }
        }

        else {
            // The symbols panel is showing, so only the stored language and the label change, and
            // no panel is shown or hidden. Example: lastLanguage "RU" becomes "EN", and the next
            // symbols_keyboard call then shows English.
            if (lastLanguage==("RU")) {
                // keyboardstate stays "123" here, so the two fields differ until symbols_keyboard
                // copies lastLanguage back into keyboardstate.
                lastLanguage = "EN";
                ((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setText("RU");
            }
            else if (lastLanguage==("EN")){
                // Mirror of the branch above: "EN" becomes "RU", and the label shows "EN" so it
                // names the language being left.
                lastLanguage = "RU";
                ((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setText("EN");
            }
        }
    }

    /**
     * Appends one key's character to inputText, then shows the result in input_list. The command
     * list is shown only while the text starts with a slash. Example: caps on, inputText "/m",
     * symbol "e" gives "/mE" with the list shown.
     */
    public void AddInputCharacter(String symbol) {
        // Case is forced on every call. Keys passed in lower case such as "q" come out "Q" with
        // caps on. Digits and signs like "1" or "@" have no case and pass through unchanged.
        if (CapsLockState) {
            // toUpperCase with no argument uses the device's default locale. Under a Turkish
            // locale "i" becomes the dotted capital "İ" rather than "I".
            symbol =  symbol.toUpperCase();
        } else {
            // This branch also lowers the input, which matters only for callers passing upper
            // case; every key in onTouch already passes lower case.
            symbol =  symbol.toLowerCase();
        }
        // Same as plain concatenation: "hi" and "!" give "hi!". inputText is replaced with a new
        // string, since Java strings are immutable.
        inputText = String.format("%s%s", inputText, symbol);
        ((TextView)aactivity.findViewById(R.id.input_list)).setText(inputText);
        // charAt(0) cannot fail here: every caller in onTouch passes a one-character string, so
        // inputText is non-empty after the append. Only the first character counts: "/me" shows
        // the list, "a/" hides it.
        if(Character.toString(inputText.charAt(0)).equals("/")){ Utils.ShowLayout((TextView)aactivity.findViewById(R.id.command_list), false); }
        else{ Utils.HideLayout((TextView)aactivity.findViewById(R.id.command_list), false); }
    }

    /**
     * Deletes the last character of inputText and redraws input_list. On empty text it does
     * nothing, so extra backspace presses are harmless.
     */
    public void RemoveLastCharacret() {
        // Guards against length 0, where length() - 1 would be -1 and substring would throw.
        if (inputText.length() > 0) {
            // Removes one UTF-16 unit. Each character the keys add, including the Cyrillic letters
            // and signs such as "€" and "₽", is a single unit, so one press undoes one key.
            // Example: "abc" becomes "ab".
            inputText = inputText.substring(0, inputText.length() - 1);
            ((TextView)aactivity.findViewById(R.id.input_list)).setText(inputText);
            // The command list is hidden only when the text becomes empty. Deleting from the end
            // never changes the first character, so the list state AddInputCharacter set still
            // holds: "/me" to "/m" keeps it shown, "/" to "" hides it.
            if (inputText.length() == 0) {Utils.HideLayout((TextView)aactivity.findViewById(R.id.command_list), false);}
        }
    }

    /**
     * Sets the display case of 57 letter labels: English keys 4 to 30 except 23, and Russian keys
     * 4 to 35 except 26. The caps keys carry icons, and the symbols panel and English keys 1 to 3
     * are left alone. setAllCaps changes how each label is drawn, not its stored text, which is
     * why AddInputCharacter converts case itself.
     */
    public void setCapsLock(boolean state) {
        ((TextView)aactivity.findViewById(R.id.keyboard_4_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_5_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_6_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_7_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_8_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_9_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_10_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_11_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_12_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_13_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_14_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_15_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_16_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_17_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_18_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_19_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_20_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_21_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_22_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_24_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_25_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_26_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_27_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_28_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_29_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_30_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_4_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_5_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_6_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_7_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_8_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_9_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_10_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_11_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_12_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_13_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_14_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_15_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_16_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_17_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_18_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_19_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_20_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_21_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_23_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_22_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_24_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_25_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_27_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_28_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_29_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_30_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_31_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_32_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_33_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_34_text)).setAllCaps(state);
        ((TextView)aactivity.findViewById(R.id.keyboard_r_35_text)).setAllCaps(state);
    }

    /**
     * Handles every touch on the key views this listener is attached to, and picks the key by the
     * id of v. ACTION_DOWN draws the key pressed; on the three caps keys it also toggles caps
     * lock. ACTION_UP draws the key idle again, except a caps key left on. It then runs the key's
     * action: add a character, remove one, send inputText, or call symbols_keyboard or
     * language_keyboard. Touches on unlisted ids, and all other actions, change nothing but are
     * still consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction keeps the pointer-index bits of multi-touch events. ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP therefore never equal ACTION_DOWN or ACTION_UP and fall past both
        // branches, as do ACTION_MOVE and ACTION_CANCEL.
        int action = event.getAction();

        // Press phase: draws the touched key as active. Only the caps keys act on press; typing,
        // deleting, sending and panel switches all wait for ACTION_UP.
        if(action==MotionEvent.ACTION_DOWN) {
            // v is whichever view was hit, container or child. Both ids of one key lead to the
            // same restyling of the same two views.
            switch(v.getId()) {
                // English keys
                case R.id.keyboard_1: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_1)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_1_text)).setTextColor(Color.BLACK);
                    // Each case ends with break and the cases share no code. Without a break the
                    // touch falls through and also restyles the next key in the switch.
                    break;
                }
                // A touch on the label reaches this case rather than keyboard_1's, because the
                // label has its own listener and onTouch consumes the event.
                case R.id.keyboard_1_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_1)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_1_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Press and release must use matching pairs: keyboard_keyactive with a black label
                // here, keyboard_keybg with a white label in the ACTION_UP switch. Changing one
                // side without the other leaves keys stuck in the wrong look.
                case R.id.keyboard_2: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_2)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_2_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Only the look changes on press; the matching release case adds "." to inputText.
                case R.id.keyboard_2_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_2)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_2_text)).setTextColor(Color.BLACK);
                    break;
                }
                // keyboard_3 and symbols key s_17 both type "?", so the question mark can be typed
                // from the English panel and from the symbols panel.
                case R.id.keyboard_3: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_3)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_3_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_3_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_3)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_3_text)).setTextColor(Color.BLACK);
                    break;
                }
                // First letter key of the English panel. Its label is also the first one
                // setCapsLock restyles, so its drawn case follows caps lock.
                case R.id.keyboard_4: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_4)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_4_text)).setTextColor(Color.BLACK);
                    break;
                }
                // setTextColor changes only the colour. The all-caps display set by setCapsLock
                // stays as it was while the key is pressed.
                case R.id.keyboard_4_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_4)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_4_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Both views are found again by id on every event; nothing is cached per key, so a
                // re-inflated layout with the same ids keeps working.
                case R.id.keyboard_5: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_5)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_5_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_5_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_5)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_5_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_6: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_6)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_6_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_6_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_6)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_6_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_7: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_7)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_7_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_7_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_7)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_7_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_8: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_8)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_8_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_8_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_8)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_8_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_9: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_9)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_9_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_9_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_9)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_9_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_10: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_10)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_10_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_10_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_10)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_10_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_11: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_11)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_11_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_11_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_11)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_11_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_12: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_12)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_12_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_12_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_12)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_12_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_13: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_13)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_13_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_13_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_13)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_13_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_14: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_14)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_14_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_14_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_14)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_14_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_15: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_15)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_15_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_15_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_15)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_15_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_16: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_16)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_16_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_16_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_16)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_16_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_17: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_17)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_17_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_17_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_17)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_17_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_18: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_18)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_18_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_18_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_18)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_18_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_19: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_19)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_19_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_19_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_19)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_19_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_20: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_20)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_20_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_20_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_20)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_20_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_21: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_21)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_21_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_21_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_21)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_21_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_22: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_22)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_22_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_22_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_22)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_22_text)).setTextColor(Color.BLACK);
                    // Without this break the press would fall into keyboard_23 and toggle caps
                    // lock as well.
                    break;
                }
                // Caps key: it toggles on press rather than release. By the time the ACTION_UP
                // case runs, the flag already holds the new value, and that value decides whether
                // the key stays lit.
                case R.id.keyboard_23: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_23)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_23_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    // The assignment runs before the call, so setCapsLock receives the new value:
                    // off to on passes true, on to off passes false.
                    setCapsLock(CapsLockState = !CapsLockState);
                    // This break stops the toggle from running twice. Falling into
                    // keyboard_23_image would flip CapsLockState back, and the press would leave
                    // caps lock unchanged.
                    break;
                }
                // The icon is a separate target from keyboard_23. Whichever of the two is hit, the
                // flag flips once per press.
                case R.id.keyboard_23_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_23)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_23_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    // Same flip as for the container. One press hits a single view, so one press
                    // cannot reach both cases.
                    setCapsLock(CapsLockState = !CapsLockState);
                    // Without this break the press would fall into keyboard_24 and highlight it
                    // too.
                    break;
                }
                case R.id.keyboard_24: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_24)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_24_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_24_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_24)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_24_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_25: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_25)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_25_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_25_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_25)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_25_text)).setTextColor(Color.BLACK);
                    break;
                }
                // English key 26 types "c" and has no caps role; it shares only the number with
                // the Russian and symbols caps keys r_26 and s_26.
                case R.id.keyboard_26: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_26)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_26_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_26_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_26)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_26_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_27: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_27)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_27_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_27_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_27)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_27_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_28: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_28)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_28_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_28_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_28)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_28_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_29: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_29)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_29_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_29_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_29)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_29_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_30: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_30)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_30_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_30_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_30)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_30_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Backspace key: the press only highlights it. One character is removed on
                // release, once per press, with no repeat while the key is held.
                case R.id.keyboard_31: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_31)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_31_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    break;
                }
                // The icon of the backspace key gets the same black tint, so the key looks the
                // same whichever part was touched.
                case R.id.keyboard_31_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_31)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_31_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    break;
                }
                // The smile key is styled like the others, but neither its press case nor its
                // release case changes inputText.
                case R.id.keyboard_smile: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_smile)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_smile_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    break;
                }
                // The tint uses PorterDuff SRC_ATOP, which recolours only the icon's opaque
                // pixels; the release case sets white the same way.
                case R.id.keyboard_smile_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_smile)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_smile_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    break;
                }
                // keyboard_space has no child registered, so only this id is handled and only its
                // background changes; it has no label colour to set.
                case R.id.keyboard_space: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_space)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    // The break keeps the press from falling into keyboard_enter and highlighting
                    // the enter key as well.
                    break;
                }
                // Pressing enter sends nothing; the release case reads inputText and sends it.
                case R.id.keyboard_enter: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_enter)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_enter_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    break;
                }
                // Icon variant of enter: same highlight, so the key looks pressed whichever part
                // the finger lands on.
                case R.id.keyboard_enter_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_enter)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_enter_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    break;
                }
                // The symbols key's label text is changed between "123" and "ABC" by
                // symbols_keyboard, but its colour is set only here and in the release case.
                case R.id.keyboard_symbols: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_symbols)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_symbols_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Label variant of the symbols key; colour only, because the panel switch waits
                // for release.
                case R.id.keyboard_symbols_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_symbols)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_symbols_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Language key: styled on press. The switch itself runs on release through
                // language_keyboard.
                case R.id.keyboard_language: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_language)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Label variant of the language key. Its text is rewritten by language_keyboard,
                // but its colour is set here.
                case R.id.keyboard_language_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_language)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Russian keys
                case R.id.keyboard_r_4: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_4)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_4_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Russian keys follow the English pattern: r_4 to r_35 other than r_26 are
                // letters, r_26 is caps and r_36 is backspace.
                case R.id.keyboard_r_4_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_4)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_4_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Same two-id pattern as the English keys; the release case adds "ц", or "Ц" with
                // caps on.
                case R.id.keyboard_r_5: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_5)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_5_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_5_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_5)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_5_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_6: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_6)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_6_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_6_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_6)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_6_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_7: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_7)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_7_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_7_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_7)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_7_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_8: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_8)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_8_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_8_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_8)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_8_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_9: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_9)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_9_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_9_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_9)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_9_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_10: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_10)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_10_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_10_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_10)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_10_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_11: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_11)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_11_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_11_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_11)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_11_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_12: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_12)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_12_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_12_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_12)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_12_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_13: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_13)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_13_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_13_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_13)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_13_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_14: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_14)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_14_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_14_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_14)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_14_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_15: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_15)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_15_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_15_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_15)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_15_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_16: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_16)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_16_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_16_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_16)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_16_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_17: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_17)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_17_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_17_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_17)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_17_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_18: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_18)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_18_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_18_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_18)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_18_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_19: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_19)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_19_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_19_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_19)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_19_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_20: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_20)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_20_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_20_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_20)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_20_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_21: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_21)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_21_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_21_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_21)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_21_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_22: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_22)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_22_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_22_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_22)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_22_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_23: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_23)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_23_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_23_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_23)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_23_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_24: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_24)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_24_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_24_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_24)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_24_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_25: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_25)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_25_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_25_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_25)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_25_text)).setTextColor(Color.BLACK);
                    break;
                }
                // The Russian caps key toggles the same CapsLockState as keyboard_23, so through
                // setCapsLock it also changes the English labels.
                case R.id.keyboard_r_26: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_26)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_r_26_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    // Example: the flag is true after an English caps press. This press makes it
                    // false, and setCapsLock(false) turns the caps display off on all 57 letter
                    // labels.
                    setCapsLock(CapsLockState = !CapsLockState);
                    // Needed for the same reason as keyboard_23: falling into r_26_image would
                    // flip the flag a second time.
                    break;
                }
                // Icon variant of the Russian caps key; one flip per press, as with the container.
                case R.id.keyboard_r_26_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_26)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_r_26_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    // Same assignment-then-call as above: the new value is what setCapsLock
                    // receives.
                    setCapsLock(CapsLockState = !CapsLockState);
                    // Without this break the press would fall into r_27 and highlight that letter
                    // too.
                    break;
                }
                case R.id.keyboard_r_27: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_27)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_27_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_27_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_27)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_27_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_28: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_28)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_28_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_28_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_28)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_28_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_29: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_29)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_29_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_29_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_29)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_29_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_30: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_30)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_30_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_30_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_30)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_30_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_31: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_31)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_31_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_31_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_31)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_31_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_32: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_32)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_32_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_32_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_32)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_32_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_33: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_33)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_33_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_33_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_33)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_33_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_34: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_34)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_34_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_34_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_34)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_34_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_35: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_35)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_35_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_r_35_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_35)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_35_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Russian backspace: highlight only; deletion happens on release.
                case R.id.keyboard_r_36: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_36)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_r_36_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    break;
                }
                // Icon variant of the Russian backspace; the black tint matches the container
                // case.
                case R.id.keyboard_r_36_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_36)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_r_36_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    break;
                }
                // Symbols keys
                case R.id.keyboard_s_4: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_4)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_4_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Symbols panel keys: s_4 to s_35 other than s_26 add a character on release, s_26
                // toggles caps lock and s_36 deletes.
                case R.id.keyboard_s_4_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_4)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_4_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_5: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_5)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_5_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_5_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_5)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_5_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_6: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_6)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_6_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_6_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_6)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_6_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_7: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_7)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_7_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_7_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_7)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_7_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_8: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_8)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_8_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_8_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_8)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_8_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_9: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_9)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_9_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_9_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_9)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_9_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_10: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_10)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_10_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_10_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_10)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_10_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_11: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_11)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_11_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_11_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_11)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_11_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_12: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_12)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_12_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_12_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_12)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_12_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_13: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_13)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_13_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_13_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_13)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_13_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_14: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_14)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_14_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_14_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_14)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_14_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_15: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_15)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_15_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_15_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_15)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_15_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_16: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_16)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_16_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_16_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_16)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_16_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_17: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_17)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_17_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_17_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_17)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_17_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_18: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_18)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_18_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_18_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_18)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_18_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_19: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_19)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_19_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_19_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_19)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_19_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_20: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_20)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_20_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_20_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_20)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_20_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_21: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_21)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_21_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_21_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_21)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_21_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_22: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_22)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_22_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_22_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_22)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_22_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_23: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_23)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_23_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_23_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_23)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_23_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_24: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_24)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_24_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_24_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_24)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_24_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_25: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_25)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_25_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_25_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_25)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_25_text)).setTextColor(Color.BLACK);
                    break;
                }
                // The symbols caps key flips the shared flag. No label on this panel is in
                // setCapsLock's list, and no symbol here changes under toUpperCase, so the visible
                // effect waits until a letter panel is shown.
                case R.id.keyboard_s_26: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_26)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_s_26_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    // Example: the flag is false; after this press it is true, so returning to
                    // English and typing "a" adds "A".
                    setCapsLock(CapsLockState = !CapsLockState);
                    // Without the break, falling into s_26_image would flip the flag back and undo
                    // the press.
                    break;
                }
                // Icon variant of the symbols caps key; the flag flips once for whichever view is
                // hit.
                case R.id.keyboard_s_26_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_26)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_s_26_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    // The new value is passed on, so the letter labels on the other two panels
                    // switch case even while they are hidden.
                    setCapsLock(CapsLockState = !CapsLockState);
                    break;
                }
                case R.id.keyboard_s_27: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_27)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_27_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_27_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_27)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_27_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_28: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_28)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_28_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_28_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_28)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_28_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_29: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_29)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_29_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_29_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_29)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_29_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_30: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_30)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_30_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_30_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_30)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_30_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_31: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_31)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_31_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_31_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_31)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_31_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_32: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_32)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_32_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_32_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_32)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_32_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_33: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_33)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_33_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_33_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_33)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_33_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_34: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_34)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_34_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_34_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_34)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_34_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_35: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_35)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_35_text)).setTextColor(Color.BLACK);
                    break;
                }
                case R.id.keyboard_s_35_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_35)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_35_text)).setTextColor(Color.BLACK);
                    break;
                }
                // Symbols backspace: highlight only; RemoveLastCharacret runs on release.
                case R.id.keyboard_s_36: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_36)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_s_36_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    break;
                }
                // Icon variant of the symbols backspace, styled the same way as its container.
                case R.id.keyboard_s_36_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_36)).setBackgroundResource(R.drawable.keyboard_keyactive);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_s_36_image)).setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                    // Last press case. There is no default branch, so an id that is not listed
                    // leaves the switch with nothing drawn, and onTouch still returns true.
                    break;
                }

            }
        }
        else if(action==MotionEvent.ACTION_UP)
        {
            // Release phase: the key's idle look is restored first and its action runs after, so a
            // key whose action throws is still drawn idle. Android delivers ACTION_UP to the view
            // that took ACTION_DOWN even if the finger slid off it, so the action runs wherever
            // the finger is lifted.
            switch(v.getId()) {
                // English
                case R.id.keyboard_1: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_1)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_1_text)).setTextColor(Color.WHITE);
                    // Types a slash. On empty text the result is "/", whose first character makes
                    // AddInputCharacter show the command list. After "hi" it gives "hi/" and the
                    // list stays hidden.
                    AddInputCharacter ("/");
                    break;
                }
                // Label variant of the slash key. It must mirror the container case, or the key
                // would act differently depending on where it was touched.
                case R.id.keyboard_1_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_1)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_1_text)).setTextColor(Color.WHITE);
                    // Same call as for the container, so "/" is added once per release whichever
                    // part of the key was lifted from.
                    AddInputCharacter ("/");
                    break;
                }
                case R.id.keyboard_2: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_2)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_2_text)).setTextColor(Color.WHITE);
                    // Adds ".": "hi" becomes "hi.". Caps lock has no effect on it.
                    AddInputCharacter (".");
                    break;
                }
                case R.id.keyboard_2_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_2)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_2_text)).setTextColor(Color.WHITE);
                    // Label variant; a period has no case, so it comes out the same with caps on
                    // or off.
                    AddInputCharacter (".");
                    break;
                }
                case R.id.keyboard_3: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_3)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_3_text)).setTextColor(Color.WHITE);
                    // Adds "?", the same character as symbols key s_17: "ok" becomes "ok?".
                    AddInputCharacter ("?");
                    break;
                }
                case R.id.keyboard_3_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_3)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_3_text)).setTextColor(Color.WHITE);
                    // Label variant of the question-mark key, with the same single-character
                    // append.
                    AddInputCharacter ("?");
                    break;
                }
                case R.id.keyboard_4: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_4)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_4_text)).setTextColor(Color.WHITE);
                    // Letter keys pass lower case and leave capitals to AddInputCharacter: ""
                    // becomes "q" with caps off and "Q" with caps on.
                    AddInputCharacter ("q");
                    break;
                }
                case R.id.keyboard_4_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_4)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_4_text)).setTextColor(Color.WHITE);
                    // Same call as the container case above, for a release on the label.
                    AddInputCharacter ("q");
                    break;
                }
                case R.id.keyboard_5: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_5)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_5_text)).setTextColor(Color.WHITE);
                    // Example with caps off: inputText "q" becomes "qw".
                    AddInputCharacter ("w");
                    break;
                }
                case R.id.keyboard_5_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_5)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_5_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("w");
                    break;
                }
                case R.id.keyboard_6: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_6)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_6_text)).setTextColor(Color.WHITE);
                    // Continuing the example, "qw" becomes "qwe". With caps on it would be "qwE",
                    // because only the new character is converted.
                    AddInputCharacter ("e");
                    break;
                }
                case R.id.keyboard_6_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_6)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_6_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("e");
                    break;
                }
                case R.id.keyboard_7: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_7)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_7_text)).setTextColor(Color.WHITE);
                    // Earlier characters keep their case: "Qwe" plus this key with caps off gives
                    // "Qwer".
                    AddInputCharacter ("r");
                    break;
                }
                case R.id.keyboard_7_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_7)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_7_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("r");
                    break;
                }
                case R.id.keyboard_8: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_8)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_8_text)).setTextColor(Color.WHITE);
                    // Example: "/kick " followed by this key gives "/kick t", and the command list
                    // stays shown because the first character is still a slash.
                    AddInputCharacter ("t");
                    break;
                }
                case R.id.keyboard_8_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_8)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_8_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("t");
                    break;
                }
                case R.id.keyboard_9: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_9)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_9_text)).setTextColor(Color.WHITE);
                    // Example: "qwert" becomes "qwerty".
                    AddInputCharacter ("y");
                    break;
                }
                case R.id.keyboard_9_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_9)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_9_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("y");
                    break;
                }
                case R.id.keyboard_10: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_10)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_10_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "an" becomes "anU".
                    AddInputCharacter ("u");
                    break;
                }
                case R.id.keyboard_10_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_10)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_10_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("u");
                    break;
                }
                case R.id.keyboard_11: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_11)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_11_text)).setTextColor(Color.WHITE);
                    // Under a Turkish default locale, caps lock turns this key's "i" into "İ", not
                    // "I", because AddInputCharacter uses toUpperCase without a locale.
                    AddInputCharacter ("i");
                    break;
                }
                case R.id.keyboard_11_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_11)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_11_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("i");
                    break;
                }
                case R.id.keyboard_12: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_12)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_12_text)).setTextColor(Color.WHITE);
                    // Example: "n" becomes "no"; with caps on, "NO" takes two presses, both
                    // converted one at a time.
                    AddInputCharacter ("o");
                    break;
                }
                case R.id.keyboard_12_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_12)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_12_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("o");
                    break;
                }
                case R.id.keyboard_13: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_13)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_13_text)).setTextColor(Color.WHITE);
                    // Example: "/hel" becomes "/help", ready for enter to send as a command.
                    AddInputCharacter ("p");
                    break;
                }
                case R.id.keyboard_13_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_13)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_13_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("p");
                    break;
                }
                case R.id.keyboard_14: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_14)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_14_text)).setTextColor(Color.WHITE);
                    // Example: starting from empty, the text becomes "a" and the command list is
                    // hidden, since the first character is not a slash.
                    AddInputCharacter ("a");
                    break;
                }
                case R.id.keyboard_14_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_14)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_14_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("a");
                    break;
                }
                case R.id.keyboard_15: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_15)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_15_text)).setTextColor(Color.WHITE);
                    // Example: "ye" becomes "yes"; the text field is redrawn after every key.
                    AddInputCharacter ("s");
                    break;
                }
                case R.id.keyboard_15_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_15)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_15_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("s");
                    break;
                }
                case R.id.keyboard_16: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_16)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_16_text)).setTextColor(Color.WHITE);
                    // Example: "ad" results from pressing "a" then this key; each press goes
                    // through AddInputCharacter separately.
                    AddInputCharacter ("d");
                    break;
                }
                case R.id.keyboard_16_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_16)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_16_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("d");
                    break;
                }
                case R.id.keyboard_17: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_17)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_17_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "" becomes "F", and setAllCaps already shows this
                    // label as "F".
                    AddInputCharacter ("f");
                    break;
                }
                case R.id.keyboard_17_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_17)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_17_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("f");
                    break;
                }
                case R.id.keyboard_18: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_18)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_18_text)).setTextColor(Color.WHITE);
                    // Example: "/ms" becomes "/msg"; the command list visibility is rechecked on
                    // each append.
                    AddInputCharacter ("g");
                    break;
                }
                case R.id.keyboard_18_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_18)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_18_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("g");
                    break;
                }
                case R.id.keyboard_19: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_19)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_19_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "h", and pressing the English "i" next gives "hi".
                    AddInputCharacter ("h");
                    break;
                }
                case R.id.keyboard_19_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_19)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_19_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("h");
                    break;
                }
                case R.id.keyboard_20: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_20)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_20_text)).setTextColor(Color.WHITE);
                    // Example: "/" becomes "/j"; a slash typed first decides the list, not the
                    // letters after it.
                    AddInputCharacter ("j");
                    break;
                }
                case R.id.keyboard_20_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_20)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_20_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("j");
                    break;
                }
                case R.id.keyboard_21: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_21)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_21_text)).setTextColor(Color.WHITE);
                    // Example: "o" becomes "ok".
                    AddInputCharacter ("k");
                    break;
                }
                case R.id.keyboard_21_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_21)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_21_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("k");
                    break;
                }
                case R.id.keyboard_22: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_22)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_22_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "he" becomes "heL".
                    AddInputCharacter ("l");
                    break;
                }
                case R.id.keyboard_22_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_22)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_22_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("l");
                    break;
                }
                // English caps key release. No character is added, and only the look is decided
                // here.
                case R.id.keyboard_23: {
                    // The flag was flipped on press, so this test sees the new value. If caps lock
                    // is now on, the key stays drawn active as an on marker; if it is off, the key
                    // returns to idle.
                    if(!CapsLockState)
                    {
                        ((LinearLayout)aactivity.findViewById(R.id.keyboard_23)).setBackgroundResource(R.drawable.keyboard_keybg);
                        ((ImageView)aactivity.findViewById(R.id.keyboard_23_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    }
                    // Break keeps an idle-looking caps key from falling into the icon case and the
                    // "z" key below it.
                    break;
                }
                // Icon variant of the English caps key; same test, since either view may be the
                // one released.
                case R.id.keyboard_23_image: {
                    // Example: first press turns caps on and the release leaves the key lit;
                    // second press turns it off and the release draws it idle.
                    if(!CapsLockState)
                    {
                        ((LinearLayout)aactivity.findViewById(R.id.keyboard_23)).setBackgroundResource(R.drawable.keyboard_keybg);
                        ((ImageView)aactivity.findViewById(R.id.keyboard_23_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    }
                    // Without this break a release on the caps icon would fall into keyboard_24
                    // and add "z".
                    break;
                }
                case R.id.keyboard_24: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_24)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_24_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "z", or "Z" with caps on.
                    AddInputCharacter ("z");
                    break;
                }
                case R.id.keyboard_24_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_24)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_24_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("z");
                    break;
                }
                case R.id.keyboard_25: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_25)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_25_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "x".
                    AddInputCharacter ("x");
                    break;
                }
                case R.id.keyboard_25_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_25)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_25_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("x");
                    break;
                }
                case R.id.keyboard_26: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_26)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_26_text)).setTextColor(Color.WHITE);
                    // English key 26 is a letter key, unlike r_26 and s_26: "" becomes "c".
                    AddInputCharacter ("c");
                    break;
                }
                case R.id.keyboard_26_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_26)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_26_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("c");
                    break;
                }
                case R.id.keyboard_27: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_27)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_27_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "v", or "V" with caps on.
                    AddInputCharacter ("v");
                    break;
                }
                case R.id.keyboard_27_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_27)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_27_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("v");
                    break;
                }
                case R.id.keyboard_28: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_28)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_28_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "b".
                    AddInputCharacter ("b");
                    break;
                }
                case R.id.keyboard_28_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_28)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_28_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("b");
                    break;
                }
                case R.id.keyboard_29: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_29)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_29_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "n".
                    AddInputCharacter ("n");
                    break;
                }
                case R.id.keyboard_29_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_29)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_29_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("n");
                    break;
                }
                case R.id.keyboard_30: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_30)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_30_text)).setTextColor(Color.WHITE);
                    // Example: "/" becomes "/m", which keeps the command list visible.
                    AddInputCharacter ("m");
                    break;
                }
                case R.id.keyboard_30_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_30)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_30_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("m");
                    break;
                }
                // Backspace release. The icon is set back to white before the deletion runs.
                case R.id.keyboard_31: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_31)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_31_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    // Example: "abc" becomes "ab", and on "" nothing changes.
                    RemoveLastCharacret ();
                    break;
                }
                // Icon variant of backspace, so a release on either view removes exactly one
                // character.
                case R.id.keyboard_31_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_31)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_31_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    // Example: "/" becomes "", and RemoveLastCharacret hides the command list.
                    RemoveLastCharacret ();
                    break;
                }
                // Space key: only the background is reset, matching its press case.
                case R.id.keyboard_space: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_space)).setBackgroundResource(R.drawable.keyboard_keybg);
                    // A space has no case, so caps lock does not matter. On empty text, " " hides
                    // the command list because its first character is not a slash.
                    AddInputCharacter (" ");
                    break;
                }
                case R.id.keyboard_enter: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_enter)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_enter_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    // Enter runs on release and passes whatever inputText holds at that moment. A
                    // press that is never released sends nothing. Each release sends once, so two
                    // taps pass the same inputText twice unless something changes it in between.
                    SendMessage (inputText);
                    break;
                }
                case R.id.keyboard_enter_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_enter)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_enter_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    // Same send as the container case. Afterwards inputText is "", but input_list
                    // still shows the sent text until ShowKeyboard redraws it.
                    SendMessage (inputText);
                    break;
                }
                case R.id.keyboard_symbols: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_symbols)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_symbols_text)).setTextColor(Color.WHITE);
                    // Colours are reset before symbols_keyboard runs; that method then changes
                    // this same label's text to "ABC" or "123".
                    symbols_keyboard ();
                    break;
                }
                case R.id.keyboard_symbols_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_symbols)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_symbols_text)).setTextColor(Color.WHITE);
                    // Label variant; the panel switch runs once per release, so a quick double tap
                    // goes to symbols and back.
                    symbols_keyboard ();
                    break;
                }
                case R.id.keyboard_language: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_language)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setTextColor(Color.WHITE);
                    // language_keyboard then relabels keyboard_language_text, whose colour was
                    // just set white.
                    language_keyboard ();
                    break;
                }
                case R.id.keyboard_language_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_language)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setTextColor(Color.WHITE);
                    // Label variant of the language key, with the same single call to
                    // language_keyboard.
                    language_keyboard ();
                    break;
                }
                // Russian
                case R.id.keyboard_r_4: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_4)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_4_text)).setTextColor(Color.WHITE);
                    // Russian letters follow the same case rule: "й" is added as is with caps off
                    // and as "Й" with caps on.
                    AddInputCharacter ("й");
                    break;
                }
                case R.id.keyboard_r_4_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_4)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_4_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("й");
                    break;
                }
                case R.id.keyboard_r_5: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_5)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_5_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "" becomes "Ц".
                    AddInputCharacter ("ц");
                    break;
                }
                case R.id.keyboard_r_5_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_5)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_5_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("ц");
                    break;
                }
                case R.id.keyboard_r_6: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_6)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_6_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "у", or "У" with caps on.
                    AddInputCharacter ("у");
                    break;
                }
                case R.id.keyboard_r_6_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_6)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_6_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("у");
                    break;
                }
                case R.id.keyboard_r_7: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_7)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_7_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "к".
                    AddInputCharacter ("к");
                    break;
                }
                case R.id.keyboard_r_7_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_7)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_7_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("к");
                    break;
                }
                case R.id.keyboard_r_8: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_8)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_8_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "" becomes "Е".
                    AddInputCharacter ("е");
                    break;
                }
                case R.id.keyboard_r_8_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_8)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_8_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("е");
                    break;
                }
                case R.id.keyboard_r_9: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_9)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_9_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "н".
                    AddInputCharacter ("н");
                    break;
                }
                case R.id.keyboard_r_9_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_9)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_9_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("н");
                    break;
                }
                case R.id.keyboard_r_10: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_10)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_10_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "г", or "Г" with caps on.
                    AddInputCharacter ("г");
                    break;
                }
                case R.id.keyboard_r_10_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_10)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_10_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("г");
                    break;
                }
                case R.id.keyboard_r_11: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_11)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_11_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "ш".
                    AddInputCharacter ("ш");
                    break;
                }
                case R.id.keyboard_r_11_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_11)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_11_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("ш");
                    break;
                }
                case R.id.keyboard_r_12: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_12)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_12_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "" becomes "Щ".
                    AddInputCharacter ("щ");
                    break;
                }
                case R.id.keyboard_r_12_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_12)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_12_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("щ");
                    break;
                }
                case R.id.keyboard_r_13: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_13)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_13_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "з".
                    AddInputCharacter ("з");
                    break;
                }
                case R.id.keyboard_r_13_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_13)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_13_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("з");
                    break;
                }
                case R.id.keyboard_r_14: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_14)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_14_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "х", or "Х" with caps on.
                    AddInputCharacter ("х");
                    break;
                }
                case R.id.keyboard_r_14_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_14)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_14_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("х");
                    break;
                }
                case R.id.keyboard_r_15: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_15)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_15_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "ф".
                    AddInputCharacter ("ф");
                    break;
                }
                case R.id.keyboard_r_15_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_15)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_15_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("ф");
                    break;
                }
                case R.id.keyboard_r_16: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_16)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_16_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "" becomes "Ы".
                    AddInputCharacter ("ы");
                    break;
                }
                case R.id.keyboard_r_16_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_16)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_16_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("ы");
                    break;
                }
                case R.id.keyboard_r_17: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_17)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_17_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "в".
                    AddInputCharacter ("в");
                    break;
                }
                case R.id.keyboard_r_17_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_17)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_17_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("в");
                    break;
                }
                case R.id.keyboard_r_18: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_18)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_18_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "а", or "А" with caps on.
                    AddInputCharacter ("а");
                    break;
                }
                case R.id.keyboard_r_18_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_18)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_18_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("а");
                    break;
                }
                case R.id.keyboard_r_19: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_19)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_19_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "п".
                    AddInputCharacter ("п");
                    break;
                }
                case R.id.keyboard_r_19_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_19)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_19_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("п");
                    break;
                }
                case R.id.keyboard_r_20: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_20)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_20_text)).setTextColor(Color.WHITE);
                    // Example: "п" becomes "пр".
                    AddInputCharacter ("р");
                    break;
                }
                case R.id.keyboard_r_20_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_20)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_20_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("р");
                    break;
                }
                case R.id.keyboard_r_21: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_21)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_21_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "" becomes "О".
                    AddInputCharacter ("о");
                    break;
                }
                case R.id.keyboard_r_21_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_21)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_21_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("о");
                    break;
                }
                case R.id.keyboard_r_22: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_22)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_22_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "л".
                    AddInputCharacter ("л");
                    break;
                }
                case R.id.keyboard_r_22_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_22)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_22_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("л");
                    break;
                }
                case R.id.keyboard_r_23: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_23)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_23_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "д", or "Д" with caps on.
                    AddInputCharacter ("д");
                    break;
                }
                case R.id.keyboard_r_23_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_23)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_23_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("д");
                    break;
                }
                case R.id.keyboard_r_24: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_24)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_24_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "ж".
                    AddInputCharacter ("ж");
                    break;
                }
                case R.id.keyboard_r_24_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_24)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_24_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("ж");
                    break;
                }
                case R.id.keyboard_r_25: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_25)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_25_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "" becomes "Э".
                    AddInputCharacter ("э");
                    break;
                }
                case R.id.keyboard_r_25_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_25)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_25_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("э");
                    break;
                }
                // Russian caps key release: no character is added, and only its own look is
                // decided.
                case R.id.keyboard_r_26: {
                    // Example: a press turns the shared flag on and this release keeps r_26 lit;
                    // the next press turns it off and this release draws it idle.
                    if (!CapsLockState) {
                        ((LinearLayout) aactivity.findViewById(R.id.keyboard_r_26)).setBackgroundResource(R.drawable.keyboard_keybg);
                        ((ImageView) aactivity.findViewById(R.id.keyboard_r_26_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    }
                    break;
                }
                // Icon variant of the Russian caps key; the same flag test applies.
                case R.id.keyboard_r_26_image: {
                    // Without the test, the key would go idle on every release and stop showing
                    // whether caps lock is on.
                    if (!CapsLockState) {
                        ((LinearLayout) aactivity.findViewById(R.id.keyboard_r_26)).setBackgroundResource(R.drawable.keyboard_keybg);
                        ((ImageView) aactivity.findViewById(R.id.keyboard_r_26_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    }
                    break;
                }
                case R.id.keyboard_r_27: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_27)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_27_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "я", or "Я" with caps on.
                    AddInputCharacter ("я");
                    break;
                }
                case R.id.keyboard_r_27_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_27)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_27_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("я");
                    break;
                }
                case R.id.keyboard_r_28: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_28)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_28_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "ч".
                    AddInputCharacter ("ч");
                    break;
                }
                case R.id.keyboard_r_28_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_28)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_28_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("ч");
                    break;
                }
                case R.id.keyboard_r_29: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_29)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_29_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "" becomes "С".
                    AddInputCharacter ("с");
                    break;
                }
                case R.id.keyboard_r_29_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_29)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_29_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("с");
                    break;
                }
                case R.id.keyboard_r_30: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_30)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_30_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "м".
                    AddInputCharacter ("м");
                    break;
                }
                case R.id.keyboard_r_30_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_30)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_30_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("м");
                    break;
                }
                case R.id.keyboard_r_31: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_31)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_31_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "и", or "И" with caps on.
                    AddInputCharacter ("и");
                    break;
                }
                case R.id.keyboard_r_31_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_31)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_31_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("и");
                    break;
                }
                case R.id.keyboard_r_32: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_32)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_32_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "т".
                    AddInputCharacter ("т");
                    break;
                }
                case R.id.keyboard_r_32_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_32)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_32_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("т");
                    break;
                }
                case R.id.keyboard_r_33: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_33)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_33_text)).setTextColor(Color.WHITE);
                    // Example with caps on: "" becomes "Ь".
                    AddInputCharacter ("ь");
                    break;
                }
                case R.id.keyboard_r_33_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_33)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_33_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("ь");
                    break;
                }
                case R.id.keyboard_r_34: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_34)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_34_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "б".
                    AddInputCharacter ("б");
                    break;
                }
                case R.id.keyboard_r_34_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_34)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_34_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("б");
                    break;
                }
                case R.id.keyboard_r_35: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_35)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_35_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "ю", or "Ю" with caps on.
                    AddInputCharacter ("ю");
                    break;
                }
                case R.id.keyboard_r_35_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_35)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_r_35_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("ю");
                    break;
                }
                case R.id.keyboard_r_36: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_36)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_r_36_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    // Russian backspace: "мир" becomes "ми", since each Cyrillic letter is one
                    // UTF-16 unit.
                    RemoveLastCharacret ();
                    break;
                }
                case R.id.keyboard_r_36_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_r_36)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_r_36_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    // Icon variant, so a release on either part of the key deletes one character.
                    RemoveLastCharacret ();
                    break;
                }
                // Symbols
                case R.id.keyboard_s_4: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_4)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_4_text)).setTextColor(Color.WHITE);
                    // Digits pass through toUpperCase and toLowerCase unchanged: "room " becomes
                    // "room 1".
                    AddInputCharacter ("1");
                    break;
                }
                case R.id.keyboard_s_4_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_4)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_4_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("1");
                    break;
                }
                case R.id.keyboard_s_5: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_5)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_5_text)).setTextColor(Color.WHITE);
                    // Example: "1" becomes "12".
                    AddInputCharacter ("2");
                    break;
                }
                case R.id.keyboard_s_5_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_5)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_5_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("2");
                    break;
                }
                case R.id.keyboard_s_6: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_6)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_6_text)).setTextColor(Color.WHITE);
                    // Example: "12" becomes "123".
                    AddInputCharacter ("3");
                    break;
                }
                case R.id.keyboard_s_6_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_6)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_6_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("3");
                    break;
                }
                case R.id.keyboard_s_7: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_7)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_7_text)).setTextColor(Color.WHITE);
                    // Example: "/pay 12" becomes "/pay 124", and the command list stays shown.
                    AddInputCharacter ("4");
                    break;
                }
                case R.id.keyboard_s_7_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_7)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_7_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("4");
                    break;
                }
                case R.id.keyboard_s_8: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_8)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_8_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "5", which hides the command list.
                    AddInputCharacter ("5");
                    break;
                }
                case R.id.keyboard_s_8_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_8)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_8_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("5");
                    break;
                }
                case R.id.keyboard_s_9: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_9)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_9_text)).setTextColor(Color.WHITE);
                    // Example: "5" becomes "56".
                    AddInputCharacter ("6");
                    break;
                }
                case R.id.keyboard_s_9_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_9)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_9_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("6");
                    break;
                }
                case R.id.keyboard_s_10: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_10)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_10_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "7".
                    AddInputCharacter ("7");
                    break;
                }
                case R.id.keyboard_s_10_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_10)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_10_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("7");
                    break;
                }
                case R.id.keyboard_s_11: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_11)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_11_text)).setTextColor(Color.WHITE);
                    // Example: "7" becomes "78".
                    AddInputCharacter ("8");
                    break;
                }
                case R.id.keyboard_s_11_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_11)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_11_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("8");
                    break;
                }
                case R.id.keyboard_s_12: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_12)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_12_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "9".
                    AddInputCharacter ("9");
                    break;
                }
                case R.id.keyboard_s_12_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_12)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_12_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("9");
                    break;
                }
                case R.id.keyboard_s_13: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_13)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_13_text)).setTextColor(Color.WHITE);
                    // Example: "10" is made by pressing s_4 and then this key.
                    AddInputCharacter ("0");
                    break;
                }
                case R.id.keyboard_s_13_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_13)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_13_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("0");
                    break;
                }
                case R.id.keyboard_s_14: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_14)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_14_text)).setTextColor(Color.WHITE);
                    // "№" has no case mapping, so caps lock leaves it as is.
                    AddInputCharacter ("№");
                    break;
                }
                case R.id.keyboard_s_14_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_14)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_14_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("№");
                    break;
                }
                case R.id.keyboard_s_15: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_15)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_15_text)).setTextColor(Color.WHITE);
                    // Example: "a" becomes "a@".
                    AddInputCharacter ("@");
                    break;
                }
                case R.id.keyboard_s_15_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_15)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_15_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("@");
                    break;
                }
                case R.id.keyboard_s_16: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_16)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_16_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "#".
                    AddInputCharacter ("#");
                    break;
                }
                case R.id.keyboard_s_16_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_16)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_16_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("#");
                    break;
                }
                case R.id.keyboard_s_17: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_17)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_17_text)).setTextColor(Color.WHITE);
                    // Same character as English keyboard_3, so "?" typed from either panel is
                    // identical.
                    AddInputCharacter ("?");
                    break;
                }
                case R.id.keyboard_s_17_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_17)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_17_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("?");
                    break;
                }
                case R.id.keyboard_s_18: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_18)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_18_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "*".
                    AddInputCharacter ("*");
                    break;
                }
                case R.id.keyboard_s_18_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_18)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_18_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("*");
                    break;
                }
                case R.id.keyboard_s_19: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_19)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_19_text)).setTextColor(Color.WHITE);
                    // Example: "5" becomes "5-".
                    AddInputCharacter ("-");
                    break;
                }
                case R.id.keyboard_s_19_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_19)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_19_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("-");
                    break;
                }
                case R.id.keyboard_s_20: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_20)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_20_text)).setTextColor(Color.WHITE);
                    // Example: "2" becomes "2+".
                    AddInputCharacter ("+");
                    break;
                }
                case R.id.keyboard_s_20_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_20)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_20_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("+");
                    break;
                }
                case R.id.keyboard_s_21: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_21)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_21_text)).setTextColor(Color.WHITE);
                    // Example: "2+2" becomes "2+2=".
                    AddInputCharacter ("=");
                    break;
                }
                case R.id.keyboard_s_21_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_21)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_21_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("=");
                    break;
                }
                case R.id.keyboard_s_22: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_22)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_22_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "(".
                    AddInputCharacter ("(");
                    break;
                }
                case R.id.keyboard_s_22_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_22)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_22_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("(");
                    break;
                }
                case R.id.keyboard_s_23: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_23)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_23_text)).setTextColor(Color.WHITE);
                    // Example: "(" becomes "()".
                    AddInputCharacter (")");
                    break;
                }
                case R.id.keyboard_s_23_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_23)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_23_text)).setTextColor(Color.WHITE);
                    AddInputCharacter (")");
                    break;
                }
                case R.id.keyboard_s_24: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_24)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_24_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "<".
                    AddInputCharacter ("<");
                    break;
                }
                case R.id.keyboard_s_24_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_24)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_24_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("<");
                    break;
                }
                case R.id.keyboard_s_25: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_25)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_25_text)).setTextColor(Color.WHITE);
                    // Example: "<" becomes "<>".
                    AddInputCharacter (">");
                    break;
                }
                case R.id.keyboard_s_25_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_25)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_25_text)).setTextColor(Color.WHITE);
                    AddInputCharacter (">");
                    break;
                }
                // Symbols caps key release: nothing is typed, and the look follows the shared
                // flag.
                case R.id.keyboard_s_26: {
                    // Example: the flag is on after the press, so s_26 stays lit; when it is off,
                    // the key returns to idle.
                    if (!CapsLockState) {
                        ((LinearLayout) aactivity.findViewById(R.id.keyboard_s_26)).setBackgroundResource(R.drawable.keyboard_keybg);
                        ((ImageView) aactivity.findViewById(R.id.keyboard_s_26_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    }
                    break;
                }
                // Icon variant of the symbols caps key with the same test.
                case R.id.keyboard_s_26_image: {
                    // The flag was already flipped on press, so this reads the state the press
                    // left behind.
                    if (!CapsLockState) {
                        ((LinearLayout) aactivity.findViewById(R.id.keyboard_s_26)).setBackgroundResource(R.drawable.keyboard_keybg);
                        ((ImageView) aactivity.findViewById(R.id.keyboard_s_26_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    }
                    break;
                }
                case R.id.keyboard_s_27: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_27)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_27_text)).setTextColor(Color.WHITE);
                    // Example: "a" becomes "a_".
                    AddInputCharacter ("_");
                    break;
                }
                case R.id.keyboard_s_27_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_27)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_27_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("_");
                    break;
                }
                case R.id.keyboard_s_28: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_28)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_28_text)).setTextColor(Color.WHITE);
                    // "₽" is a single UTF-16 unit, so one backspace removes it; caps lock does not
                    // change it.
                    AddInputCharacter ("₽");
                    break;
                }
                case R.id.keyboard_s_28_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_28)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_28_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("₽");
                    break;
                }
                case R.id.keyboard_s_29: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_29)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_29_text)).setTextColor(Color.WHITE);
                    // The Java literal holds one double-quote character, so the text grows by one:
                    // say becomes say".
                    AddInputCharacter ("\"");
                    break;
                }
                case R.id.keyboard_s_29_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_29)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_29_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("\"");
                    break;
                }
                case R.id.keyboard_s_30: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_30)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_30_text)).setTextColor(Color.WHITE);
                    // Example: "it" becomes "it'".
                    AddInputCharacter ("'");
                    break;
                }
                case R.id.keyboard_s_30_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_30)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_30_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("'");
                    break;
                }
                case R.id.keyboard_s_31: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_31)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_31_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes ":".
                    AddInputCharacter (":");
                    break;
                }
                case R.id.keyboard_s_31_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_31)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_31_text)).setTextColor(Color.WHITE);
                    AddInputCharacter (":");
                    break;
                }
                case R.id.keyboard_s_32: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_32)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_32_text)).setTextColor(Color.WHITE);
                    // Example: ":" becomes ":;".
                    AddInputCharacter (";");
                    break;
                }
                case R.id.keyboard_s_32_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_32)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_32_text)).setTextColor(Color.WHITE);
                    AddInputCharacter (";");
                    break;
                }
                case R.id.keyboard_s_33: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_33)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_33_text)).setTextColor(Color.WHITE);
                    // Example: "" becomes "~".
                    AddInputCharacter ("~");
                    break;
                }
                case R.id.keyboard_s_33_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_33)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_33_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("~");
                    break;
                }
                case R.id.keyboard_s_34: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_34)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_34_text)).setTextColor(Color.WHITE);
                    // Example: "5" becomes "5$".
                    AddInputCharacter ("$");
                    break;
                }
                case R.id.keyboard_s_34_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_34)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_34_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("$");
                    break;
                }
                case R.id.keyboard_s_35: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_35)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_35_text)).setTextColor(Color.WHITE);
                    // "€" has no case and is one UTF-16 unit, so caps lock and backspace treat it
                    // like a digit.
                    AddInputCharacter ("€");
                    break;
                }
                case R.id.keyboard_s_35_text: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_35)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((TextView)aactivity.findViewById(R.id.keyboard_s_35_text)).setTextColor(Color.WHITE);
                    AddInputCharacter ("€");
                    break;
                }
                // Symbols backspace release: the icon is set back to white before deletion.
                case R.id.keyboard_s_36: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_36)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_s_36_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    // Example: "12" becomes "1"; on "" nothing happens.
                    RemoveLastCharacret ();
                    break;
                }
                case R.id.keyboard_s_36_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_s_36)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_s_36_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    // Icon variant, so either view of the key deletes one character per release.
                    RemoveLastCharacret ();
                    break;
                }
                // Smile release: only the look is restored, and inputText and the panels are
                // untouched.
                case R.id.keyboard_smile: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_smile)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_smile_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    // The break keeps the release from falling into the icon case, which would
                    // restyle the same views a second time.
                    break;
                }
                // Icon variant of the smile key; same restoration and no other effect.
                case R.id.keyboard_smile_image: {
                    ((LinearLayout)aactivity.findViewById(R.id.keyboard_smile)).setBackgroundResource(R.drawable.keyboard_keybg);
                    ((ImageView)aactivity.findViewById(R.id.keyboard_smile_image)).setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                    // Last release case. Like the press switch, there is no default branch.
                    break;
                }

            }
        }

        // Returning true consumes every event, including ACTION_DOWN. Android then sends the rest
        // of the gesture, including ACTION_UP, to this view, and the touch does not reach the
        // parent container.
        return true;
    }
}
