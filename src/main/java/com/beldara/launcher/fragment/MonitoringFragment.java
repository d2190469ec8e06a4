/*
 * Builds the monitoring screen from three parts: two vertical lists fed from the shared static
 * lists in Lists, a clickable banner that opens a video page in another app, and an update notice.
 * The notice is shown when the two game archives are not both present on external storage. When
 * both are present, it is shown only if activityService.checkUpdate() returns true; otherwise it
 * is hidden but keeps its space.
 */
package com.beldara.launcher.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldara.launcher.adapter.NewsAdapter;
import com.beldara.launcher.adapter.ServersAdapter;
import com.beldara.launcher.model.News;
import com.beldara.launcher.model.Servers;
import com.beldara.launcher.other.Lists;
import com.beldara.launcher.service.ActivityService;
import com.beldara.launcher.service.impl.ActivityServiceImpl;
import com.beldara.roleplay.R;

import java.io.File;
import java.util.ArrayList;

public class MonitoringFragment extends Fragment {

    NewsAdapter newsAdapter;
    ServersAdapter serversAdapter;
    ActivityService activityService;
    ArrayList<News> nlist;
    ArrayList<Servers> slist;
    RecyclerView recyclerNews, recyclerServers;
    FrameLayout maintoday;
    TextView isUpdate;

    public MonitoringFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitoring, container, false);

        // Loaded once per view and reused for every banner click.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.button_click);
        activityService = new ActivityServiceImpl();

        isUpdate = view.findViewById(R.id.isUpdate);

        recyclerNews = view.findViewById(R.id.newsRV);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout on each change.
        recyclerNews.setHasFixedSize(true);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        recyclerNews.setLayoutManager(lm);

        //FrameLayout
        maintoday = view.findViewById(R.id.newsRVV);
        maintoday.setOnClickListener((clickedView) -> {
            clickedView.startAnimation(animation);
            performMainTodayButtonAction();
        });
        // Holds a reference to the same list object as Lists.nlist, so the adapter shows whatever
        // that shared list contains.
        nlist = Lists.nlist;

        newsAdapter = new NewsAdapter(getContext(), nlist);
        recyclerNews.setAdapter(newsAdapter);

        recyclerServers = view.findViewById(R.id.ourServersRV);
        recyclerServers.setHasFixedSize(true);

        //LinearLayout LM
        LinearLayoutManager LM = new LinearLayoutManager(getActivity());
        recyclerServers.setLayoutManager(LM);

        slist = Lists.slist;

        serversAdapter = new ServersAdapter(getContext(), slist);
        recyclerServers.setAdapter(serversAdapter);
        // Missing game files take priority: the notice shows without asking activityService about
        // updates.
        if (!IsGameInstalled()){
            isUpdate.setVisibility(View.VISIBLE);
        }
        else {
            if (activityService.checkUpdate()){
                isUpdate.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the rest of the layout from shifting.
                isUpdate.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }

    private void performMainTodayButtonAction() {
        Intent iGoToVideo = new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example/trailer"));
        startActivity(iGoToVideo);
    }

    /**
     * Returns false at the first missing file and logs which one. For example, with the first
     * archive present and the second absent, the loop passes once and returns false on its second
     * pass. Both files must exist for true.
     */
    private boolean IsGameInstalled() {
        String[] filePaths = {
                "texdb/gta_int.img",
                "texdb/gta3.img"
        };
        for (String i : filePaths) {
            String filePath = "/storage/emulated/0/Android/data/com.beldara.roleplay/files/" + i;
            if (!(new File(filePath).exists())) {
                Log.i("IsGameInstalled", "file: /storage/emulated/0/Android/data/com.beldara.roleplay/files/" + i + " is not exist. Returning");
                return false;
            }
        }
        return true;
    }

}
