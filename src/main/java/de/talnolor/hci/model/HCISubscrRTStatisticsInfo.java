/*
 * Holds the real-time results of a subscribed regular journey query as a Gson data bean: a list of
 * events that starts empty, and one optional frequency value that stays null until JSON or the
 * setter fills it.
 */
package de.talnolor.hci.model;

import talnolor.JourneyFrequency2;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCISubscrRTStatisticsInfo
 * <p>
 * Real time messages  for a subscribed regular journey query(statistics)
 */

public class HCISubscrRTStatisticsInfo {
    @Expose
    private List<HCISubscrEventHIM> himEvents = new ArrayList<>();

    @Expose
    private JourneyFrequency2 serviceDensity;

    public List<HCISubscrEventHIM> getHimEvents() {
        return himEvents;
    }

    @Nullable
    public JourneyFrequency2 getServiceDensity() {
        return serviceDensity;
    }

    public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
        this.himEvents = himEvents;
    }

    public void setServiceDensity(JourneyFrequency2 serviceDensity) {
        this.serviceDensity = serviceDensity;
    }
}
