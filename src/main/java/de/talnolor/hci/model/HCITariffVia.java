/*
 * Holds one via point of a tariff as a location, a zone id or both; each field starts null until
 * Gson or a setter fills it.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCITariffVia {

    /**
     * Ort (bspw. HB)
     *
     */
    @Expose
    private HCILocation loc;

    /**
     * Id einer Zone
     *
     */
    @Expose
    private String zoneId;

    @Nullable
    public HCILocation getLoc() {
        return loc;
    }

    @Nullable
    public String getZoneId() {
        return zoneId;
    }

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

}
