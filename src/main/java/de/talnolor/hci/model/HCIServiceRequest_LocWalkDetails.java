/*
 * Carries a location and a list of journey filters for a request, with @Expose fields marked for
 * Gson serialization. jnyFltrL starts empty, while loc stays null until setLoc is called, even
 * though getLoc is not marked @Nullable.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LocWalkDetails extends HCIServiceRequest {
    @Expose private List<HCIJourneyFilter> jnyFltrL = new ArrayList();
    @Expose private HCILocation loc;

    public List<HCIJourneyFilter> getJnyFltrL() {
        return this.jnyFltrL;
    }

    public HCILocation getLoc() {
        return this.loc;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }
}
