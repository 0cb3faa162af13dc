package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.WireField;

/**
 * ctx is expected non-null by its setter. supplChgTime is an optional boxed Integer, where null
 * means not sent.
 */
public class HCIPartialSearchReplacement {

    @WireField
    private String ctx;
    @WireField
    private Integer supplChgTime;

    public String getCtx() {
        return ctx;
    }

    public void setCtx(@NonNull String ctx) {
        this.ctx = ctx;
    }

    /**
     * Returns null, not 0, when no value was set.
     */
    @Nullable
    public Integer getSupplChgTime() {
        return supplChgTime;
    }

    public void setSupplChgTime(Integer supplChgTime) {
        this.supplChgTime = supplChgTime;
    }

}
