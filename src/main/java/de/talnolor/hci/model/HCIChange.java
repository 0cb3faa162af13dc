/*
 * Models a change with a required text and an optional duration, given both as a plain string and
 * as a time format object.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIChange {

    /**
     * durS and durFS are independent fields, so either, both or neither may be present.
     */
    @Expose
    private String durS;
    @Expose
    private HCITimeFormat durFS;
    /**
     * Required attribute.
     */
    @Expose
    private String txt;

    @Nullable
    public HCITimeFormat getDurFS() {
        return durFS;
    }

    @Nullable
    public String getDurS() {
        return durS;
    }

    public String getTxt() {
        return txt;
    }

    public void setDurFS(final HCITimeFormat durFS) {
        this.durFS = durFS;
    }

    public void setDurS(final String durS) {
        this.durS = durS;
    }

    /**
     * Required and valid attribute.
     */
    public void setTxt(@NonNull final String txt) {
        this.txt = txt;
    }
}
