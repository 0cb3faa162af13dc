/*
 * Holds four Integer statistics of a journey for Gson. The constructor sets each one to -1,
 * matching the DefaultValue annotations. A fresh object, or one Gson builds from JSON that lacks a
 * field, therefore reports -1 for that field instead of null.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * (Internal) Statistikwerte einer Fahrt; -1 steht für keinen Wert
 */
public class HCIJourneyStatistics {

    @Expose
    @DefaultValue("-1")
    private Integer cncl;

    @Expose
    @DefaultValue("-1")
    private Integer dly1;

    @Expose
    @DefaultValue("-1")
    private Integer dly2;

    @Expose
    @DefaultValue("-1")
    private Integer ont;

    public HCIJourneyStatistics() {
        super();
        this.cncl = -1;
        this.dly1 = -1;
        this.dly2 = -1;
        this.ont = -1;
    }

    public Integer getCncl() {
        return this.cncl;
    }

    public Integer getDly1() {
        return this.dly1;
    }

    public Integer getDly2() {
        return this.dly2;
    }

    public Integer getOnt() {
        return this.ont;
    }

    /**
     * Set cncl
     */
    public void setCncl(Integer value) {
        // Setters accept null, which replaces the -1 marker, so getters can then return null even
        // though the constructor never leaves a field null.
        this.cncl = value;
    }

    /**
     * Set dly1
     */
    public void setDly1(Integer value) {
        this.dly1 = value;
    }

    /**
     * Set dly2
     */
    public void setDly2(Integer value) {
        this.dly2 = value;
    }

    /**
     * Set ont
     */
    public void setOnt(Integer value) {
        this.ont = value;
    }

}
