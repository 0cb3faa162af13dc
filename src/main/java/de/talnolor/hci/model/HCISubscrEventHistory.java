/*
 * Holds the two event lists of a subscription history, one of HCISubscrEventHIM and one of
 * HCISubscrEventRT, and exposes both to Gson.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrEventHistory {

    /**
     * Both lists start empty, so the getters return a non-null list unless a setter stored null.
     * Each getter returns the stored list itself.
     */
    @Expose
    private List<HCISubscrEventHIM> himEvents = new ArrayList<HCISubscrEventHIM>();
    @Expose
    private List<HCISubscrEventRT> rtEvents = new ArrayList<HCISubscrEventRT>();

    public List<HCISubscrEventHIM> getHimEvents() {
        return himEvents;
    }

    public List<HCISubscrEventRT> getRtEvents() {
        return rtEvents;
    }

    public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
        this.himEvents = himEvents;
    }

    public void setRtEvents(List<HCISubscrEventRT> rtEvents) {
        this.rtEvents = rtEvents;
    }

}
