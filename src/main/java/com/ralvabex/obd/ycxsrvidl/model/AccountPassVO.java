/*
 * Holds two strings, acc and cross, as a serializable pair; the setters store whatever they get,
 * null included, with no checks.
 */
package com.ralvabex.obd.ycxsrvidl.model;

import java.io.Serializable;

public class AccountPassVO implements Serializable {
    private String acc;
    private String cross;

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getCross() {
        return cross;
    }

    public void setCross(String cross) {
        this.cross = cross;
    }
    
}
