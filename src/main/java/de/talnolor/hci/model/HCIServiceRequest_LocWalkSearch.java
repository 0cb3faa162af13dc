/*
 * Carries only a list of journey filters for a request, marked @Expose for Gson. The list starts
 * empty, and setJnyFltrL replaces it by reference.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LocWalkSearch extends HCIServiceRequest {
    @Expose private List<HCIJourneyFilter> jnyFltrL = new ArrayList();

    public List<HCIJourneyFilter> getJnyFltrL() {
        return this.jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }
}
