/*
 * Holds two HCILocation values, sLoc and dLoc, plus an HCIGisType for Gson; the locations are
 * nullable while type carries NonNull only on its setter, so a new instance starts with all three
 * null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 *
 * Defines an optional preferred location that has to be visited.
 *
 */
public class HCIGisPreferredLocation {

    @Expose
    private HCILocation sLoc;

    @Expose
    private HCIGisType type;

    @Expose
    private HCILocation dLoc;

    @Nullable
    public HCILocation getDLoc() {
        return dLoc;
    }

    @Nullable
    public HCILocation getSLoc() {
        return sLoc;
    }

    public HCIGisType getType() {
        return type;
    }

    public void setDLoc(HCILocation dLoc) {
        this.dLoc = dLoc;
    }

    public void setSLoc(HCILocation sLoc) {
        this.sLoc = sLoc;
    }

    public void setType(@NonNull HCIGisType type) {
        this.type = type;
    }

}
