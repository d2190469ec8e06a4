/*
 * Static helpers with no state. Two of them show or hide a view, with an optional fade, and one
 * turns chat colour codes into HTML font tags.
 */
package com.beldara.roleplay.gui.util;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * View helpers shared by the HUD and the chat keyboard.
 */
public class Utils {

    /**
     * A chat colour code: "{RRGGBB}" colours the text after it.
     */
    private static final Pattern CHAT_COLOR = Pattern.compile("\\{([0-9A-Fa-f]{6})\\}");

    /**
     * Makes the view visible; with fade it fades in with Android's own animation.
     */
    public static void ShowLayout(View view, boolean fade) {
        view.setVisibility(View.VISIBLE);
        if (fade) {
            // The view is made visible first, so the fade-in can be seen.
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
        }
    }

    /**
     * Makes the view gone; with fade it fades out with Android's own animation.
     */
    public static void HideLayout(View view, boolean fade) {
        if (fade) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_out));
        }
        // The view is set to GONE right after the fade-out starts.
        view.setVisibility(View.GONE);
    }

    /**
     * Turns each "{RRGGBB}" code of a chat line into a font tag of that colour for Html.fromHtml,
     * closing the one before, e.g. "{FF0000}hi {FFFFFF}all" gives
     * "<font color='#FF0000'>hi </font><font color='#FFFFFF'>all</font>".
     */
    public static String transfromColorsChat(String text) {
        Matcher matcher = CHAT_COLOR.matcher(text);
        // Matcher.appendReplacement and appendTail take a StringBuffer.
        StringBuffer html = new StringBuffer();
        boolean open = false;
        while (matcher.find()) {
            // "$1" in the replacement is group 1, the six hex digits, placed after '#'.
            matcher.appendReplacement(html, (open ? "</font>" : "") + "<font color='#$1'>");
            open = true;
        }
        matcher.appendTail(html);
        // Text without codes comes back unchanged, e.g. "hi" gives "hi"; a code at the very end,
        // as in "a{FF0000}", gives "a<font color='#FF0000'></font>".
        return open ? html.append("</font>").toString() : html.toString();
    }
}
