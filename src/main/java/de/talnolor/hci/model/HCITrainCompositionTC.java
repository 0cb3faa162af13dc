/*
 * Data holder that Gson fills from JSON through its exposed fields: two lists, two enums and a
 * flag, each returned and stored as given.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCITrainCompositionTC {

    @Expose
    private List<HCITrainCompositionGR> GR = new ArrayList();

    @Expose
    private List<HCITrainCompositionT> T = new ArrayList();

    /**
     * The enum fields start at A and B and the flag at false, matching their DefaultValue
     * annotations, so JSON without those keys keeps these values.
     */
    @Expose
    @DefaultValue(value = "A")
    private HCITrainCompositionDirection d = HCITrainCompositionDirection.A;

    @Expose
    @DefaultValue(value = "false")
    private Boolean r = false;

    @Expose
    @DefaultValue(value = "B")
    private HCITrainCompositionValidity v = HCITrainCompositionValidity.B;

    public HCITrainCompositionDirection getD() {
        return d;
    }

    public List<HCITrainCompositionGR> getGR() {
        return GR;
    }

    public Boolean getR() {
        return r;
    }

    public List<HCITrainCompositionT> getT() {
        return T;
    }

    public HCITrainCompositionValidity getV() {
        return v;
    }

    public void setD(HCITrainCompositionDirection d) {
        this.d = d;
    }

    /**
     * Marked NonNull only as a hint; the list passed in is stored, not copied, so later changes by
     * the caller show through getGR.
     */
    public void setGR(@NonNull List<HCITrainCompositionGR> GR) {
        this.GR = GR;
    }

    public void setR(Boolean r) {
        this.r = r;
    }

    public void setT(List<HCITrainCompositionT> T) {
        this.T = T;
    }

    public void setV(HCITrainCompositionValidity v) {
        this.v = v;
    }

}
