/*
 * Gson bean pairing the string ctx, which its setter expects to be non-null, with supplChgTime.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIPartialSearchReplacement {

    @Expose
    private String ctx;
    /**
     * A boxed Integer, so an absent value stays null rather than turning into 0.
     */
    @Expose
    private Integer supplChgTime;

    public String getCtx() {
        return ctx;
    }

    public void setCtx(@NonNull String ctx) {
        this.ctx = ctx;
    }

    @Nullable
    public Integer getSupplChgTime() {
        return supplChgTime;
    }

    public void setSupplChgTime(Integer supplChgTime) {
        this.supplChgTime = supplChgTime;
    }

}
