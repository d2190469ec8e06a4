/*
 * Each method works on the static state in core.Utils: the stored update flag, the game-file
 * checks, and the type handed to LoaderActivity. Messages are shown as long toasts.
 */
package com.beldara.launcher.service.impl;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.beldara.launcher.activity.LoaderActivity;
import com.beldara.launcher.service.ActivityService;
import com.beldara.roleplay.core.Utils;

public class ActivityServiceImpl implements ActivityService {

    /**
     * The state SplashActivity.CheckUpdateStatus stored.
     */
    @Override
    public boolean checkUpdate() {
        return Utils.getUpdateState();
    }

    @Override
    public boolean isGameInstalled() {
        // Both archives must exist; if either is missing the game counts as not installed.
        return Utils.getGameFile("texdb/gta_int.img") && Utils.getGameFile("texdb/gta3.img");
    }

    @Override
    public void showMessage(String message, Activity activity) {
        // Long toast, so the text stays a few seconds longer than a short one.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * LoaderActivity reads the type back with Utils.getType().
     */
    @Override
    public void startInstallGame(Activity activity, int type) {
        // The type must be set before the start, because LoaderActivity reads it in onCreate.
        Utils.setType(type);
        activity.startActivity(new Intent(activity, LoaderActivity.class));
    }
}
