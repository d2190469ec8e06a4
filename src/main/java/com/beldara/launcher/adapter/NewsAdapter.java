/*
 * For each position it fills the title, clears the image and starts an OkHttp request for the
 * picture. The answer is decoded on OkHttp's thread and posted to the main thread, and it is shown
 * only if the row still belongs to that item. Each bind starts a new request; nothing is cached
 * here.
 */
package com.beldara.launcher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldara.launcher.model.News;
import com.beldara.roleplay.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Binds each News entry to an item_news row: its image, fetched off the main thread, and its
 * title; a tap opens its link.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /**
     * Looks up the row's views once, so binding does not call findViewById again.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        public NewsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.newsImage);
            title = itemView.findViewById(R.id.newsTitle);
        }
    }

    /**
     * Static, so every adapter shares one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp callbacks run off the main thread, so bitmaps are handed to the views through this
     * handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ArrayList<News> nlist;
    Context context;

    public NewsAdapter(Context context, ArrayList<News> nlist) {
        this.context = context;
        this.nlist = nlist;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        News news = nlist.get(position);
        holder.title.setText(news.getTitle());
        // A recycled row keeps no old image; the tag tells a late answer for another item apart.
        holder.image.setImageDrawable(null);
        holder.image.setTag(news.getImageUrl());

        // enqueue runs the call on OkHttp's own threads, not the main thread.
        client.newCall(new Request.Builder().url(news.getImageUrl()).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // decodeStream returns null for data it cannot decode; a non-2xx answer also gives
                // null.
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                // Closing the response frees its connection.
                response.close();
                mainHandler.post(() -> {
                    // If the row was rebound to item B before item A's picture arrived, the tag
                    // holds B's address and A's bitmap is dropped.
                    if (bitmap != null && news.getImageUrl().equals(holder.image.getTag())) {
                        holder.image.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the row simply stays without a picture.
                Log.i("NewsAdapter", "image " + news.getImageUrl() + " not loaded: " + e);
            }
        });

        // The tap passes the item's link to whatever app handles ACTION_VIEW for that URI.
        holder.itemView.setOnClickListener(view ->
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(news.getUrl()))));
    }

    @Override
    public int getItemCount() {
        return nlist.size();
    }
}
