/*
 * Prepares what every test class here shares: the device's fixed files path, storage access, the
 * launcher's static state and a local HTTP stub server. The fixed path is linked to this test's
 * Robolectric external files folder, and the static lists and flags are reset. The stub server
 * serves a fresh copy of stubs/server, and one process is reused for as long as its port answers.
 * Subclasses then drive background work with await and read the next started activity with
 * started.
 */
package com.beldara;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.beldara.launcher.other.Lists;
import com.beldara.roleplay.core.Utils;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part for every run: the device's files folder under the code's fixed path, storage
 * granted, the app's shared state as after a fresh start, and the launcher server's stand-in
 * (stubs/server, served by python3 -m http.server) up at launcher.url with a fresh copy of its files.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    /**
     * Tests redirect launcher.url through the system property, never this constant, so host() can
     * restore the address from here.
     */
    static final String URL = System.getProperty("launcher.url", "http://127.0.0.1:18080/");
    static final Path GAME = Paths.get("/storage/emulated/0/Android/data/com.beldara.roleplay/files");
    /** The files the stand-in serves; a test may change them, the next one gets them afresh. */
    static final Path SERVED = Paths.get(System.getProperty("java.io.tmpdir"), "beldara-launcher-server");
    /**
     * Assigned only when serve() starts the process itself, so it keeps whatever process an
     * earlier test started.
     */
    private static Process server;

    Application app;

    @Before
    public void host() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A device's getExternalFilesDir is the fixed path; Robolectric's is a folder of this test.
        Files.createDirectories(GAME.getParent());
        // deleteIfExists removes the link itself, not the folder an earlier test linked to, so the
        // new link can point at this test's folder.
        Files.deleteIfExists(GAME);
        Files.createSymbolicLink(GAME, app.getExternalFilesDir(null).toPath());
        Files.createDirectories(GAME.resolve("SAMP"));
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The launcher keeps its server and news lists and its type and update flags in static
        // fields, so they start empty, 3 and false here.
        Lists.slist = new ArrayList<>();
        Lists.nlist = new ArrayList<>();
        Utils.setType(3);
        Utils.setUpdateState(false);
        // Restores the address that some tests redirect, for example to the stub's empty/ folder
        // or to port 1.
        System.setProperty("launcher.url", URL);
        serve();
    }

    static void serve() throws Exception {
        if (Files.exists(SERVED)) {
            try (Stream<Path> old = Files.walk(SERVED)) {
                // Reverse order puts each path before its parent folder, because File.delete
                // leaves a folder that is not empty in place.
                old.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Path stubs = Paths.get("stubs/server");
        // Files.walk yields stubs/server itself first, and its empty relative path creates SERVED.
        // Each folder comes before its contents, and copying a folder only creates it, so the
        // files then land inside.
        try (Stream<Path> files = Files.walk(stubs)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, SERVED.resolve(stubs.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        int port = java.net.URI.create(URL).getPort();
        // A server still listening from an earlier test is reused, and it serves SERVED, whose
        // files were just replaced.
        if (portOpen(port)) {
            return;
        }
        // The log goes to SERVED's parent, so the cleanup at the start of the next serve() does
        // not delete it.
        server = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(port), "--bind", "127.0.0.1",
                "--directory", SERVED.toString()).redirectErrorStream(true)
                .redirectOutput(new File(SERVED.getParent().toFile(), "beldara-launcher-server.log")).start();
        // Stops the process when the test JVM exits, since nothing stops it between tests.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        await(() -> portOpen(port));
    }

    static void stopServer() throws InterruptedException {
        // Waiting for the exit leaves the port closed, so the next serve() starts a new process.
        server.destroy();
        server.waitFor();
    }

    static boolean portOpen(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes("UTF-8"));
    }

    /** The two texture archives that count the game as installed. */
    static void installGameFiles() throws IOException {
        write(GAME.resolve("texdb/gta_int.img"), "img");
        write(GAME.resolve("texdb/gta3.img"), "img");
    }

    /** Runs the main thread's work until the condition holds, for ten seconds at most. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs callbacks that background work posted to the main thread, so a
            // condition those callbacks set can hold.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, waiting for it. */
    static Intent started(Activity activity) {
        // peek leaves the intent queued and get removes it, so a second call returns the activity
        // that was started after it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
