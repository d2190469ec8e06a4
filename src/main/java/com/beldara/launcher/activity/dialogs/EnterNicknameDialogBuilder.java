/*
 * Everything happens in the constructor: it loads the current name from the settings file into the
 * edit field, shows the dialog, and on OK trims, checks, writes back and passes the name to the
 * fragment.
 */
package com.beldara.launcher.activity.dialogs;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.beldara.launcher.config.Config;
import com.beldara.launcher.fragment.SettingsFragment;
import com.beldara.launcher.messages.InfoMessages;
import com.beldara.launcher.service.impl.ActivityServiceImpl;
import com.beldara.roleplay.R;

import java.io.File;
import java.io.IOException;

import org.ini4j.Wini;

/**
 * Opens the nickname dialog over the settings screen. OK saves the name as [client] name in
 * settings.ini and shows it on the screen; an empty name is refused with a message.
 */
public class EnterNicknameDialogBuilder {

    public EnterNicknameDialogBuilder(SettingsFragment fragment) {
        Activity activity = fragment.getActivity();
        // The path is plain string concatenation of two Config values.
        File settings = new File(Config.GAME_PATH + Config.GAME_SETTINGS_DIRECTORY);

        EditText input = new EditText(activity);
        // If the file cannot be read, the field stays empty and the dialog still opens.
        try {
            input.setText(new Wini(settings).get("client", "name"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_nickname)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Trimming makes a name of spaces count as empty.
                    String nickname = input.getText().toString().trim();
                    if (nickname.isEmpty()) {
                        new ActivityServiceImpl().showMessage(InfoMessages.EMPTY_NICKNAME.getText(), activity);
                        // The file is left untouched, and the dialog still closes, since
                        // AlertDialog buttons dismiss it by default.
                        return;
                    }
                    try {
                        // The file is read again at OK time, so store() writes back every other
                        // key as it is now, with only [client] name changed.
                        Wini ini = new Wini(settings);
                        ini.put("client", "name", nickname);
                        ini.store();
                        // The screen is updated only after store() has succeeded; on an
                        // IOException the old name stays shown.
                        fragment.updateNicknameField(nickname);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
