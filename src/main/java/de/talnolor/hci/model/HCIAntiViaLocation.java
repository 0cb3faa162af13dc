/*
 * Pairs a required location with an anti-via status.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIAntiViaLocation {

    /**
     * Required attribute.
     */
    @Expose
    private HCILocation loc;
    @Expose
    @DefaultValue("NCAVM")
    private HCIAntiViaStatus stat = HCIAntiViaStatus.NCAVM;

    public HCILocation getLoc() {
        return loc;
    }

    public HCIAntiViaStatus getStat() {
        return stat;
    }

    public void setLoc(@NonNull final HCILocation loc) {
        this.loc = loc;
    }

    public void setStat(final HCIAntiViaStatus stat) {
        this.stat = stat;
    }
}
