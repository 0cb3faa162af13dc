/*
 * Describes a booking group as a Gson model. It can contain further groups of its own type in
 * BOGL, forming a tree, along with lists of booking objects, vehicles and description strings. The
 * four Boolean flags default to false and the lists to empty, so they still read sensibly when the
 * input leaves them out. P, PRC, trfCtx and type have no default and may be null. The setters do
 * no checking, so any field, flags included, can be set to null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIBookingObjGroup {

    @Expose
    @DefaultValue("false")
    private Boolean ALT = false;
    /**
     * Holds nested groups of this same class, so the structure can go several levels deep and code
     * that walks it has to recurse.
     */
    @Expose
    private List<HCIBookingObjGroup> BOGL = new ArrayList<HCIBookingObjGroup>();
    @Expose
    private List<HCIBookingObj> BOL = new ArrayList<HCIBookingObj>();
    @Expose
    private List<HCIBookingVehicle> BVL = new ArrayList<HCIBookingVehicle>();
    @Expose
    @DefaultValue("false")
    private Boolean COMB = false;
    @Expose
    private List<String> DESCR = new ArrayList<String>();
    @Expose
    @DefaultValue("false")
    private Boolean OPT = false;
    @Expose
    private String P;
    @Expose
    private HCIFarePrice PRC;
    @Expose
    @DefaultValue("false")
    private Boolean SEQ = false;
    @Expose
    private String trfCtx;
    @Expose
    private String type;

    public Boolean getALT() {
        return ALT;
    }

    public List<HCIBookingObjGroup> getBOGL() {
        return BOGL;
    }

    public List<HCIBookingObj> getBOL() {
        return BOL;
    }

    public List<HCIBookingVehicle> getBVL() {
        return BVL;
    }

    public Boolean getCOMB() {
        return COMB;
    }

    public List<String> getDESCR() {
        return DESCR;
    }

    public Boolean getOPT() {
        return OPT;
    }

    @Nullable
    public String getP() {
        return P;
    }

    @Nullable
    public HCIFarePrice getPRC() {
        return PRC;
    }

    public Boolean getSEQ() {
        return SEQ;
    }

    @Nullable
    public String getTrfCtx() {
        return trfCtx;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setALT(final Boolean ALT) {
        this.ALT = ALT;
    }

    public void setBOGL(final List<HCIBookingObjGroup> BOGL) {
        this.BOGL = BOGL;
    }

    public void setBOL(final List<HCIBookingObj> BOL) {
        this.BOL = BOL;
    }

    public void setBVL(final List<HCIBookingVehicle> BVL) {
        this.BVL = BVL;
    }

    public void setCOMB(final Boolean COMB) {
        this.COMB = COMB;
    }

    public void setDESCR(final List<String> DESCR) {
        this.DESCR = DESCR;
    }

    public void setOPT(final Boolean OPT) {
        this.OPT = OPT;
    }

    public void setP(final String P) {
        this.P = P;
    }

    public void setPRC(final HCIFarePrice PRC) {
        this.PRC = PRC;
    }

    public void setSEQ(final Boolean SEQ) {
        this.SEQ = SEQ;
    }

    public void setTrfCtx(final String trfCtx) {
        this.trfCtx = trfCtx;
    }

    public void setType(final String type) {
        this.type = type;
    }
}
