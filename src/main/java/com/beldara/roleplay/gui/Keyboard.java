package com.beldara.roleplay.gui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldara.roleplay.R;
import com.beldara.roleplay.gui.util.Utils;

/**
 * One instance is the touch listener for every key view in the keyboard layout, so its touch
 * handling receives events from all of them and must tell the keys apart by the view it is given.
 * It works on one activity's view hierarchy and has to be rebuilt for a different activity.
 */
public class Keyboard implements View.OnTouchListener {

    ///////////////////////////
    //        KEYBOARD       //
    ///////////////////////////
    private int index = -1;
    /**
     * Starts empty rather than null, so it can be read or appended to before anything has been
     * stored.
     */
    private String ChatList = "";
    /**
     * Starts at "EN". lastLanguage is given the same value, so the two agree until the first
     * switch.
     */
    private String keyboardstate = "EN";
    /**
     * Starts equal to keyboardstate.
     */
    private String lastLanguage = "EN";
    /**
     * Starts at "123", unlike keyboardstate, so the two state fields differ from the start.
     */
    private String lastKeyboardstate = "123";
    /**
     * Caps lock starts off.
     */
    private boolean CapsLockState = false;
    /**
     * Holds the activity for as long as this object lives.
     */
    private Activity aactivity;
    private final Animation anim;
    /**
     * Kept in a field so the keyboard's root layout can be changed later without another lookup.
     * It is passed to Utils.HideLayout at the end of the constructor.
     */
    private ConstraintLayout keyboard_layout;


    /**
     * The activity's content view must already be set and must contain every id looked up below,
     * each with the view type it is cast to. A missing id makes findViewById return null and
     * setOnTouchListener throw NullPointerException. A different view type throws
     * ClassCastException. Either failure stops construction partway, with only some keys wired.
     * Each key's container and its label or image child are registered, so a touch that lands on
     * the child still reaches this listener. The main set runs keyboard_4 to keyboard_31. The r
     * and s sets run from 4 to 36. Keys whose child is an image have no _text id registered:
     * keyboard_23 and keyboard_31, r_26 and r_36, s_26 and s_36. A key added to the layout but
     * left out of these lists gets no touch handling from this class.
     */
    public Keyboard(Activity activity)
    {
        aactivity = activity;

        // Loaded once here and reused for every key, instead of being inflated on each press. The
        // field is final, so this is its only assignment.
        anim = AnimationUtils.loadAnimation(activity, R.anim.button_click);

        // Looked up before any listener is attached, because the last step of the constructor
        // needs it.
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
        
        // The close control uses a click listener, not this class's touch listener, so its events
        // never go through the shared touch handling. Because it is not cast, its view may be of
        // any type. The lambda calls CloseKeyboard on this same instance.
        activity.findViewById(R.id.keyboard_close).setOnClickListener((v)-> CloseKeyboard());

        // This runs last, after keyboard_layout has been found and every key has been wired.
        Utils.HideLayout(keyboard_layout, false);
    }

}
