package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Property;

/**
 * A via point for a tariff, given either as a location or as a zone id; both getters may return
 * null.
 */
public class HCITariffVia {

    /**
     * Ort (bspw. HB)
     *
     */
    @Property
    private HCILocation loc;

    /**
     * Id einer Zone
     *
     */
    @Property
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
