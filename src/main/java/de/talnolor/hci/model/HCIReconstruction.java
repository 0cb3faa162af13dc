/*
 * Pairs a reconstruction context string with a date string for Gson. Both pass through unchanged
 * and stay null until they are set or parsed.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A connection to reconstruct: its reconstruction context and date.
 */
public class HCIReconstruction {
    @Expose
    private String ctx;

    @Expose
    private String date;

    public String getCtx() {
        return ctx;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
