/*
 * Launcher home screen for the game. onCreate creates the app's storage folders, fills the shared
 * server and news lists when either is empty, hides the system bars, starts a logcat child
 * process, wires the three navigation buttons and shows the monitoring fragment. Every click
 * branches on IsGameInstalled and activityService.checkUpdate: if files are missing it calls
 * startInstallGame with mode 0, if an update is pending it uses mode 2, and otherwise it opens the
 * game or the settings fragment. Fields are set in onCreate, so the click handlers rely on it
 * having run first.
 */
package com.beldara.launcher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beldara.launcher.fragment.MonitoringFragment;
import com.beldara.launcher.fragment.SettingsFragment;
import com.beldara.launcher.model.News;
import com.beldara.launcher.model.Servers;
import com.beldara.launcher.other.Lists;
import com.beldara.launcher.service.ActivityService;
import com.beldara.launcher.service.impl.ActivityServiceImpl;
import com.beldara.roleplay.R;
import com.beldara.roleplay.core.GTASA;
import com.beldara.roleplay.gui.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is the click listener for the play, settings and monitoring buttons, and onClick
 * sends each click on by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView monitoringImage, settingsImage, playImage, rouletteImage, donateImage;
    public LinearLayout monitoringButton, rouletteButton, donateButton, playButton, settingsButton, downloadbuttonstate;
    public FragmentManager fragmentManager;
    public SettingsFragment settingsFragment;
    public MonitoringFragment monitoringFragment;
    public FrameLayout navigation_layout;
    public TextView monitoringTV, rouletteTV, donateTV, settingsTV;
    private ActivityService activityService;
    private Animation animation;
    public LayoutInflater ltInflater;
    /**
     * Child logcat process started in onCreate and stopped in onDestroy; it lives no longer than
     * this activity.
     */
    private Process logcat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each name becomes a subfolder of the app's external files directory; mkdir runs only
        // when the folder is missing, so existing folders and their contents are left untouched.
        final String[] check = new String[]{"anim", "audio", "data", "models", "SAMP", "texdb", "logcat"};

        for (String s : check) {
            File file = new File(getBaseContext().getExternalFilesDir(s).toString());

            if (!file.exists())
                file.mkdir();
        }

        // UpdateServerNewsInfo replaces both lists, so if only one of them is empty the other is
        // rebuilt too. The lists are static, so a recreated activity in the same process skips
        // this.
        if (Lists.slist.isEmpty() || Lists.nlist.isEmpty())
            UpdateServerNewsInfo();

        // immersive sticky fullscreen, navigation bar hidden
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Absolute path to logcat.txt inside the logcat folder, built from the external storage
        // root plus the package's data path rather than from getExternalFilesDir.
        String path = Environment.getExternalStorageDirectory() + "/Android/data/com.beldara.roleplay/files/logcat/logcat.txt";

        // mirror the log into the app's logcat folder
        try {
            // Runs a separate logcat process that writes to the file at the path above, with
            // MyAppTAG at verbose and all other tags at debug and above. If the process cannot be
            // started, onCreate fails with a RuntimeException. onDestroy stops it.
            logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-f", path, "MyAppTAG:V", "*:D"});
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        activityService = new ActivityServiceImpl();

        ltInflater = getLayoutInflater();

        // One animation instance is loaded here and reused by every button click in onClick.
        animation = AnimationUtils.loadAnimation(this, R.anim.button_click);

        this.navigation_layout = findViewById(R.id.navigation_layout);
        this.downloadbuttonstate = findViewById(R.id.downloadbuttonstate);
        this.monitoringImage = this.findViewById(R.id.monitoringImage);
        this.settingsImage = this.findViewById(R.id.settingsImage);
        this.playImage = this.findViewById(R.id.playImage);
        this.monitoringButton = findViewById(R.id.monitoringButton);
        this.settingsButton = findViewById(R.id.settingsButton);
        this.playButton = findViewById(R.id.playButton);

        monitoringFragment = new MonitoringFragment();
        settingsFragment = new SettingsFragment();

        monitoringButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        // Registered recursively (true), so detaching a nested fragment also triggers the
        // callback. When the fragment tagged "monitoring" detaches, HideLayout is called on the
        // navigation layout; any other tag calls ShowLayout. For example, switching to settings
        // detaches monitoring and hides it, and switching back detaches settings and shows it
        // again.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                super.onFragmentDetached(fm, f);

                if (f.getTag().equals("monitoring"))
                    Utils.HideLayout(navigation_layout, false);
                else
                    Utils.ShowLayout(navigation_layout, false);
            }
        }, true);
        // The tag here must match the "monitoring" string checked in the detach callback.
        replaceFragment(monitoringFragment, "monitoring");

        // Background choice: installed with an update pending gives navigation_bottom_end,
        // installed and current gives navigation_bottom_none, and not installed also gives
        // navigation_bottom_end. checkUpdate is called twice, once for the log and once for the
        // branch.
        if (IsGameInstalled()) {
            Log.i("checkUpdateState", "checkUpdateState: " + activityService.checkUpdate());

            if (activityService.checkUpdate())
                this.downloadbuttonstate.setBackgroundResource(R.drawable.navigation_bottom_end);
            else downloadbuttonstate.setBackgroundResource(R.drawable.navigation_bottom_none);

        } else this.downloadbuttonstate.setBackgroundResource(R.drawable.navigation_bottom_end);
    }

    /**
     * Returns the inflater captured in onCreate; it is null if this is called before onCreate.
     */
    public LayoutInflater ltInflaterReturn() {
        return ltInflater;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three buttons fall through and do nothing. Each handled case starts
        // the shared click animation before acting.
        switch (view.getId()) {
            case R.id.monitoringButton:
                view.startAnimation(animation);
                onClickMonitoring();
                break;

            case R.id.playButton:
                view.startAnimation(animation);
                onClickPlay();
                break;

            case R.id.settingsButton:
                view.startAnimation(animation);
                onClickSettings();
                break;
        }
    }

    public void onClickPlay() {
        // The type is set to 3 before any check, so it is also set when the install flow starts
        // instead of the game.
        com.beldara.roleplay.core.Utils.setType(3);

        // Missing files start installation in mode 0, a pending update starts it in mode 2, and
        // only an installed, current game launches the GTASA activity.
        if (IsGameInstalled()) {
            if (activityService.checkUpdate())
                activityService.startInstallGame(this, 2);
            else
                startActivity(new Intent(this.getApplicationContext(), GTASA.class));
        } else activityService.startInstallGame(this, 0);
    }

    /**
     * Settings are reachable only once the game files exist; otherwise installation starts in mode
     * 0.
     */
    public void onClickSettings() {
        if (IsGameInstalled())
            replaceFragment(settingsFragment, "settings");
        else
            activityService.startInstallGame(this, 0);
    }

    /**
     * This button does not swap fragments. It only starts installation or an update when needed,
     * and when the game is installed and current it does nothing.
     */
    public void onClickMonitoring() {
        if (IsGameInstalled()) {
            if (activityService.checkUpdate())
                activityService.startInstallGame(this, 2);
        } else activityService.startInstallGame(this, 0);
    }

    /**
     * Resets four buttons to the inactive background, then marks the given layout active; the last
     * call wins if netLayout is one of the four.
     */
    public void setTextColor(LinearLayout netLayout) {
        monitoringButton.setBackgroundResource(R.drawable.navigation_item);
        settingsButton.setBackgroundResource(R.drawable.navigation_item);
        donateButton.setBackgroundResource(R.drawable.navigation_item);
        rouletteButton.setBackgroundResource(R.drawable.navigation_item);
        netLayout.setBackgroundResource(R.drawable.navigation_item_active);
    }

    /**
     * Static and destructive: both lists are replaced with new instances, so earlier entries are
     * lost and references to the old lists stop seeing changes. It then adds two servers and five
     * news items.
     */
    public static void UpdateServerNewsInfo() {
        Lists.slist = new ArrayList<>();
        Lists.nlist = new ArrayList<>();

        Lists.slist.add(new Servers("0", "1", "Saint-Louis", 0, 0)); //сент-луис
        Lists.slist.add(new Servers("1", "2", "Cleveland", 0, 0)); //кливленд

        Lists.nlist.add(new News("https://launcher.gameserver.example/MOBILE/history/history1.jpg", "", "https://community.gameserver.example/"));
        Lists.nlist.add(new News("https://launcher.gameserver.example/MOBILE/history/history2.jpg", "", "https://community.gameserver.example/"));
        Lists.nlist.add(new News("https://launcher.gameserver.example/MOBILE/history/history3.jpg", "", "https://community.gameserver.example/"));
        Lists.nlist.add(new News("https://launcher.gameserver.example/MOBILE/history/history4.jpg", "", "https://community.gameserver.example/"));
        Lists.nlist.add(new News("https://launcher.gameserver.example/MOBILE/history/history5.jpg", "", "https://community.gameserver.example/"));
    }

    /**
     * replace removes whatever is in the container, which detaches it and fires the navigation
     * callback. commit schedules the transaction, so it runs after this method returns.
     */
    public void replaceFragment(Fragment fragment, String name) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, name);
        transaction.commit();
    }

    private void performDonateButtonAction() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.gameserver.example/donate")));
    }

    private void performForumButtonAction() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://forum.gameserver.example/")));
    }

    /**
     * On API 23 and up it issues the request with code 2 and returns false; the user's answer
     * arrives through the activity's permission result callback.
     */
    public boolean isRecordAudioPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only when already granted or below API 23. A false result means a request with
     * code 1 is now pending.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Both texture archives must exist under a fixed absolute path. The first missing file is
     * logged and causes an immediate false.
     */
    private boolean IsGameInstalled() {
        String[] check = new String[]{"texdb/gta_int.img", "texdb/gta3.img"};

        for (String string : check) {
            String file = "/storage/emulated/0/Android/data/com.beldara.roleplay/files/" + string;

            if (!new File(file).exists()) {
                Log.i("IsGameInstalled", "file: " + "/storage/emulated/0/Android/data/com.beldara.roleplay/files/" + string + " is not exist. Returning");
                return false;
            }
        }

        return true;
    }

    /**
     * Calls onClickPlay once after 200 ms, on the Timer's own background thread.
     */
    private void startTimer() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onClickPlay();
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the logcat child process, so logging to the file ends with this activity.
        logcat.destroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
}
