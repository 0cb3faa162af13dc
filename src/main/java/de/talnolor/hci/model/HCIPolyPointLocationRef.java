/*
 * Gson-mapped pair of Integer indices, locX and ppIdx. Both start null, and the @NonNull setters
 * store whatever they receive without checking.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIPolyPointLocationRef {

    @Expose
    private Integer locX;

    @Expose
    private Integer ppIdx;

    public Integer getLocX() {
        return locX;
    }

    public Integer getPpIdx() {
        return ppIdx;
    }

    public void setLocX(@NonNull Integer locX) {
        this.locX = locX;
    }

    public void setPpIdx(@NonNull Integer ppIdx) {
        this.ppIdx = ppIdx;
    }
}
