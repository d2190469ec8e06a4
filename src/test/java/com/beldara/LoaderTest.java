/*
 * Runs the loader screen against the stub server for each type it is started with. Type 0 installs
 * the files listed in files.json together with an unpacked archive. Type 2 downloads launcher.apk
 * and hands it to the package installer. Every run ends by starting the main screen: success
 * leaves type 3, while a failed download leaves type 0 and shows a toast.
 */
package com.beldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldara.launcher.activity.LoaderActivity;
import com.beldara.launcher.activity.MainActivity;
import com.beldara.roleplay.R;
import com.beldara.roleplay.core.Utils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoaderTest extends HostTest {

    @Test
    public void installLaysTheListedFilesAndTheUnpackedArchiveIntoTheGameFolder() throws Exception {
        Utils.setType(0);
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        TextView text = loader.findViewById(R.id.loader_text);
        // The text from loader.json arrives after setup, so it is awaited.
        await(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("Пока идёт загрузка"));

        // The file checks below follow without another wait, so this wait for the main screen also
        // waits out the install.
        assertEquals(MainActivity.class.getName(), started(loader).getComponent().getClassName());
        // The two texdb archives are the files that make the main screen count the game as
        // installed, as installGameFiles shows.
        for (String file : new String[]{"data/gta.dat", "models/fonts.txd", "texdb/gta_int.img", "texdb/gta3.img"}) {
            assertTrue(file, Files.exists(GAME.resolve(file)));
        }
        assertEquals(100, ((ProgressBar) loader.findViewById(R.id.loader_progress)).getProgress());
        assertTrue(((TextView) loader.findViewById(R.id.loader_status)).getText().toString().startsWith("Файлы: 3 из 3"));
        assertEquals(3, Utils.getType());
        assertTrue(loader.isFinishing());
    }

    @Test
    public void withoutLoaderTextsTheInstallGoesOn() throws Exception {
        // Without loader.json the install still goes on, and the text stays empty.
        Files.delete(SERVED.resolve("MOBILE/loader.json"));
        Utils.setType(0);
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(loader).getComponent().getClassName());
        assertTrue(Files.exists(GAME.resolve("texdb/gta3.img")));
        assertEquals("", ((TextView) loader.findViewById(R.id.loader_text)).getText().toString());
    }

    @Test
    public void aMissingLinkOrAServerDownShowsTheMessageAndReturns() throws Exception {
        String files = new String(Files.readAllBytes(SERVED.resolve("MOBILE/files.json")), "UTF-8");
        // Renames one entry to a file the stub lacks, so its download gets a 404.
        write(SERVED.resolve("MOBILE/files.json"), files.replace("models/fonts.txd", "models/missing.txd"));
        Utils.setType(0);
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(loader).getComponent().getClassName());
        // The message carries the full URL under MOBILE/game/ and the status code.
        assertEquals("Не удалось загрузить " + URL + "MOBILE/game/models/missing.txd (404)", ShadowToast.getTextOfLatestToast());
        // The type stays 0, so the next loader below tries the install again.
        assertEquals(0, Utils.getType());

        // With the server stopped the connection fails and another toast is shown; the next test's
        // serve() starts a new server.
        stopServer();
        loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(loader).getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Нет связи с сервером"));
    }

    @Test
    public void launcherUpdateIsDownloadedAndHandedToThePackageInstaller() throws Exception {
        Utils.setType(2);
        LoaderActivity loader = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        // The loader starts two activities, first the installer intent and then the main screen.
        Intent install = started(loader);
        assertEquals(MainActivity.class.getName(), started(loader).getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is offered through the app's provider as a content URI.
        assertEquals("content://com.beldara.roleplay.provider/files/launcher.apk", install.getDataString());
        // The saved apk must match the stub byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/server/MOBILE/launcher.apk")),
                Files.readAllBytes(GAME.resolve("launcher.apk"))));
        assertEquals(3, Utils.getType());
    }
}
