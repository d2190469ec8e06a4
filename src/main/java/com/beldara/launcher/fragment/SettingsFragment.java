/*
 * Shows and edits the game client's settings file. On each view creation it makes sure the file
 * exists, then reads the nickname and four flags into the nickname field and the switches; after
 * that, each switch change writes its own key back. Buttons reset the four flags to defaults,
 * start LoaderActivity to reinstall, open community pages in another app, open a nickname dialog,
 * or swap the container back to a monitoring screen. Every write reloads the file with Wini,
 * changes one or more keys and stores it, so keys it does not touch are kept.
 */
package com.beldara.launcher.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beldara.launcher.activity.LoaderActivity;
import com.beldara.launcher.activity.dialogs.EnterNicknameDialogBuilder;
import com.beldara.launcher.messages.InfoMessages;
import com.beldara.launcher.service.ActivityService;
import com.beldara.launcher.service.impl.ActivityServiceImpl;
import com.beldara.roleplay.R;
import com.beldara.roleplay.core.Utils;

import java.io.File;
import java.io.IOException;

import org.ini4j.Wini;

public class SettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView nicknameField;
    /**
     * Created anew in each onCreateView and shown by the back-home button.
     */
    public MonitoringFragment monitoringFragment;
    private ActivityService activityService;
    private Animation animation;
    public FragmentManager fragmentManager;
    public SwitchCompat swOnOfffps;
    public SwitchCompat swOnOfffpsstate;
    public SwitchCompat swOnOfftimestamp;
    public SwitchCompat swOnOffradarrect;
    /**
     * Kept so onDestroyView can unregister the exact instance registered in onCreateView.
     */
    private FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        activityService = new ActivityServiceImpl();
        monitoringFragment = new MonitoringFragment();

        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.button_click);

        // Sets the theme on the hosting activity, not only on this fragment; getActivity() must be
        // non-null here.
        getActivity().setTheme(R.style.AppBaseTheme);

        swOnOfffps = view.findViewById(R.id.swOnOfffps);
        swOnOfffpsstate = view.findViewById(R.id.swOnOfffpsstate);
        swOnOfftimestamp = view.findViewById(R.id.swOnOfftimestamp);
        swOnOffradarrect = view.findViewById(R.id.swOnOffradarrect);
        // Listeners are attached before the file is read. As a result, the setChecked calls below
        // reach onCheckedChanged whenever they change a switch's state, and that switch's branch
        // writes the value back.
        if (swOnOfffps != null) {
            swOnOfffps.setOnCheckedChangeListener(this);
        }
        if (swOnOfffpsstate != null) {
            swOnOfffpsstate.setOnCheckedChangeListener(this);
        }
        if (swOnOfftimestamp != null) {
            swOnOfftimestamp.setOnCheckedChangeListener(this);
        }
        if (swOnOffradarrect != null) {
            swOnOffradarrect.setOnCheckedChangeListener(this);
        }


        nicknameField = view.findViewById(R.id.nick_edit);
        nicknameField.setOnClickListener(this);

        view.findViewById(R.id.vk_icon).setOnClickListener(this);
        view.findViewById(R.id.telegram_icon).setOnClickListener(this);
        view.findViewById(R.id.discord_icon).setOnClickListener(this);
        view.findViewById(R.id.resetSettings).setOnClickListener(this);
        view.findViewById(R.id.reinstallGame).setOnClickListener(this);
        view.findViewById(R.id.btn_backhome).setOnClickListener(this);

            try {
                File samp_ini = new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini");
                // Creates the parent folders and an empty file first so Wini has something to
                // load. A brand-new file yields null for every key read below.
                if(!samp_ini.exists()) {
                    samp_ini.getParentFile().mkdirs();
                    samp_ini.createNewFile();
                }
                Wini ini = new Wini(new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini"));
                // When the name key is absent, null is passed and TextView shows an empty field.
                updateNicknameField(ini.get("client", "name"));
                // Only the exact strings "90" and "1" turn a switch on. Null, "60", "0" or
                // anything else leaves it off, because the constant-first equals returns false for
                // null.
                String fps = ini.get("gui", "fps");
                String fpsstate = ini.get("client", "debug");
                String timestamp = ini.get("client", "timestamp");
                String radarrect = ini.get("gui", "radarrect");
                // Keys may be missing in a freshly created settings file
                if ("90".equals(fps)) {
                    swOnOfffps.setChecked(true);
                } else {
                    swOnOfffps.setChecked(false);
                }
                if ("1".equals(fpsstate)) {
                    swOnOfffpsstate.setChecked(true);
                } else {
                    swOnOfffpsstate.setChecked(false);
                }
                if ("1".equals(timestamp)) {
                    swOnOfftimestamp.setChecked(true);
                } else {
                    swOnOfftimestamp.setChecked(false);
                }
                if ("1".equals(radarrect)) {
                    swOnOffradarrect.setChecked(true);
                } else {
                    swOnOffradarrect.setChecked(false);
                }
                ini.store();
            } catch (IOException e) {
                e.printStackTrace();
            }

        // Stored in a field because replaceFragment and onDestroyView use it after this method
        // returns.
        fragmentManager = getActivity().getSupportFragmentManager();
        // Registered with each view and unregistered in onDestroyView, so none piles up.
        fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDetached(fm, f);

            }
        }, true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having run, since both the manager and the callbacks are assigned
        // there.
        fragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The nickname field and the back-home button skip
        // the press animation; the other buttons start it and act at once.
        switch (v.getId()) {
            case R.id.nick_edit:
                performNickEditFieldOnClickAction();
                break;
            case R.id.vk_icon:
                v.startAnimation(animation);
                performVkButtonAction();
                break;
            case R.id.discord_icon:
                v.startAnimation(animation);
                performDiscordButtonAction();
                break;

            case R.id.telegram_icon:
                v.startAnimation(animation);
                performTelegramButtonAction();
                break;
            case R.id.resetSettings:
                v.startAnimation(animation);
                performResetSettingsButtonAction();
                break;
            case R.id.reinstallGame:
                v.startAnimation(animation);
                performReinstallGameButtonAction();
                break;

            case R.id.btn_backhome:
                // Uses the fragment built in onCreateView, under the tag "monitoring".
                replaceFragment(monitoringFragment, "monitoring");
                break;
        }
    }

    /**
     * Replaces whatever sits in R.id.container with the given fragment. The transaction is not
     * added to the back stack, and commit schedules it, so the swap happens after this method
     * returns.
     */
    public void replaceFragment(Fragment fragment, String fragmentTag) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    private void performNickEditFieldOnClickAction() {
        // Only constructs the builder, passing this fragment; nothing here reads a result from it.
        new EnterNicknameDialogBuilder(this);
    }

    private void performReinstallGameButtonAction() {

        // The type is stored before startActivity, so it is already set when LoaderActivity is
        // launched.
        Utils.setType(0);
        Intent loaderIntent = new Intent(getActivity(), LoaderActivity.class);
        startActivity(loaderIntent);
    }

    private void performResetSettingsButtonAction() {
        // Refuses with a message when the game is not installed, leaving the file and the switches
        // untouched.
        if (!activityService.isGameInstalled()) {
            activityService.showMessage(InfoMessages.INSTALL_GAME_FIRST.getText(), getActivity());
            return;
        }
        // Whether gta_sa.set exists in the app's external files folder decides the branch. Without
        // it, the user is told the settings are already default and nothing is written.
        if (new File(getActivity().getExternalFilesDir(null) + "/gta_sa.set").exists()){
            try {
                File samp_ini = new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini");
                if(!samp_ini.exists()) {
                    samp_ini.getParentFile().mkdirs();
                    samp_ini.createNewFile();
                }
                Wini ini = new Wini(new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini"));
                // The defaults are fps 90, debug 0, timestamp 1 and radarrect 0. The switch states
                // set below match them, so any switch that flips writes the same value again
                // through onCheckedChanged.
                ini.put("gui", "fps", "90");
                ini.put("client", "debug", "0");
                ini.put("client", "timestamp", "1");
                ini.put("gui", "radarrect", "0");
                ini.store();
                swOnOfffps.setChecked(true);
                swOnOfffpsstate.setChecked(false);
                swOnOfftimestamp.setChecked(true);
                swOnOffradarrect.setChecked(false);
                activityService.showMessage(InfoMessages.SUCCESSFULLY_SETTINGS_RESET.getText(), getActivity());
            } catch (IOException e) {
                // On an I/O failure the trace is printed and no message is shown. If the failure
                // comes before the switches are set, they keep their current states.
                e.printStackTrace();
            }
        } else {
            activityService.showMessage(InfoMessages.SETTINGS_ALREADY_DEFAULT.getText(), getActivity());
        }
    }

    private void performDiscordButtonAction() {
        Intent iGoToDiscord = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example/invite/community"));
        startActivity(iGoToDiscord);
    }

    private void performVkButtonAction() {
        Intent iGoToVk = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/community"));
        startActivity(iGoToVk);
    }

    private void performTelegramButtonAction() {
        Intent iGoToTelegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://messenger.example/community"));
        startActivity(iGoToTelegram);
    }

    /**
     * Only updates the view, not the settings file.
     */
    public void updateNicknameField(String nickname) {
        nicknameField.setText(nickname);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches are matched by reference against the four fields. Each branch makes sure the
        // file exists, reloads it, puts one key and stores it. For example, unchecking swOnOfffps
        // writes fps=60 under [gui] and checking it writes 90; the other three switches write 1 or
        // 0.
        if (buttonView == swOnOfffps) {

            try {
                File samp_ini = new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini");
                if(!samp_ini.exists()) {
                    samp_ini.getParentFile().mkdirs();
                    samp_ini.createNewFile();
                }
                Wini ini = new Wini(new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini"));
                String fps;
                if (isChecked) fps = "90";
                else fps = "60";
                ini.put("gui", "fps", fps);
                ini.store();
            } catch (IOException e) {
                // A failed read or write only prints the trace, so the switch keeps its new state
                // while the file may keep the old value.
                e.printStackTrace();
            }

        }else if (buttonView == swOnOfffpsstate) {

            try {
            File samp_ini = new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini");
            if (!samp_ini.exists()) {
                samp_ini.getParentFile().mkdirs();
                samp_ini.createNewFile();
            }
            Wini ini = new Wini(new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini"));
            String fpsstate;
            if (isChecked) fpsstate = "1";
            else fpsstate = "0";

            // The debug key under [client] backs the switch named swOnOfffpsstate.
            ini.put("client", "debug", fpsstate);
            ini.store();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }else if (buttonView == swOnOfftimestamp){

            try {
                File samp_ini = new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini");
                if(!samp_ini.exists()) {
                    samp_ini.getParentFile().mkdirs();
                    samp_ini.createNewFile();
                }
                Wini ini = new Wini(new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini"));
                String timestamp;
                if (isChecked) timestamp = "1";
                else timestamp = "0";
                ini.put("client", "timestamp", timestamp);
                ini.store();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }else if (buttonView == swOnOffradarrect){

            try {
                File samp_ini = new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini");
                if(!samp_ini.exists()) {
                    samp_ini.getParentFile().mkdirs();
                    samp_ini.createNewFile();
                }
                Wini ini = new Wini(new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini"));
                String radarrect;
                if (isChecked) radarrect = "1";
                else radarrect = "0";
                // radarrect lives under [gui], next to fps, unlike the two [client] keys.
                ini.put("gui", "radarrect", radarrect);
                ini.store();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
