/*
 * Binds a list of Servers into RecyclerView rows and keeps one row highlighted as the chosen
 * server. The choice is stored under key server of section client in SAMP/settings.ini. Each bind
 * re-reads that file to pick the row's stroke, then fills in the name, icon, background and two
 * counters. A tap clears the stroke on the two remembered holders, highlights its own row, writes
 * the server ID to the file and calls notifyDataSetChanged, so every row is redrawn from the saved
 * value. The file is the only record of the choice; no selected position is held in memory.
 */
package com.beldara.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.beldara.launcher.model.Servers;
import com.beldara.roleplay.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.ini4j.Wini;

public class ServersAdapter extends RecyclerView.Adapter<ServersAdapter.ServersViewHolder> {

    /**
     * Looks up each child view once per inflated row so later binds reuse the references; a new
     * holder starts with the inactive stroke until a bind sets it.
     */
    public static class ServersViewHolder extends RecyclerView.ViewHolder{
        LinearLayout serverimage_stroke;
        TextView name;
        ImageView servericon;
        ImageView serverbg_image;
        CircleProgressBar progressBar;
        TextView textonline;
        TextView textmaxonline;
        LinearLayout backColor;
        FrameLayout container;

        public ServersViewHolder(View itemView){
            super(itemView);
            name = itemView.findViewById(R.id.firstName);
            servericon = itemView.findViewById(R.id.secondName);
            serverbg_image = itemView.findViewById(R.id.serverbg_image);
            progressBar=itemView.findViewById(R.id.progressBar);
            textonline=itemView.findViewById(R.id.online);
            textmaxonline=itemView.findViewById(R.id.onlineTotal);
            backColor = itemView.findViewById(R.id.backColor);
            serverimage_stroke = itemView.findViewById(R.id.serverimage_stroke);
            container = itemView.findViewById(R.id.container);

            serverimage_stroke.setBackgroundResource(R.drawable.server_stroke_inactive);
        }
    }

    ArrayList<Servers> slist;
    Context context;

    /**
     * Keeps the caller's list itself, not a copy, so getItemCount and every bind read its current
     * contents.
     */
    public ServersAdapter(Context context,ArrayList<Servers> slist){
        this.context = context;
        this.slist= slist;
    }

    @Override
    public ServersAdapter.ServersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params and
        // leaves the attaching to RecyclerView.
        View v=LayoutInflater.from(context).inflate(R.layout.item_server,parent,false);
        return new ServersAdapter.ServersViewHolder(v);
    }

    /**
     * The first two holders ever bound, kept for the adapter's lifetime even when recycled for
     * other positions; a tap clears their highlight before drawing its own.
     */
    ServersViewHolder firstholder;
    ServersViewHolder secondholder;
    View view;

    @Override
    public void onBindViewHolder(ServersViewHolder holder, int position) {

        // Remember the first two bound holders, whose highlight a tap clears
        if(firstholder == null || secondholder == null){
            if(firstholder == null){
                firstholder = holder;
            }
            else if(firstholder != null){
                // A rebind of the first holder before any other holder reaches here too, so both
                // fields can point at the same holder.
                secondholder = holder;
            }
        }

        // Runs on every bind, re-reading the saved choice each time.
        {
            try {

                File settings = new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini");
                // Creating an empty file first lets the Wini load below read it instead of failing
                // on a missing file.
                if(!settings.exists()){
                    settings.getParentFile().mkdirs();
                    settings.createNewFile();
                }

                Wini ini = new Wini(new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini"));

                String server = ini.get("client", "server");

                // Only the row of the saved server is highlighted, a recycled row too; any other
                // row, or every row when the key is missing, is drawn unhighlighted.
                holder.serverimage_stroke.setBackgroundResource(slist.get(position).getServerID().equals(server)
                        ? R.drawable.server_stroke_active : R.drawable.server_stroke_inactive);

                // Writes the file back after reading, so every bind also rewrites
                // settings.ini.
                ini.store();

            } catch (IOException e) {
                // On a read failure the stroke stays as the constructor or the holder's previous
                // bind left it, and the rest of the bind still runs.
                e.printStackTrace();
            }
        }

        Servers servers = slist.get(position);
        holder.name.setText(servers.getName());
        // Only a getDopname of exactly "1" picks the first icon and background; any other value
        // gets the second set.
        if(servers.getDopname().equals("1")){
            holder.servericon.setImageResource(R.drawable.servericon_1);
        }
        else{
            holder.servericon.setImageResource(R.drawable.servericon_2);
        }
        if(servers.getDopname().equals("1")){
            holder.serverbg_image.setImageResource(R.drawable.serverbg_1);
        }
        else{
            holder.serverbg_image.setImageResource(R.drawable.serverbg_2);
        }
        holder.textonline.setText(Integer.toString(servers.getOnline()));
        holder.textmaxonline.setText(Integer.toString(servers.getPing()));

        // A new listener is set on each bind, so a recycled holder's tap always acts on the
        // servers item of its latest position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_click));

                try {

                    // Only these two holders are cleared directly; any other row still showing the
                    // stroke is corrected by the rebind at the end.
                    if(firstholder != null){
                        firstholder.serverimage_stroke.setBackgroundResource(R.drawable.server_stroke_inactive);
                    }

                    if(secondholder != null){
                        secondholder.serverimage_stroke.setBackgroundResource(R.drawable.server_stroke_inactive);
                    }

                    // The highlight changes before the file write; the rebind below then draws
                    // every row from the saved choice, so a failed save shows the old one again.
                    holder.serverimage_stroke.setBackgroundResource(R.drawable.server_stroke_active);

                    File settings = new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini");
                    if(!settings.exists()){
                        settings.getParentFile().mkdirs();
                        settings.createNewFile();
                    }

                    Wini ini = new Wini(new File("/storage/emulated/0/Android/data/com.beldara.roleplay/files/SAMP/settings.ini"));
                    // put replaces any earlier value of the key and adds the client section if it
                    // is absent; store then writes the whole file back.
                    ini.put("client", "server", servers.getServerID());
                    ini.store();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the rebind runs even when the save failed, and each
                // rebound row reopens settings.ini.
                notifyDataSetChanged();
            }

        });
    }

    @Override
    public int getItemCount() {
        return slist.size();
    }
}
