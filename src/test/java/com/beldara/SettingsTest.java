/*
 * Tests the settings screen, opened from the main screen with the game installed and a
 * settings.ini holding a name and fps 60. Each change is read back from SAMP/settings.ini through
 * Wini. Some changes are also read from a new fragment instance to show that the screen loads the
 * file again. enterNickname answers the nickname dialog by finding its EditText and pressing the
 * positive button.
 */
package com.beldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beldara.launcher.activity.LoaderActivity;
import com.beldara.launcher.activity.MainActivity;
import com.beldara.launcher.fragment.SettingsFragment;
import com.beldara.roleplay.R;
import com.beldara.roleplay.core.Utils;

import java.io.File;
import java.nio.file.Files;

import org.ini4j.Wini;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends HostTest {

    MainActivity main;

    @Before
    public void openSettings() throws Exception {
        // With both archives present, the settings button opens settings instead of the loader.
        installGameFiles();
        write(GAME.resolve("SAMP/settings.ini"), "[client]\nname = Sam_Stone\n\n[gui]\nfps = 60\n");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.settingsButton.performClick();
        // The fragment becomes visible only after the main looper runs, so it is awaited.
        await(() -> main.settingsFragment.isVisible());
    }

    @Test
    public void nicknameIsShownAndChangedThroughTheDialogButNeverEmptied() throws Exception {
        TextView nickname = main.findViewById(R.id.nick_edit);
        assertEquals("Sam_Stone", nickname.getText().toString());

        nickname.performClick();
        enterNickname("Nick_Newman");
        assertEquals("Nick_Newman", nickname.getText().toString());
        assertEquals("Nick_Newman", ini().get("client", "name"));

        nickname.performClick();
        // A name of only spaces counts as empty: a toast is shown, and both the field and the file
        // keep the previous name.
        enterNickname("  ");
        assertEquals("Ник не может быть пустым", ShadowToast.getTextOfLatestToast());
        assertEquals("Nick_Newman", nickname.getText().toString());
        assertEquals("Nick_Newman", ini().get("client", "name"));
    }

    @Test
    public void eachSwitchIsSavedAtOnceAndShownAgain() throws Exception {
        SettingsFragment settings = main.settingsFragment;
        // fps 60 in the file shows as off; turning it on writes 90 and turning it off writes 60
        // back.
        assertFalse(settings.swOnOfffps.isChecked());
        settings.swOnOfffps.performClick();
        // The fpsstate switch writes debug under [client]; the timestamp and radarrect switches
        // write their own keys, each as 1 when on.
        settings.swOnOfffpsstate.performClick();
        settings.swOnOfftimestamp.performClick();
        settings.swOnOffradarrect.performClick();
        Wini ini = ini();
        assertEquals("90", ini.get("gui", "fps"));
        assertEquals("1", ini.get("client", "debug"));
        assertEquals("1", ini.get("client", "timestamp"));
        assertEquals("1", ini.get("gui", "radarrect"));
        settings.swOnOfffps.performClick();
        assertEquals("60", ini().get("gui", "fps"));

        // A new fragment instance shows what was written: fps off and radarrect on.
        main.replaceFragment(new SettingsFragment(), "settings");
        await(() -> main.findViewById(R.id.swOnOfffps) != null);
        assertFalse(((SettingsFragment) main.fragmentManager.findFragmentByTag("settings")).swOnOfffps.isChecked());
        assertTrue(((SettingsFragment) main.fragmentManager.findFragmentByTag("settings")).swOnOffradarrect.isChecked());
    }

    @Test
    public void resetWritesDefaultsOnlyForAnInstalledGameThatHasSettings() throws Exception {
        View reset = main.findViewById(R.id.resetSettings);
        reset.performClick();
        // Without gta_sa.set, the reset only shows a toast.
        assertEquals("Настройки уже стандартные", ShadowToast.getTextOfLatestToast());

        // With gta_sa.set present, the reset rewrites the four keys and updates the switches,
        // which undoes the radarrect change just made.
        write(GAME.resolve("gta_sa.set"), "set");
        main.settingsFragment.swOnOffradarrect.performClick();
        reset.performClick();
        assertEquals("Настройки сброшены", ShadowToast.getTextOfLatestToast());
        Wini ini = ini();
        assertEquals("90", ini.get("gui", "fps"));
        assertEquals("0", ini.get("client", "debug"));
        assertEquals("1", ini.get("client", "timestamp"));
        assertEquals("0", ini.get("gui", "radarrect"));
        assertFalse(main.settingsFragment.swOnOffradarrect.isChecked());

        // Without one archive the game no longer counts as installed, so the reset is refused with
        // a toast.
        Files.delete(GAME.resolve("texdb/gta3.img"));
        reset.performClick();
        assertEquals("Сначала установите игру", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reinstallLinksAndBackHome() {
        // Reinstall opens the loader with type 0, the type that installs.
        main.findViewById(R.id.reinstallGame).performClick();
        assertEquals(LoaderActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(0, Utils.getType());

        main.findViewById(R.id.vk_icon).performClick();
        assertEquals("https://social.example/community", started(main).getDataString());
        main.findViewById(R.id.telegram_icon).performClick();
        assertEquals("https://messenger.example/community", started(main).getDataString());
        main.findViewById(R.id.discord_icon).performClick();
        assertEquals("https://chat.example/invite/community", started(main).getDataString());

        // Navigation is hidden while settings is shown and comes back with the monitoring
        // fragment.
        assertEquals(View.GONE, main.navigation_layout.getVisibility());
        main.findViewById(R.id.btn_backhome).performClick();
        await(() -> main.fragmentManager.findFragmentByTag("monitoring") != null
                && main.fragmentManager.findFragmentByTag("monitoring").isVisible());
        assertEquals(View.VISIBLE, main.navigation_layout.getVisibility());
    }

    void enterNickname(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // find searches the dialog's view tree for its first EditText.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper once, so the click's effects are in place before the caller checks
        // them.
        await(() -> true);
    }

    static Wini ini() throws Exception {
        // Each call reads the file again, so it sees values written after an earlier read.
        return new Wini(new File(GAME.resolve("SAMP/settings.ini").toString()));
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first: the view itself is tested before its children in order, and null comes back
        // when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
