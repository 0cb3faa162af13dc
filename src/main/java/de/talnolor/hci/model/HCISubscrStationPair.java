/*
 * Describes a pair of stops used in statistics subscriptions: a required stop, an optional
 * direction stop, and a bothDir flag. The constructor sets bothDir to false to match its
 * @DefaultValue, so the flag reads false rather than null when no value is supplied.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * HCISubscrStationPair
 * <p>
 * Station pair
 */

public class HCISubscrStationPair {
    @Expose
    private HCILocation dirStop;

    @Expose
    private HCILocation stop;

    @Expose
    @DefaultValue("false")
    private Boolean bothDir;

    public HCISubscrStationPair() {
        bothDir = false;
    }

    public Boolean getBothDir() {
        return bothDir;
    }

    @Nullable
    public HCILocation getDirStop() {
        return dirStop;
    }

    public HCILocation getStop() {
        return stop;
    }

    public void setBothDir(Boolean bothDir) {
        this.bothDir = bothDir;
    }

    public void setDirStop(HCILocation dirStop) {
        this.dirStop = dirStop;
    }

    public void setStop(@NonNull HCILocation stop) {
        this.stop = stop;
    }

}
