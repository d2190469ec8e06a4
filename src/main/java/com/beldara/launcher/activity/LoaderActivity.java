/*
 * Chains jobs on one worker thread: runAsync runs a job there and posts its result or failure
 * through the main-thread handler to a listener. For type 0, the file list from getJson reaches
 * fileListListener, which sets the totals and queues installGame; installGame calls download for
 * each file and archive and unzips the archives. download adds to the byte and file counters, and
 * showProgress posts a snapshot to the progress bar and status line. Any failure ends in a toast
 * and the main screen, while success first sets type 3. Slider texts load on their own thread and
 * rotate on the same handler until onDestroy clears it.
 */
package com.beldara.launcher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.beldara.launcher.async.domain.AsyncTaskResult;
import com.beldara.launcher.async.listener.OnAsyncCriticalErrorListener;
import com.beldara.launcher.async.listener.OnAsyncNotCriticalErrorListener;
import com.beldara.launcher.async.listener.OnAsyncSuccessListener;
import com.beldara.launcher.async.listener.OnAsyncSuccessListenerWithResponse;
import com.beldara.launcher.config.Config;
import com.beldara.launcher.domain.LoaderSliderItemData;
import com.beldara.launcher.dto.response.ArchiveInfo;
import com.beldara.launcher.dto.response.FileInfo;
import com.beldara.launcher.dto.response.GameFileInfoDto;
import com.beldara.launcher.dto.response.LoaderSliderInfoResponseDto;
import com.beldara.launcher.error.apiException.ApiError;
import com.beldara.launcher.error.apiException.ApiException;
import com.beldara.launcher.service.ActivityService;
import com.beldara.launcher.service.impl.ActivityServiceImpl;
import com.beldara.roleplay.R;
import com.beldara.roleplay.core.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Installer and launcher updater. The type set before it opens (core.Utils.setType) says what it
 * does: 0 downloads the game's files and archives listed in files.json into the game folder, 2
 * downloads the new launcher and hands it to the system's package installer. The work runs off the
 * main thread; its results come back on the main thread through the async listeners.
 */
public class LoaderActivity extends AppCompatActivity {

    private static final String TAG = "LoaderActivity";
    /**
     * Delay between two slider texts: 4000 ms, so each text stays for four seconds.
     */
    private static final long SLIDER_PERIOD_MS = 4000L;

    /**
     * One thread runs the jobs one after another in the order they were submitted, so the
     * file-list fetch and the install never overlap; onDestroy shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Every view change and every listener call is posted here, so they all run on the main
     * thread; onDestroy clears it, which also ends the slider loop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * Set in onCreate before any job is queued, because runAsync's posted result uses it to show
     * error messages.
     */
    private ActivityService activityService;

    private ProgressBar progressBar;
    private TextView statusText;
    private TextView sliderText;
    /**
     * Filled and read only in runnables posted to the main handler.
     */
    private final List<LoaderSliderItemData> sliderItems = new ArrayList<>();
    /**
     * Grows by one per shown text; the modulo in showNextSliderText turns it into a list position.
     */
    private int sliderIndex;

    /**
     * Written by the worker thread only; the main thread gets copies through showProgress.
     */
    private long bytesDone, bytesTotal;
    /**
     * filesTotal is the file count plus the archive count for type 0, or 1 for the launcher
     * update; filesDone grows only when a download has been fully written.
     */
    private long filesDone, filesTotal;

    /**
     * Everything is in place: the type goes back to 3 (nothing to install) and the main screen opens.
     */
    private final OnAsyncSuccessListener successListener = () -> {
        // The type is reset before the main screen opens, so that screen reads type 3 and not the
        // type that started the install.
        Utils.setType(3);
        returnToMain();
    };

    /**
     * The file list or a download failed; its message has been shown.
     */
    private final OnAsyncCriticalErrorListener criticalErrorListener = this::returnToMain;

    /**
     * Missing slider texts are only logged; the install carries on and the slider stays empty.
     */
    private final OnAsyncNotCriticalErrorListener notCriticalErrorListener =
            () -> Log.i(TAG, "loader texts not available, going on without them");

    /**
     * The file list came: download what it lists.
     */
    private final OnAsyncSuccessListenerWithResponse<GameFileInfoDto> fileListListener = info -> {
        // Each archive counts as one download, so 10 files and 2 archives give a total of 12;
        // unzipping adds nothing to filesDone.
        filesTotal = info.getNumberoffile() + info.getNumberofzip();
        // If the list gives 0 or less, download takes the first response's Content-Length instead.
        bytesTotal = info.getGamesize();
        // The worker thread runs installGame; its true result is ignored, and success reaches
        // successListener on the main thread.
        runAsync(() -> {
            installGame(info);
            return true;
        }, done -> successListener.onSuccess());
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_loader);
        activityService = new ActivityServiceImpl();

        progressBar = findViewById(R.id.loader_progress);
        // showProgress sends a percentage, so the bar's range is 0 to 100.
        progressBar.setMax(100);
        statusText = findViewById(R.id.loader_status);
        sliderText = findViewById(R.id.loader_text);

        // Started before the switch so the texts can appear while the install runs; it does not
        // use the worker executor.
        loadSliderTexts();

        // The type is set by the caller before this screen starts, as
        // ActivityServiceImpl.startInstallGame does.
        switch (Utils.getType()) {
            case 0:
                // Fetching the list is the first job; on success fileListListener queues the
                // install as a second job on the same thread.
                runAsync(() -> getJson(Config.FILE_INFO_URL, GameFileInfoDto.class), fileListListener);
                break;
            case 2:
                // The launcher update is a single download, so the status line ends at 1 of 1.
                filesTotal = 1;
                // FileProvider.getUriForFile throws IllegalArgumentException for a file outside
                // the paths its provider exposes, so this folder must be covered by the provider
                // at getPackageName() + ".provider".
                File apk = new File(getExternalFilesDir(null), "launcher.apk");
                runAsync(() -> {
                    download(Config.URL_CLIENT, apk);
                    return apk;
                }, this::openPackageInstaller);
                break;
            default:
                // Any other type, such as 3, means there is nothing to download, so the main
                // screen opens at once.
                successListener.onSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending slider step and any queued progress or result posts, so none of them
        // run against this destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // Interrupts the running job and discards any queued ones.
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Runs the work on the worker thread and hands its result to the listener on the main thread.
     * A failure shows its message and goes to the critical error listener.
     */
    private <T> void runAsync(Callable<T> work, OnAsyncSuccessListenerWithResponse<T> listener) {
        executor.execute(() -> {
            AsyncTaskResult<T> result;
            try {
                // work.call() runs on the worker thread; its return value becomes the result
                // passed to the listener.
                result = new AsyncTaskResult<>(work.call());
            } catch (ApiException e) {
                result = new AsyncTaskResult<>(e);
            } catch (Exception e) {
                // Any other failure, such as an IOException from unzip or a runtime exception, is
                // wrapped with code 0.
                result = new AsyncTaskResult<>(apiException("Ошибка загрузки: " + e.getMessage(), 0));
            }
            // The lambda below needs an effectively final variable, and result is assigned in
            // several branches, so it is copied.
            AsyncTaskResult<T> done = result;
            handler.post(() -> {
                if (done.getException() != null) {
                    activityService.showMessage(done.getException().getMessage(), this);
                    // The critical path returns to the main screen without setting type 3, so the
                    // type that started the install stays set.
                    criticalErrorListener.onCriticalError();
                } else {
                    listener.onSuccess(done.getResult());
                }
            });
        });
    }

    /**
     * The texts are fetched on their own thread, so the install does not wait for them.
     */
    private void loadSliderTexts() {
        // A plain thread rather than the executor, so the texts never queue ahead of the file-list
        // fetch on the single worker.
        new Thread(() -> {
            try {
                LoaderSliderInfoResponseDto texts = getJson(Config.URL_LOADER_TEXTS, LoaderSliderInfoResponseDto.class);
                // The texts are added on the main thread, where showNextSliderText also reads
                // them.
                handler.post(() -> {
                    for (String text : texts.getTexts()) {
                        sliderItems.add(new LoaderSliderItemData(text));
                    }
                    showNextSliderText();
                });
            } catch (Exception e) {
                // Any failure, whether network, HTTP status or parsing, is reported only as a
                // non-critical error.
                handler.post(notCriticalErrorListener::onNotCriticalError);
            }
        }).start();
    }

    private void showNextSliderText() {
        // With no texts the loop is never started.
        if (sliderItems.isEmpty()) {
            return;
        }
        // With 3 texts the index runs 0, 1, 2, 3, and the modulo shows items 0, 1, 2, 0.
        sliderText.setText(sliderItems.get(sliderIndex++ % sliderItems.size()).getText());
        // The method reschedules itself, so the loop ends only when onDestroy clears the handler.
        handler.postDelayed(this::showNextSliderText, SLIDER_PERIOD_MS);
    }

    /**
     * Plain files are downloaded first, then the archives. The first failure throws and stops the
     * rest, and files already written stay on disk.
     */
    private void installGame(GameFileInfoDto info) throws ApiException, IOException {
        for (FileInfo file : info.getFiles()) {
            // The game path and the directory are joined by plain string concatenation, so any
            // separator between them must come from the values themselves.
            download(file.getLink(), new File(Config.GAME_PATH + file.getDirectory(), file.getName()));
        }
        for (ArchiveInfo archive : info.getArchive()) {
            // Each archive is downloaded into the cache folder, unpacked into the game folder, and
            // then deleted.
            File zip = new File(getCacheDir(), archive.getName());
            download(archive.getLink(), zip);
            unzip(zip, new File(Config.GAME_PATH + archive.getDirectory()));
            zip.delete();
        }
    }

    private <T> T getJson(String url, Class<T> type) throws ApiException {
        // Sends a GET request; try-with-resources closes the response on every path.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status becomes an ApiException that carries the HTTP code.
                throw apiException("Сервер не ответил на запрос " + url + " (" + response.code() + ")", response.code());
            }
            // Gson errors are not IOExceptions, so they pass through this catch; runAsync catches
            // them as a plain Exception.
            return gson.fromJson(response.body().charStream(), type);
        } catch (IOException e) {
            // Code 0 marks a failure that has no HTTP status.
            throw apiException("Нет связи с сервером: " + e.getMessage(), 0);
        }
    }

    /**
     * Downloads one file, counting its bytes into the progress.
     */
    private void download(String url, File target) throws ApiException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw apiException("Не удалось загрузить " + url + " (" + response.code() + ")", response.code());
            }
            // bytesTotal is 0 or less only when the list gave no size, or for the launcher update.
            // Only the first response's length is taken, and OkHttp gives -1 when it is unknown,
            // which showProgress shows as 0%.
            if (bytesTotal <= 0) {
                bytesTotal = response.body().contentLength();
            }
            // Creates any missing folders on the path to the target.
            target.getParentFile().mkdirs();
            // An existing file at the target is overwritten.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    bytesDone += n;
                    // A progress snapshot is posted after every chunk read, at most 64 KiB each.
                    showProgress();
                }
            }
            // The file is counted only after its last byte is written.
            filesDone++;
            showProgress();
        } catch (IOException e) {
            // Local write errors such as a failed FileOutputStream also end here and are wrapped
            // with code 0.
            throw apiException("Нет связи с сервером: " + e.getMessage(), 0);
        }
    }

    private void unzip(File zip, File directory) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[64 * 1024];
            // Each entry name is resolved against the target folder; existing files are
            // overwritten.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(directory, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // Within one entry, read returns -1 at that entry's end, not at the end of the
                    // archive.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private void showProgress() {
        // The values are copied on the calling thread, so the posted runnable shows them as they
        // were at this call.
        long done = bytesDone, total = bytesTotal, files = filesDone, allFiles = filesTotal;
        handler.post(() -> {
            // The multiplication runs in long before the division: 52428800 of 104857600 bytes
            // gives 5242880000 / 104857600 = 50%.
            progressBar.setProgress(total > 0 ? (int) (done * 100 / total) : 0);
            // Bytes are divided by 1048576 (2^20), so 52428800 bytes shows as 50.0 MB.
            statusText.setText(String.format(Locale.getDefault(), "Файлы: %d из %d, %.1f из %.1f МБ",
                    files, allFiles, done / 1048576.0, total / 1048576.0));
        });
    }

    /**
     * The new launcher goes to the system's package installer, which opens over the main screen.
     */
    private void openPackageInstaller(File apk) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apk);
        // successListener sets type 3, starts the main screen and finishes this one before the
        // installer is launched.
        successListener.onSuccess();
        // The read grant lets the installer open the content URI, which it could not read
        // otherwise.
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    private void returnToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack.
        finish();
    }

    /**
     * Wraps a message and a code in an ApiException, so runAsync treats it like a server error.
     */
    private static ApiException apiException(String message, int code) {
        ApiError error = new ApiError();
        error.setMessage(message);
        error.setErrorCode(code);
        return new ApiException(error);
    }
}
