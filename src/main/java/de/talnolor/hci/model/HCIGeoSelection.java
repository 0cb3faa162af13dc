/*
 * Wraps a rectangle and a ring for Gson; both fields are nullable and independent, so the class
 * itself does not stop both or neither being set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Defines search area via radius or rectangle explicitly.
 *
 */
public class HCIGeoSelection {
    @Expose
    private HCIGeoRect rect;
    @Expose
    private HCIGeoRing ring;

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    @Nullable
    public HCIGeoRing getRing() {
        return ring;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    public void setRing(HCIGeoRing ring) {
        this.ring = ring;
    }
}
