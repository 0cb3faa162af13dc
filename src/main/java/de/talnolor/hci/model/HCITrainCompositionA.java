/*
 * Plain data holder that Gson reads from and writes to JSON through its exposed fields; each
 * getter and setter passes the value through unchanged, with no checks or copies.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCITrainCompositionA {

    @Expose
    private String c;

    @Expose
    private List<HCITrainCompositionT> T = new ArrayList();

    @Expose
    @DefaultValue(value = "false")
    private Boolean n = false;

    @Expose
    @DefaultValue(value = "N")
    private HCITrainCompositionPriority p = HCITrainCompositionPriority.N;

    public String getC() {
        return c;
    }

    public Boolean getN() {
        return n;
    }

    public HCITrainCompositionPriority getP() {
        return p;
    }

    public List<HCITrainCompositionT> getT() {
        return T;
    }

    public void setC(@NonNull String c) {
        this.c = c;
    }

    public void setN(Boolean n) {
        this.n = n;
    }

    public void setP(HCITrainCompositionPriority p) {
        this.p = p;
    }

    public void setT(List<HCITrainCompositionT> T) {
        this.T = T;
    }

}
