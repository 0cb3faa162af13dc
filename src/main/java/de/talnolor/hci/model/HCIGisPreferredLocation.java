package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.gb0;

/**
 *
 * Defines an optional preferred location that has to be visited.
 *
 */
public class HCIGisPreferredLocation {

    @gb0
    private HCILocation sLoc;

    @gb0
    private HCIGisType type;

    @gb0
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
