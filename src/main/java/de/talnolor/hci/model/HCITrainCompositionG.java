/*
 * Data holder that Gson fills from JSON and writes back through its exposed fields; the accessors
 * store and return values as they are, so lists are shared with callers rather than copied.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCITrainCompositionG {

    @Expose
    private String i;

    /**
     * The lists start empty and the Integers and Boolean start at 0 and false, matching their
     * DefaultValue annotations, so a key missing from the JSON leaves these values in place.
     */
    @Expose
    private List<HCITrainCompositionC> C = new ArrayList();

    @Expose
    private List<HCITrainCompositionT> T = new ArrayList();

    @Expose
    @DefaultValue(value = "0")
    private Integer fc = 0;

    @Expose
    @DefaultValue(value = "0")
    private Integer lc = 0;

    @Expose
    @DefaultValue(value = "false")
    private Boolean r = false;

    public List<HCITrainCompositionC> getC() {
        return C;
    }

    public Integer getFc() {
        return fc;
    }

    public String getI() {
        return i;
    }

    public Integer getLc() {
        return lc;
    }

    public Boolean getR() {
        return r;
    }

    public List<HCITrainCompositionT> getT() {
        return T;
    }

    public void setC(List<HCITrainCompositionC> C) {
        this.C = C;
    }

    public void setFc(Integer fc) {
        this.fc = fc;
    }

    /**
     * NonNull is only a lint hint here; i has no initializer and stays null until set.
     */
    public void setI(@NonNull String i) {
        this.i = i;
    }

    public void setLc(Integer lc) {
        this.lc = lc;
    }

    public void setR(Boolean r) {
        this.r = r;
    }

    public void setT(List<HCITrainCompositionT> T) {
        this.T = T;
    }

}
