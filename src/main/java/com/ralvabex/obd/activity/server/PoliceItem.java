/*
 * Holds one service grid entry: an icon resource id, a display label, and the address
 * PoliceServerActivity sends as the "path" extra.
 */
package com.ralvabex.obd.activity.server;

/**
 * 交通服务栏目Item
 */
public class PoliceItem {
    private int photo;
    private String name;
    private String path;

    public PoliceItem(int photo, String name, String path) {
        this.photo = photo;
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public int getPhoto() {
        return photo;
    }

    public String getPath() {
        return path;
    }

}
