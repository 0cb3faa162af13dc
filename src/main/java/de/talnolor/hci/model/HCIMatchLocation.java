/*
 * Gson bean pairing an HCILocation with four optional date and time strings (aDateS, aTimeS,
 * dDateS, dTimeS). It has no logic, and the strings are kept as received, with no parsing or
 * validation.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIMatchLocation {

    @Expose
    private String aDateS;
    @Expose
    private String aTimeS;
    @Expose
    private String dDateS;
    @Expose
    private String dTimeS;
    @Expose
    private HCILocation loc;

    @Nullable
    public String getADateS() {
        return aDateS;
    }

    public void setADateS(String aDateS) {
        this.aDateS = aDateS;
    }

    @Nullable
    public String getATimeS() {
        return aTimeS;
    }

    public void setATimeS(String aTimeS) {
        this.aTimeS = aTimeS;
    }

    @Nullable
    public String getDDateS() {
        return dDateS;
    }

    public void setDDateS(String dDateS) {
        this.dDateS = dDateS;
    }

    @Nullable
    public String getDTimeS() {
        return dTimeS;
    }

    public void setDTimeS(String dTimeS) {
        this.dTimeS = dTimeS;
    }

    public HCILocation getLoc() {
        return loc;
    }

    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }

}
