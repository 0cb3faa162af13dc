/*
 * Holds one booking vehicle as three optional strings, VCO, VEN and VEX, plus a list of fare named
 * values in VNV.
 */
package de.talnolor.hci.model;

import talnolor.HciFareNamedValue;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIBookingVehicle {

    @Expose
    private String VCO;
    @Expose
    private String VEN;
    @Expose
    private String VEX;
    /**
     * Starts empty, so getVNV is non-null by default; after setVNV(null) it returns null.
     */
    @Expose
    private List<HciFareNamedValue> VNV = new ArrayList<HciFareNamedValue>();

    @Nullable
    public String getVCO() {
        return VCO;
    }

    @Nullable
    public String getVEN() {
        return VEN;
    }

    @Nullable
    public String getVEX() {
        return VEX;
    }

    public List<HciFareNamedValue> getVNV() {
        return VNV;
    }

    public void setVCO(final String VCO) {
        this.VCO = VCO;
    }

    public void setVEN(final String VEN) {
        this.VEN = VEN;
    }

    public void setVEX(final String VEX) {
        this.VEX = VEX;
    }

    public void setVNV(final List<HciFareNamedValue> VNV) {
        this.VNV = VNV;
    }
}
