/*
 * Holds only a subscription id and a lastPush string, both null until JSON or a setter fills them;
 * the @NonNull on the setters is a lint hint, not a runtime check.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

/**
 * HCISubscrResultId
 * <p>
 * Only subscription id result structure
 */

public class HCISubscrResultId {
    @Expose
    private String lastPush;

    @Expose
    private Integer subscrId;

    public String getLastPush() {
        return lastPush;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public void setLastPush(@NonNull String lastPush) {
        this.lastPush = lastPush;
    }

    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

}
