/*
 * A holder filled once through the constructor and read through getters; it has no setters. Field
 * names match the JSON keys the server list is parsed from.
 */
package com.beldara.launcher.model;

/**
 * One game server as the launcher server lists it (MOBILE/servers.json); dopname picks its icon
 * set ("1" or another).
 */
public class Servers {

    private String serverID;
    private String dopname;
    private String name;
    /**
     * online and ping are whole numbers as the list sends them.
     */
    private int online;
    private int ping;

    public Servers(String serverID, String dopname, String name, int online, int ping) {
        this.serverID = serverID;
        this.dopname = dopname;
        this.name = name;
        this.online = online;
        this.ping = ping;
    }

    public String getServerID() {
        return serverID;
    }

    public String getDopname() {
        return dopname;
    }

    public String getName() {
        return name;
    }

    public int getOnline() {
        return online;
    }

    public int getPing() {
        return ping;
    }
}
