/*
 * Both lists are created empty when the class loads; readers see whatever was last put in them,
 * with no locking.
 */
package com.beldara.launcher.other;

import com.beldara.launcher.model.News;
import com.beldara.launcher.model.Servers;

import java.util.ArrayList;

/**
 * The server and news lists shared by the splash, main and monitoring screens; never null.
 */
public class Lists {

    public static ArrayList<Servers> slist = new ArrayList<>();

    public static ArrayList<News> nlist = new ArrayList<>();

}
