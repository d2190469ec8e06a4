/*
 * Walks the launcher's first start end to end against the stub server and prints what each screen
 * shows instead of asserting it. Storage is denied first so the splash goes to the policy screen.
 * Each next activity is built from the intent the previous one started. The main screen is built
 * only after the splash's fetch has filled both lists.
 */
package com.beldara;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldara.launcher.activity.MainActivity;
import com.beldara.launcher.activity.PolicyActivity;
import com.beldara.launcher.activity.SplashActivity;
import com.beldara.launcher.other.Lists;
import com.beldara.roleplay.R;
import com.beldara.roleplay.core.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): opens the launcher as a new user would, with the launcher server's stand-in
 * up, follows it from the splash through the policy screen to the main screen, and prints what
 * each screen shows.
 */
public class LauncherStart extends HostTest {

    @Test
    public void start() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With storage denied, the splash starts the policy screen instead of the main one.
        shadowOf(app).denyPermissions(storage);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("Splash", text(splash, R.id.LauncherVersion));

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, started(splash)).setup().get();
        show("Policy", text(policy, R.id.policy_text) + " [" + text(policy, R.id.policy_accept) + "]");
        policy.findViewById(R.id.policy_accept).performClick();
        shadowOf(app).grantPermissions(storage); // the system's permission dialog, answered "allow"
        // Delivers the permission result by hand with request code 1000, the code the policy
        // screen asks with. Both results are 0, which is PERMISSION_GRANTED.
        policy.onRequestPermissionsResult(1000, storage, new int[]{0, 0});

        // Without this wait the main screen could be built while the lists are still empty.
        await(() -> !Lists.slist.isEmpty() && !Lists.nlist.isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(policy)).setup().get();
        show("Main", "update offered: " + Utils.getUpdateState() + ", marker: " + text(main, R.id.isUpdate)
                + (main.findViewById(R.id.isUpdate).isShown() ? "" : " (hidden)"));
        RecyclerView servers = main.findViewById(R.id.ourServersRV);
        for (int i = 0; i < servers.getAdapter().getItemCount(); i++) {
            int row = i;
            // A row's view holder exists only after the list has laid that row out, so each row is
            // awaited before it is read.
            await(() -> servers.findViewHolderForAdapterPosition(row) != null);
            TextView name = servers.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.firstName);
            TextView online = servers.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.online);
            TextView ping = servers.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.onlineTotal);
            show("Main", "server " + name.getText() + ": online " + online.getText() + ", ping " + ping.getText());
        }
        for (int i = 0; i < Lists.nlist.size(); i++) {
            show("Main", "news " + Lists.nlist.get(i).getTitle() + " -> " + Lists.nlist.get(i).getUrl());
        }
    }

    static String text(Activity activity, int id) {
        // Assumes the id belongs to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void show(String screen, String what) {
        System.out.println("[" + screen + "] " + what);
    }
}
