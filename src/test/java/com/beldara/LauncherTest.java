/*
 * Checks the launcher screens against the stub server. This covers the splash's version check, its
 * list fetch and fallbacks, and the policy screen's permission request. On the main screen it
 * covers the folders, the download marker, the server and news rows, the saved server and the play
 * button. Each test builds activities after host() has reset the static state, waits on background
 * work with await, and reads drawables by resource id through shadows. marker, row and stroke are
 * the shared readers for the main screen.
 */
package com.beldara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldara.launcher.activity.LoaderActivity;
import com.beldara.launcher.activity.MainActivity;
import com.beldara.launcher.activity.PolicyActivity;
import com.beldara.launcher.activity.SplashActivity;
import com.beldara.launcher.model.News;
import com.beldara.launcher.model.Servers;
import com.beldara.launcher.other.Lists;
import com.beldara.roleplay.R;
import com.beldara.roleplay.core.GTASA;
import com.beldara.roleplay.core.Utils;

import java.nio.file.Files;

import org.ini4j.Wini;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends HostTest {

    @Test
    public void splashShowsVersionTakesTheServerListsAndOpensTheMainScreen() {
        // Set beforehand so the await below shows the version check clearing it with the stub's
        // files; anotherLauncherVersionIsAnUpdate shows a different served version setting it.
        Utils.setUpdateState(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("Версия лаунчера 0.0.2", ((TextView) splash.findViewById(R.id.LauncherVersion)).getText().toString());
        // One condition waits for both lists, two servers and three news items, and for the
        // cleared update flag.
        await(() -> Lists.slist.size() == 2 && Lists.nlist.size() == 3 && !Utils.getUpdateState());
        assertEquals("Cleveland", Lists.slist.get(1).getName());
        for (Servers server : Lists.slist) {
            // Only the range 10 to 49 is checked, not an exact ping.
            assertTrue(server.getPing() >= 10 && server.getPing() <= 49);
        }
        // The image address is the served base URL plus the item's path, so it follows
        // launcher.url.
        assertEquals(URL + "MOBILE/history/history1.png", Lists.nlist.get(0).getImageUrl());
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void anotherLauncherVersionIsAnUpdate() throws Exception {
        // Only the served copy changes; the next serve() restores the stub file.
        write(SERVED.resolve("MOBILE/information.json"), "[{\"version\":\"0.0.3\"}]");
        SplashActivity.CheckUpdateStatus();
        await(Utils::getUpdateState);
    }

    @Test
    public void emptyListsFromTheServerGiveTheSplashFallbacks() {
        // The stub's empty/ folder gives empty lists, so the splash falls back to its own two
        // servers and five news items, with ping 0.
        System.setProperty("launcher.url", URL + "empty/");
        SplashActivity.UpdateServerNewsInfo();
        await(() -> Lists.slist.size() == 2 && Lists.nlist.size() == 5);
        assertEquals("Saint-Louis", Lists.slist.get(0).getName());
        assertEquals(0, Lists.slist.get(0).getPing());
    }

    @Test
    public void withTheServerDownTheMainScreenHasItsOwnFallbackLists() {
        // Nothing listens on port 1, so every request fails; host() restores the address for the
        // next test.
        System.setProperty("launcher.url", "http://127.0.0.1:1/");
        SplashActivity.UpdateServerNewsInfo();
        // Built without waiting for any fetch, so its two rows come from the main screen's own
        // fallback.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView servers = main.findViewById(R.id.ourServersRV);
        assertEquals(2, servers.getAdapter().getItemCount());
        assertEquals("https://community.gameserver.example/", Lists.nlist.get(0).getUrl());
    }

    @Test
    public void withoutStoragePermissionThePolicyScreenAsksForItThenOpensTheMainScreen() {
        // Overrides the grant from host(), so the splash takes the policy path and finishes.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PolicyActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        policy.findViewById(R.id.policy_accept).performClick();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The same code 1000 is used below when the result is delivered by hand.
        assertEquals(1000, shadowOf(policy).getLastRequestedPermission().requestCode);
        assertArrayEquals(storage, shadowOf(policy).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(storage);
        // Both results are 0, meaning granted, so the policy screen starts the main screen and
        // finishes.
        policy.onRequestPermissionsResult(1000, storage, new int[]{0, 0});
        assertEquals(MainActivity.class.getName(), started(policy).getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void mainScreenMakesTheGameFoldersMirrorsTheLogAndShowsMonitoring() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With nothing installed, the main screen creates each game folder; SAMP already exists
        // from host().
        for (String folder : new String[]{"anim", "audio", "data", "models", "SAMP", "texdb", "logcat"}) {
            assertTrue(folder, Files.isDirectory(GAME.resolve(folder)));
        }
        // The log file may appear later than the folders, so it is awaited.
        await(() -> Files.exists(GAME.resolve("logcat/logcat.txt")));
        assertTrue(main.fragmentManager.findFragmentByTag("monitoring").isVisible());
        assertEquals(View.VISIBLE, main.navigation_layout.getVisibility());
        // Without the texture archives the marker uses the end drawable and the update mark is
        // visible.
        assertEquals(R.drawable.navigation_bottom_end, marker(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.isUpdate).getVisibility());
    }

    @Test
    public void downloadMarkerShowsOnlyWhatIsLeftToDo() throws Exception {
        installGameFiles();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both archives present and no update pending: the marker is none and the update mark is
        // INVISIBLE.
        assertEquals(R.drawable.navigation_bottom_none, marker(main));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.isUpdate).getVisibility());

        Utils.setUpdateState(true);
        // A new activity is built so that it reads the changed update state when it is created.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.navigation_bottom_end, marker(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.isUpdate).getVisibility());
    }

    @Test
    public void monitoringListsTheServerRowsAndNewsAndSavesTheTappedServer() throws Exception {
        // The served lists are fetched first, so the rows show stub data such as 312 online for
        // the first server.
        SplashActivity.UpdateServerNewsInfo();
        await(() -> Lists.slist.size() == 2 && Lists.nlist.size() == 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View first = row(main, R.id.ourServersRV, 0), second = row(main, R.id.ourServersRV, 1);

        assertEquals("Saint-Louis", ((TextView) first.findViewById(R.id.firstName)).getText().toString());
        assertEquals("312", ((TextView) first.findViewById(R.id.online)).getText().toString());
        assertEquals(String.valueOf(Lists.slist.get(1).getPing()), ((TextView) second.findViewById(R.id.onlineTotal)).getText().toString());
        // getCreatedFromResId tells which drawable resource the icon came from; the second server
        // gets servericon_2.
        assertEquals(R.drawable.servericon_2, shadowOf(((ImageView) second.findViewById(R.id.secondName)).getDrawable()).getCreatedFromResId());

        // Tapping the second row saves its position, 1, as server under [client] in
        // SAMP/settings.ini and moves the active stroke to that row.
        second.findViewById(R.id.container).performClick();
        assertEquals("1", new Wini(GAME.resolve("SAMP/settings.ini").toFile()).get("client", "server"));
        assertEquals(R.drawable.server_stroke_active, stroke(second));
        assertEquals(R.drawable.server_stroke_inactive, stroke(first));

        // A fresh activity reads the saved index back from the file, so the second row is active
        // again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.server_stroke_active, stroke(row(again, R.id.ourServersRV, 1)));
        assertEquals(R.drawable.server_stroke_inactive, stroke(row(again, R.id.ourServersRV, 0)));

        View news = row(again, R.id.newsRV, 0);
        assertEquals("Открытие сервера Cleveland", ((TextView) news.findViewById(R.id.newsTitle)).getText().toString());
        ImageView image = news.findViewById(R.id.newsImage);
        // The click waits until the news image has a drawable.
        await(() -> image.getDrawable() != null);
        news.performClick();
        Intent link = started(again);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // News rows open their served link through an ACTION_VIEW intent.
        assertEquals("http://127.0.0.1:18080/news/1", link.getDataString());
        again.findViewById(R.id.newsRVV).performClick();
        assertEquals("https://video.example/trailer", started(again).getDataString());
    }

    @Test
    public void savedServerStaysOnItsOwnRowWhenTheListScrollsAndATapSavesWithoutTheSettingsFolder() throws Exception {
        for (int i = 0; i < 30; i++) {
            // Both lists are filled by hand, without a fetch, and thirty servers are more than fit
            // on the screen, so row views get reused.
            Lists.slist.add(new Servers(String.valueOf(i), "1", "Server " + i, 0, 0));
        }
        Lists.nlist.add(new News(URL + "MOBILE/history/history1.png", "", URL));
        // Index 0 is saved before the activity starts, so row 0 begins active.
        write(GAME.resolve("SAMP/settings.ini"), "[client]\nserver = 0\n");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.server_stroke_active, stroke(row(main, R.id.ourServersRV, 0)));

        RecyclerView servers = main.findViewById(R.id.ourServersRV);
        for (int i = 0; i < 30; i++) {
            // Thirty scrolls of 100 pixels move row 0 off the screen and hand its view to later
            // rows.
            servers.scrollBy(0, 100);
        }
        assertNull(servers.findViewHolderForAdapterPosition(0));
        for (int i = 0; i < servers.getChildCount(); i++) {
            // No reused view may keep row 0's active stroke.
            assertEquals(R.drawable.server_stroke_inactive, stroke(servers.getChildAt(i)));
        }

        // Removing the file and its folder shows that a tap recreates both before saving.
        Files.delete(GAME.resolve("SAMP/settings.ini"));
        Files.delete(GAME.resolve("SAMP"));
        View tapped = servers.getChildAt(0);
        // The adapter position is what gets saved, not the child's index among the visible rows.
        int position = servers.getChildAdapterPosition(tapped);
        tapped.findViewById(R.id.container).performClick();
        assertEquals(String.valueOf(position), new Wini(GAME.resolve("SAMP/settings.ini").toFile()).get("client", "server"));
        // Waits for the relayout that the tap requested before the strokes are checked.
        await(() -> !servers.isLayoutRequested());
        for (int i = 0; i < servers.getChildCount(); i++) {
            View row = servers.getChildAt(i);
            assertEquals(servers.getChildAdapterPosition(row) == position ? R.drawable.server_stroke_active
                    : R.drawable.server_stroke_inactive, stroke(row));
        }
    }

    @Test
    public void playOpensTheInstallerTheUpdaterOrTheGame() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nothing installed, play opens the loader with type 0, and so does the settings
        // button.
        main.playButton.performClick();
        assertEquals(LoaderActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(0, Utils.getType());
        // Reset to 3 so the settings click is seen setting 0 itself.
        Utils.setType(3);
        main.settingsButton.performClick();
        assertEquals(LoaderActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(0, Utils.getType());

        installGameFiles();
        // Installed with an update pending, play gives the loader type 2.
        Utils.setUpdateState(true);
        main.playButton.performClick();
        assertEquals(LoaderActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(2, Utils.getType());

        Utils.setUpdateState(false);
        // Installed and up to date, play starts GTASA directly with type 3.
        main.playButton.performClick();
        assertEquals(GTASA.class.getName(), started(main).getComponent().getClassName());
        assertEquals(3, Utils.getType());
    }

    static int marker(MainActivity main) {
        // Compares the resource id that the marker's background was created from.
        return shadowOf(main.downloadbuttonstate.getBackground()).getCreatedFromResId();
    }

    static View row(MainActivity main, int list, int position) {
        RecyclerView recycler = main.findViewById(list);
        // Returns once that row is laid out, or fails after ten seconds.
        await(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static int stroke(View row) {
        return shadowOf(row.findViewById(R.id.serverimage_stroke).getBackground()).getCreatedFromResId();
    }
}
