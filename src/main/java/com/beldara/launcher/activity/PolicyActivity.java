/*
 * Builds the policy screen; a tap on accept requests both storage permissions with code 1000, and
 * the matching answer opens MainActivity.
 */
package com.beldara.launcher.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.beldara.roleplay.R;

/**
 * Shown by SplashActivity while storage permission is missing: accepting the policy asks for it,
 * and the answer, whatever it is, leads to the main screen.
 */
public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        // Request code 1000 ties this request to the check in onRequestPermissionsResult.
        findViewById(R.id.policy_accept).setOnClickListener(view -> ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000));
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
        super.onRequestPermissionsResult(code, perms, results);
        // Answers with other codes are ignored here. Whether the permissions were granted or
        // denied, the main screen opens and this one finishes.
        if (code == 1000) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
