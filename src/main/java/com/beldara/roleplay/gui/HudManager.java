/*
 * Drives an in-game heads-up display built from views already in the activity's layout, and passes
 * player input from it to the NvEventQueueActivity singleton. The constructor looks up its views,
 * wires click and touch listeners, and sets up a chat list backed by ChatList, then calls HideHud.
 * After that, UpdateHudInfo repaints the bars, clock, money, weapon icon, wanted stars and the
 * ammo or player ID text from the values it is given. addChatViewMessage appends colour-tagged
 * lines to the chat, and seven key buttons report press and release through onTouch.
 */
package com.beldara.roleplay.gui;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldara.roleplay.R;
import com.beldara.roleplay.gui.util.Utils;
import com.nvidia.devtech.NvEventQueueActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * One instance is the touch listener for all seven key buttons, so onTouch tells them apart by
 * view id.
 */
public class HudManager implements View.OnTouchListener {

    /**
     * Maps a nibble value 0–15 to its uppercase hex character; decToHex indexes it with the masked
     * low four bits.
     */
    private final static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Together with the next two constants this drives decToHex: shift by 4 bits per digit, mask
     * with 0x0F, and emit 8 digits for a 32-bit int.
     */
    private static final int numberOfBitsInAHalfByte = 4;
    private static final int halfByte = 0x0F;
    private static final int sizeOfIntInHalfBytes = 8;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * True while the seven key buttons are visible; starts false to match the constructor hiding
     * them.
     */
    private boolean optionsbuttonstate = false;
    /**
     * Backing list of the chat adapter; each entry is "{RRGGBB}" followed by the escaped message
     * text.
     */
    final ArrayList<String> ChatList = new ArrayList<String>();

    /*--------[HUD]--------*/
    private ConstraintLayout hud_layout;
    private ConstraintLayout hud_main_layout;
    private ImageView hud_serverlogo;
    private LinearLayout hud_bars;

    private ImageView radarmap;

    private LinearLayout hud_ammo_layout;

    private TextView hud_ammo;

    private TextView hud_time;

    private ProgressBar progressArmor;
    private ProgressBar progressHP;
    private ProgressBar progressHunger;

    private TextView hud_money;

    private ImageView hud_weapon;

    private LinearLayout hud_menu;
    private LinearLayout hud_chat;
    private TextView hud_chat_text;

    private ConstraintLayout hud_money_time;

    /*--------[Wanted Stars]--------*/
    private LinearLayout hud_wanted1;

    /**
     * The six star views in the order added, so index 0 is the first star and UpdateHudInfo lights
     * indices below the wanted level.
     */
    private ArrayList<ImageView> hud_wanted;

    private ImageView options_button_state;
    private ImageView options_button_two;
    private ImageView options_button_alt;
    private ImageView options_button_space;
    private ImageView options_button_f;
    private ImageView options_button_y;
    private ImageView options_button_n;
    private ImageView options_button_h;

    private ListView listView;

    final ArrayAdapter<String> adapter;

    /**
     * The activity's content must already hold every id looked up here; findViewById returns null
     * for a missing one, and the later setVisibility or listener calls would throw
     * NullPointerException.
     */
    public HudManager(final Activity a) {
        activity = a;

        /*--------[HUD]--------*/
        hud_layout = a.findViewById(R.id.hud_main);
        hud_layout.setVisibility(View.GONE);

        hud_main_layout = a.findViewById(R.id.hud_layout);

        hud_serverlogo = a.findViewById(R.id.hud_logo);

        hud_bars = a.findViewById(R.id.hud_bars);

        radarmap = a.findViewById(R.id.radarmap);

        hud_ammo_layout = a.findViewById(R.id.hud_ammo_layout);

        hud_ammo = a.findViewById(R.id.hud_ammo);

        hud_time = a.findViewById(R.id.hud_time);

        progressArmor = a.findViewById(R.id.hud_armor_pb);
        progressHP = a.findViewById(R.id.hud_health_pb);
        progressHunger = a.findViewById(R.id.hud_eat_pb);

        hud_money = a.findViewById(R.id.hud_money);

        hud_weapon = a.findViewById(R.id.hud_weapon);

        hud_menu = a.findViewById(R.id.hud_menu);

        hud_chat = a.findViewById(R.id.hud_chat);
        hud_chat_text = a.findViewById(R.id.hud_chat_text);

        hud_money_time = a.findViewById(R.id.hud_money_time);

        /*--------[Wanted Stars]--------*/
        hud_wanted1 = a.findViewById(R.id.hud_wanted);

        // Insertion order sets each star's index, which the lit test in UpdateHudInfo relies on.
        hud_wanted = new ArrayList<>();
        hud_wanted.add(a.findViewById(R.id.hud_star_1));
        hud_wanted.add(a.findViewById(R.id.hud_star_2));
        hud_wanted.add(a.findViewById(R.id.hud_star_3));
        hud_wanted.add(a.findViewById(R.id.hud_star_4));
        hud_wanted.add(a.findViewById(R.id.hud_star_5));
        hud_wanted.add(a.findViewById(R.id.hud_star_6));

        /*--------[HUD Menu]--------*/
        hud_menu.setOnClickListener(view -> {
            // Opening the menu also calls togglePlayer(1) and hides the HUD, so the menu is shown
            // without the HUD over it.
            NvEventQueueActivity.getInstance().showMenu();
            NvEventQueueActivity.getInstance().togglePlayer(1);
            HideHud();
        });
        /*------[HUD Menu]------*/

        /*------[HUD Options Button]-------*/
        options_button_state = a.findViewById(R.id.options_button_state);
        // Starts with the open icon and, below, all seven key buttons gone, matching
        // optionsbuttonstate being false.
        options_button_state.setImageResource(R.drawable.options_open);

        options_button_two = a.findViewById(R.id.options_button_two);
        options_button_two.setVisibility(View.GONE);

        options_button_alt = a.findViewById(R.id.options_button_alt);
        options_button_alt.setVisibility(View.GONE);

        options_button_space = a.findViewById(R.id.options_button_space);
        options_button_space.setVisibility(View.GONE);

        options_button_f = a.findViewById(R.id.options_button_f);
        options_button_f.setVisibility(View.GONE);

        options_button_y = a.findViewById(R.id.options_button_y);
        options_button_y.setVisibility(View.GONE);

        options_button_n = a.findViewById(R.id.options_button_n);
        options_button_n.setVisibility(View.GONE);

        options_button_h = a.findViewById(R.id.options_button_h);
        options_button_h.setVisibility(View.GONE);

        // All seven buttons share this listener; a button whose id is not one of the seven switch
        // cases would get no Down or Up call.
        options_button_two.setOnTouchListener(this);
        options_button_alt.setOnTouchListener(this);
        options_button_space.setOnTouchListener(this);
        options_button_f.setOnTouchListener(this);
        options_button_y.setOnTouchListener(this);
        options_button_n.setOnTouchListener(this);
        options_button_h.setOnTouchListener(this);

        options_button_state.setOnClickListener(view -> {
            // Flips the flag, swaps the icon and shows or hides all seven key buttons together, so
            // the icon and the buttons stay in step.
            if(!optionsbuttonstate) {
                optionsbuttonstate = true;
                options_button_state.setImageResource(R.drawable.options_close);

                options_button_two.setVisibility(View.VISIBLE);
                options_button_alt.setVisibility(View.VISIBLE);
                options_button_space.setVisibility(View.VISIBLE);
                options_button_f.setVisibility(View.VISIBLE);
                options_button_y.setVisibility(View.VISIBLE);
                options_button_n.setVisibility(View.VISIBLE);
                options_button_h.setVisibility(View.VISIBLE);
            } else {
                optionsbuttonstate = false;
                options_button_state.setImageResource(R.drawable.options_open);

                options_button_two.setVisibility(View.GONE);
                options_button_alt.setVisibility(View.GONE);
                options_button_space.setVisibility(View.GONE);
                options_button_f.setVisibility(View.GONE);
                options_button_y.setVisibility(View.GONE);
                options_button_n.setVisibility(View.GONE);
                options_button_h.setVisibility(View.GONE);
            }
        });
        /*------[HUD Options Button]------*/


        /*------[HUD ChatGUI]-------*/
        listView = a.findViewById(R.id.chatView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any row opens the keyboard; the tapped position and id are ignored.
                NvEventQueueActivity.getInstance().showkeyboard();
            }
        });
        mInflater = a.getLayoutInflater();

        // The adapter wraps ChatList itself, so adding to that list and calling
        // notifyDataSetChanged is enough to show a new line.
        adapter = new ArrayAdapter<String>(a, R.layout.item_chatlist_view, ChatList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row view when the list passes one and inflates a new row only
                // when it does not.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_chatlist_view, null);
                }

                TextView chatlisttext = convertView.findViewById(R.id.chattextlist);
                // The stored "{RRGGBB}text" string goes through Utils.transfromColorsChat and the
                // result is rendered as HTML.
                chatlisttext.setText(Html.fromHtml(Utils.transfromColorsChat(getItem(position))));

                return convertView;
            }
        };
        listView.setAdapter(adapter);
        /*------[HUD ChatGUI]------*/

        HideHud();

        HideKeyBoardInput();
    }

    /**
     * Fills the array from the last slot backwards, taking the low nibble each pass, so the result
     * is always 8 uppercase digits with leading zeros: 255 gives "000000FF". Exactly 8 nibbles are
     * read whatever the sign, so -1 gives "FFFFFFFF".
     */
    public static String decToHex(int dec) {
        char[] hexChars = new char[sizeOfIntInHalfBytes];
        for (int i = sizeOfIntInHalfBytes - 1 ; i >= 0 ; i--) {
            char c = hexDigits[dec & halfByte];
            hexChars[i] = c;
            dec >>= numberOfBitsInAHalfByte;
        }
        return String.valueOf(hexChars);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Each button sends a Down on ACTION_DOWN and an Up on ACTION_UP or ACTION_CANCEL, so a
        // touch the system cancels still releases the key; other actions are ignored.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: // нажатие
                switch (view.getId()) {
                    case R.id.options_button_two: {
                        System.out.println("TwoButton ActionDown");
                        NvEventQueueActivity.getInstance().optionbuttonTwoDown();
                        break;
                    }
                    case R.id.options_button_alt: {
                        System.out.println("AltButton ActionDown");
                        NvEventQueueActivity.getInstance().optionbuttonAltDown();
                        break;
                    }
                    case R.id.options_button_space: {
                        System.out.println("SpaceButton ActionDown");
                        NvEventQueueActivity.getInstance().optionbuttonSpaceDown();
                        break;
                    }
                    case R.id.options_button_f: {
                        System.out.println("FButton ActionDown");
                        NvEventQueueActivity.getInstance().optionbuttonFDown();
                        break;
                    }
                    case R.id.options_button_y: {
                        System.out.println("YButton ActionDown");
                        NvEventQueueActivity.getInstance().optionbuttonYDown();
                        break;
                    }
                    case R.id.options_button_n: {
                        System.out.println("NButton ActionDown");
                        NvEventQueueActivity.getInstance().optionbuttonNDown();
                        break;
                    }
                    case R.id.options_button_h: {
                        System.out.println("HButton ActionDown");
                        NvEventQueueActivity.getInstance().optionbuttonHDown();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: // отпускание
                switch (view.getId()) {
                    case R.id.options_button_two: {
                        System.out.println("TwoButton ActionUP");
                        NvEventQueueActivity.getInstance().optionbuttonTwoUP();
                        break;
                    }
                    case R.id.options_button_alt: {
                        System.out.println("AltButton ActionUP");
                        NvEventQueueActivity.getInstance().optionbuttonAltUP();
                        break;
                    }
                    case R.id.options_button_space: {
                        System.out.println("SpaceButton ActionUP");
                        NvEventQueueActivity.getInstance().optionbuttonSpaceUP();
                        break;
                    }
                    case R.id.options_button_f: {
                        System.out.println("FButton ActionUP");
                        NvEventQueueActivity.getInstance().optionbuttonFUP();
                        break;
                    }
                    case R.id.options_button_y: {
                        System.out.println("YButton ActionUP");
                        NvEventQueueActivity.getInstance().optionbuttonYUP();
                        break;
                    }
                    case R.id.options_button_n: {
                        System.out.println("NButton ActionUP");
                        NvEventQueueActivity.getInstance().optionbuttonNUP();
                        break;
                    }
                    case R.id.options_button_h: {
                        System.out.println("HButton ActionUP");
                        NvEventQueueActivity.getInstance().optionbuttonHUP();
                        break;
                    }
                }
                break;
        }
        // Returning true claims the gesture, so the view keeps getting its later events, including
        // the ACTION_UP or ACTION_CANCEL that sends the matching Up call.
        return true;
    }

    /**
     * Worked example: colorText 0x00FF00FF and txt "a<b" give decToHex "00FF00FF", trimmed to
     * "00FF00", and the stored entry "{00FF00}a&#60;b". Escaping keeps text typed in a message
     * from being read as HTML tags when the row is rendered.
     */
    public void addChatViewMessage(String txt, int colorText) {
        String tmp;
        // & must be escaped first; done later, it would turn the & inside "&#60;" into
        // "&#38;#60;".
        txt = txt.replace("&", "&#38;");
        txt = txt.replace("<", "&#60;");
        txt = txt.replace(">", "&#62;");
        tmp = decToHex(colorText);
        tmp = tmp.substring(0, tmp.length() - 2); // drop the trailing alpha byte
        ChatList.add("{" + tmp + "}" + txt);
        // Redraws the list from ChatList; like any view change, this call belongs on the UI
        // thread.
        adapter.notifyDataSetChanged();
    }

    /**
     * Health, armour and hunger go straight to the bars, and a ProgressBar keeps its progress
     * within 0 and its max, so values outside that range show as empty or full.
     */
    public void UpdateHudInfo(final int HP, final int Armour, final int Hunger, final int weaponID, final int ammoInAll, final int ammoInClip, final int money, int wanted, final int playerid) {
        progressHP.setProgress(HP);
        progressArmor.setProgress(Armour);
        progressHunger.setProgress(Hunger);

        // Get Device Time to hud
        SimpleDateFormat df = new SimpleDateFormat("HH:mm",  Locale.getDefault());
        String formattedDate = df.format(new Date());
        hud_time.setText(formattedDate);

        // Only the grouping separator is replaced, so with the default locale's grouping of three,
        // money 1234567 shows as "1 234 567$".
        DecimalFormat formatter = new DecimalFormat();
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();

        symbols.setGroupingSeparator(' ');
        formatter.setDecimalFormatSymbols(symbols);

        String formatted = formatter.format(money);

        hud_money.setText(formatted + "$");

        // Looks up a drawable by the name "weapon_<id>", so weaponID 24 resolves to weapon_24;
        // getIdentifier returns 0 when no drawable has that name.
        int resID = activity.getResources().getIdentifier(new Formatter().format("weapon_%d", weaponID).toString(), "drawable", activity.getPackageName());
        hud_weapon.setImageResource(resID);

        // Setting a listener replaces the earlier one, so repeated updates still leave a single
        // weapon-change handler.
        hud_weapon.setOnClickListener(view -> NvEventQueueActivity.getInstance().onWeaponChanged());

        // Only six star views exist; a larger value lights all six.
        if(wanted > 6) {
            wanted = 6;
        }

        // Stars up to the level are lit and the rest unlit, so a lower level dims the stars above
        // it; zero or negative values leave every star unlit.
        for (int i = 0; i < hud_wanted.size(); i++) {
            hud_wanted.get(i).setBackgroundResource(i < wanted ? R.drawable.star2 : R.drawable.star1);
        }

        // Only ids 16 to 43, except 21, show an ammo count; every other id shows the player ID
        // instead.
        if(weaponID > 15 & weaponID < 44 & weaponID != 21) {
            // The grey part is the reserve, total minus clip: 30 in the clip of 90 in all shows
            // "30/60".
            String ammo = String.format("%d<font color='#B0B0B0'>/%d</font>", ammoInClip, (ammoInAll - ammoInClip));
            hud_ammo.setText(Html.fromHtml(ammo));
        } else {
            // Reuses the money formatter, so the player ID gets the same space grouping, for
            // example 1500 as "1 500".
            String formattedid = formatter.format(playerid);
            hud_ammo.setText("ID: " + formattedid);
        }
    }

    /**
     * Shows the same five views that HideHud hides, in the same order.
     */
    public void ShowHud() {
        Utils.ShowLayout(hud_layout, true);
        Utils.ShowLayout(hud_weapon, true);
        Utils.ShowLayout(hud_ammo_layout, true);
        Utils.ShowLayout(hud_bars, true);
        Utils.ShowLayout(hud_money_time, true);
    }

    public void HideHud() {
        Utils.HideLayout(hud_layout, true);
        Utils.HideLayout(hud_weapon, true);
        Utils.HideLayout(hud_ammo_layout, true);
        Utils.HideLayout(hud_bars, true);
        Utils.HideLayout(hud_money_time, true);
    }

    /**
     * Shows the root layout without the HUD parts, then sets the logo. Only ids 0 and 1 choose an
     * image; any other id keeps whatever image the logo already had.
     */
    public void ShowServer(int serverid) {
        Utils.ShowLayout(hud_layout, false);
        if(serverid == 0) {
            hud_serverlogo.setImageResource(R.drawable.server_saint_louis);
        } else if(serverid == 1) {
            hud_serverlogo.setImageResource(R.drawable.server_cleveland);
        }
        Utils.ShowLayout(hud_serverlogo, false);
    }

    /**
     * Hides only the logo and leaves the root layout as it is.
     */
    public void HideServer() {
        Utils.HideLayout(hud_serverlogo, false);
    }

    public void ShowKeyBoardInput() {

    }

    public void HideKeyBoardInput() {

    }

    public void UpdateKeyBoardInput(String input) {

    }

    public void ShowGreenZone() {

    }

    public void HideGreenZone() {

    }

    public void ShowGPS() {

    }

    public void HideGPS() {

    }
}
