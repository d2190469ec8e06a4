package com.beldara.roleplay.gui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldara.roleplay.R;
import com.beldara.roleplay.gui.util.Utils;
import com.nvidia.devtech.NvEventQueueActivity;

/**
 * On-screen chat keyboard. The typed text lives in ChatList, and one of three layouts (English,
 * Russian, symbols) is shown at a time.
 */
public class Keyboard implements View.OnTouchListener {
	private String ChatList = "";
	/**
	 * Holds "EN", "RU" or "123" and names the layout currently shown.
	 */
	private String keyboardstate = "EN";
	/**
	 * The language to go back to when leaving the symbols layout. It keeps its value while "123"
	 * is shown.
	 */
	private String lastLanguage = "EN";
	/**
	 * Decides the case of typed characters in AddInputCharacter.
	 */
	private boolean CapsLockState = false;
	private Activity aactivity;
	private ConstraintLayout keyboard_layout;

	public void ShowKeyboard() {
		// The command list is hidden on every show, even if the restored text starts with "/".
		Utils.HideLayout((TextView)aactivity.findViewById(R.id.command_list), false); //скрыть лэйаут с командами
		((TextView) aactivity.findViewById(R.id.input_list)).setText(ChatList);
		Utils.ShowLayout(keyboard_layout, true);
	}

	public void CloseKeyboard() {
		Utils.HideLayout(keyboard_layout, true);
		NvEventQueueActivity.getInstance().CloseKeyBoard();
		// Cleared after closing, so the next ShowKeyboard starts with an empty input line.
		ChatList ="";
	}

	public void SendMessage(final String msg) { //функция отправки сообщения
		Utils.HideLayout(keyboard_layout, true);
		// The length check comes first because charAt(0) would throw on an empty message.
		if (ChatList.length() > 0 && Character.toString(ChatList.charAt(0)).equals("/")) { //если сообщение является командой
		}
		else { //если сообщение является просто текстом
		}
		// Cleared whichever branch ran, so each send starts a new line.
		ChatList = "";
	}

	/**
	 * Toggles between the symbols layout and the last language layout. The label reads "ABC" while
	 * symbols are shown and "123" otherwise.
	 */
	public void symbols_keyboard() {
		if (keyboardstate != ("123")) {
			keyboardstate = "123";
			((TextView)aactivity.findViewById(R.id.keyboard_symbols_text)).setText("ABC");
			Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.english_keyboard), false);
			Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.russian_keyboard), false);
			Utils.ShowLayout((LinearLayout)aactivity.findViewById(R.id.symbols_keyboard), false);
		}
		else {
			((TextView)aactivity.findViewById(R.id.keyboard_symbols_text)).setText("123");
			// Only "EN" and "RU" are handled, so any other lastLanguage leaves the layouts
			// unchanged.
			if (lastLanguage == ("EN")) {
				keyboardstate = "EN";
				Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.symbols_keyboard), false);
				Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.russian_keyboard), false);
				Utils.ShowLayout((LinearLayout)aactivity.findViewById(R.id.english_keyboard), false);
			}
			else if (lastLanguage == ("RU")) {
				keyboardstate = "RU";
				Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.symbols_keyboard), false);
				Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.english_keyboard), false);
				Utils.ShowLayout((LinearLayout)aactivity.findViewById(R.id.russian_keyboard), false);
			}
		}
	}

	/**
	 * The language label always shows the language the next press switches to. For example, after
	 * moving from EN to RU it reads "EN".
	 */
	public void language_keyboard() {
		if (keyboardstate != ("123")) {
			((TextView)aactivity.findViewById(R.id.keyboard_symbols_text)).setText("123");
			if (lastLanguage == ("RU")){
				((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setText("RU");
				lastLanguage = "EN";
				keyboardstate = "EN";
				Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.symbols_keyboard), false);
				Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.russian_keyboard), false);
				Utils.ShowLayout((LinearLayout)aactivity.findViewById(R.id.english_keyboard), false);
			}
			else if (lastLanguage == ("EN")){
				((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setText("EN");
				lastLanguage = "RU";
				keyboardstate = "RU";
				Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.symbols_keyboard), false);
				Utils.HideLayout((LinearLayout)aactivity.findViewById(R.id.english_keyboard), false);
				Utils.ShowLayout((LinearLayout)aactivity.findViewById(R.id.russian_keyboard), false);
			}
		}

		else {
			if (lastLanguage==("RU")) {
				lastLanguage = "EN";
				((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setText("RU");
			}
			else if (lastLanguage==("EN")){
				lastLanguage = "RU";
				((TextView)aactivity.findViewById(R.id.keyboard_language_text)).setText("EN");
			}
		}
	}

	/**
	 * Case follows CapsLockState, not the all-caps look of the key labels.
	 */
	public void AddInputCharacter(String symbol) {
		if (CapsLockState) {
			symbol =  symbol.toUpperCase();
		} else {
			symbol =  symbol.toLowerCase();
		}
		ChatList = String.format("%s%s", ChatList, symbol);
		((TextView)aactivity.findViewById(R.id.input_list)).setText(ChatList);
		// A leading "/" marks a command, so the command list is shown while the text starts with
		// it.
		if(Character.toString(ChatList.charAt(0)).equals("/")){ Utils.ShowLayout((TextView)aactivity.findViewById(R.id.command_list), false); }
		else{ Utils.HideLayout((TextView)aactivity.findViewById(R.id.command_list), false); }
	}

	/**
	 * Does nothing on empty input.
	 */
	public void RemoveLastCharacret() {
		if (ChatList.length() > 0) {
			ChatList = ChatList.substring(0, ChatList.length() - 1);
			((TextView)aactivity.findViewById(R.id.input_list)).setText(ChatList);
			// Only the last character is removed, so a leading "/" goes away only when the text
			// becomes empty. That is the only case that hides the command list here.
			if (ChatList.length() == 0) {Utils.HideLayout((TextView)aactivity.findViewById(R.id.command_list), false);}
		}
	}

	/**
	 * Changes only how the letter keys look. It does not change CapsLockState, so the case of
	 * typed text is unaffected.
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
}
