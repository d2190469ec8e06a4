/*
 * Shows a full-screen splash with the launcher version, then moves on to the main screen or to the
 * policy screen depending on storage permissions. While the splash is showing, it asks the remote
 * API for the current version, the server list and the news list through Retrofit. The results go
 * into static state in Utils and Lists. Because the requests are asynchronous, MainActivity can
 * start before they finish. The shared lists are replaced empty at the start of each refresh and
 * filled in later by the callbacks.
 */
package com.beldara.launcher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldara.launcher.config.Config;
import com.beldara.launcher.model.Information;
import com.beldara.launcher.model.News;
import com.beldara.launcher.model.Servers;
import com.beldara.launcher.other.Interface;
import com.beldara.launcher.other.Lists;
import com.beldara.launcher.service.ActivityService;
import com.beldara.launcher.service.impl.ActivityServiceImpl;
import com.beldara.roleplay.R;
import com.beldara.roleplay.core.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadLocalRandom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity {
    public static TextView LauncherVersion;
    private ActivityService activityService;
    public static ArrayList<Servers> slist;
    private final Timer timer = new Timer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        View decorView = getWindow().getDecorView();
        // These flags hide both the status and navigation bars and lay the content out beneath
        // them. IMMERSIVE_STICKY makes bars revealed by a swipe hide themselves again.
        int uiOptions = (View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        decorView.setSystemUiVisibility(uiOptions);

        // This is fired before anything else, so the update check runs in parallel with the splash
        // delay.
        CheckUpdateStatus();

        activityService = new ActivityServiceImpl();

        LauncherVersion = findViewById(R.id.LauncherVersion);

        String version = "Версия лаунчера " + Config.LAUNCHER_VERSION;

        LauncherVersion.setText(version);

        // Lists holds static fields, so data already fetched earlier in the same process is
        // reused. A refetch happens only when either list is empty.
        if (Lists.slist.isEmpty() || Lists.nlist.isEmpty()) {
            UpdateServerNewsInfo();
        }
        // Before API 23 storage permissions are granted at install, so the timer starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean hasReadPermission =
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED;
            boolean hasWritePermission =
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED;

            if (hasReadPermission && hasWritePermission) {
                startTimer();
            } else {
                // If either permission is missing, no timer is scheduled. Control passes to
                // PolicyActivity and the splash closes.
                Intent intent = new Intent(this, PolicyActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            startTimer();
        }
    }

    /**
     * This can be called without an activity. The base URL comes from the launcher.url system
     * property, or the built-in address when the property is unset.
     */
    public static void CheckUpdateStatus() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("launcher.url", "https://launcher.project.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Interface api = retrofit.create(Interface.class);

        Call<List<Information>> call = api.getInformation();

        call.enqueue(new Callback<List<Information>>() {
            @Override
            public void onResponse(Call<List<Information>> call, Response<List<Information>> response) {
                List<Information> list = response.body();
                // An error response or an empty body leaves the update state as it was.
                if (list == null) {
                    return;
                }

                // Each entry overwrites the state, so the last one decides. For example, with
                // versions ["0.9", LAUNCHER_VERSION], the loop ends with setUpdateState(false).
                // With an empty list the state is untouched.
                for (Information information : list) {
                    System.out.println("HostActiveLauncherVersion: " + information.getVersion());
                    if (Config.LAUNCHER_VERSION.equals(information.getVersion())) {
                        Utils.setUpdateState(false);
                    } else {
                        Utils.setUpdateState(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Information>> call, Throwable t) {
                System.out.println("Error to get CheckUpdateStatus: " + call + " | " + t);
            }
        });

    }

    public static void UpdateServerNewsInfo() {

        // Both lists are swapped for new empty ones before any reply arrives. Readers see empty
        // lists until the callbacks add to them, and see them stay empty if a call fails.
        Lists.slist = new ArrayList<>();
        Lists.nlist = new ArrayList<>();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("launcher.url", "https://launcher.project.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Interface api = retrofit.create(Interface.class);

        Call<List<Servers>> callServers = api.getServers();

        callServers.enqueue(new Callback<List<Servers>>() {
            @Override
            public void onResponse(Call<List<Servers>> callServers, Response<List<Servers>> response) {
                List<Servers> list = response.body();

                if (list != null) {
                    for (Servers server : list) {
                        // Each server is copied field by field. The fifth argument is a random int
                        // from 10 to 49 inclusive, because nextInt excludes its upper bound.
                        Lists.slist.add(new Servers(server.getServerID(), server.getDopname(), server.getName(),
                                server.getOnline(), ThreadLocalRandom.current().nextInt(10, 50)));
                    }
                }

                // Fallback servers when the server list is empty
                if (Lists.slist.isEmpty()) {
                    // These defaults are added only when a response arrives with no usable
                    // entries. onFailure adds nothing, so a network error leaves slist empty.
                    Lists.slist.add(new Servers("0", "1", "Saint-Louis", 0, 0));
                    Lists.slist.add(new Servers("1", "2", "Cleveland", 0, 0));
                }
            }

            @Override
            public void onFailure(Call<List<Servers>> callServers, Throwable t) {
            }
        });

        Call<List<News>> callNews = api.getNews();

        callNews.enqueue(new Callback<List<News>>() {
            @Override
            public void onResponse(Call<List<News>> callNews, Response<List<News>> response) {
                List<News> list = response.body();

                if (list != null) {
                    for (News news : list) {
                        // Entries are appended in response order. If the body is null, the
                        // fallback below fills the list.
                        Lists.nlist.add(new News(news.getImageUrl(), news.getTitle(), news.getUrl()));
                    }
                }

                // Fallback news when the news list is empty
                if (Lists.nlist.isEmpty()) {
                    Lists.nlist.add(new News("https://launcher.project.example/MOBILE/history/history1.jpg", "", "https://vk.com/projectgroup"));
                    Lists.nlist.add(new News("https://launcher.project.example/MOBILE/history/history2.jpg", "", "https://vk.com/projectgroup"));
                    Lists.nlist.add(new News("https://launcher.project.example/MOBILE/history/history3.jpg", "", "https://vk.com/projectgroup"));
                    Lists.nlist.add(new News("https://launcher.project.example/MOBILE/history/history4.jpg", "", "https://vk.com/projectgroup"));
                    Lists.nlist.add(new News("https://launcher.project.example/MOBILE/history/history5.jpg", "", "https://vk.com/projectgroup"));
                }
            }

            @Override
            public void onFailure(Call<List<News>> callNews, Throwable t) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
        super.onRequestPermissionsResult(code, perms, results);
        // Only request code 1000 is handled. Results for any other code are passed to super and
        // otherwise ignored.
        if (code == 1000) {
            startLauncher();
        }
    }

    private void startLauncher() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public static boolean isOnline(Context ctx) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // This is false when there is no active network, and true while a connection is still
        // being set up.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    private void startTimer() {
        // Runs on the Timer's own thread after 2.5 s, so startLauncher is called off the main
        // thread; onDestroy cancels it, so a splash that was left starts nothing.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startLauncher();
            }
        }, 2500L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled Timer cannot schedule again. Each activity instance creates its own final
        // Timer, so a recreated splash starts fresh.
        timer.cancel();
    }

}
