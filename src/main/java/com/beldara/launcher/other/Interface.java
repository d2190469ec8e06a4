/*
 * A Retrofit service: each method returns a Call that fetches one JSON list. The paths have no
 * leading slash, so Retrofit resolves them against the base URL's path.
 */
package com.beldara.launcher.other;

import com.beldara.launcher.model.Information;
import com.beldara.launcher.model.News;
import com.beldara.launcher.model.Servers;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The launcher server's lists, under the launcher's address.
 */
public interface Interface {

    /**
     * The version comes back as a list, not as a single object.
     */
    @GET("MOBILE/information.json")
    Call<List<Information>> getInformation();

    @GET("MOBILE/servers.json")
    Call<List<Servers>> getServers();

    @GET("MOBILE/news.json")
    Call<List<News>> getNews();

}
