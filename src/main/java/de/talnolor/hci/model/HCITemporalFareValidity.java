/*
 * Carries the time window in which a fare is valid. It stores raw strings in the documented date
 * and period formats, plus a list TD and an integer VD, and nothing is parsed or checked here, so
 * callers interpret the formats themselves.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCITemporalFareValidity {

    /**
     * begin date [YYYYMMDD]
     */
    @Expose
    private String BD;
    /**
     * begin time [PnDThhmm]
     */
    @Expose
    private String BT;
    /**
     * end date [YYYYMMDD]
     */
    @Expose
    private String ED;
    /**
     * end time [PnDThhmm]
     */
    @Expose
    private String ET;
    /**
     * return date [PnD]
     */
    @Expose
    private String RD;
    /**
     * Starts as an empty list, so it is non-empty only when data arrives; getTD returns this same
     * list, and setTD can replace it with null.
     */
    @Expose
    private List<String> TD = new ArrayList<>();
    /**
     * validity code xtc-defined; 1 ≙ current day, 7 ≙ six days later
     */
    @Expose
    private String VC;
    /**
     * length of exemplary journey in days
     */
    @Expose
    @DefaultValue("-1")
    private Integer VD = -1;

    @Nullable
    public String getBD() {
        return BD;
    }

    @Nullable
    public String getBT() {
        return BT;
    }

    @Nullable
    public String getED() {
        return ED;
    }

    @Nullable
    public String getET() {
        return ET;
    }

    @Nullable
    public String getRD() {
        return RD;
    }

    public List<String> getTD() {
        return TD;
    }

    @Nullable
    public String getVC() {
        return VC;
    }

    /**
     * Not marked Nullable because the field holds -1 until a length is set, but setVD(null) would
     * make it return null.
     */
    public Integer getVD() {
        return VD;
    }

    public void setBD(String BD) {
        this.BD = BD;
    }

    public void setBT(String BT) {
        this.BT = BT;
    }

    public void setED(String ED) {
        this.ED = ED;
    }

    public void setET(String ET) {
        this.ET = ET;
    }

    public void setRD(String RD) {
        this.RD = RD;
    }

    public void setTD(List<String> TD) {
        this.TD = TD;
    }

    public void setVC(String VC) {
        this.VC = VC;
    }

    public void setVD(Integer VD) {
        this.VD = VD;
    }

}
