package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.Serialized;

/**
 * HCISubscrResultId
 * <p>
 * Only subscription id result structure
 */

public class HCISubscrResultId {
    /**
     * Both fields start null; the setters mark intent only.
     */
    @Serialized
    private String lastPush;

    @Serialized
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
