package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;

import java.util.ArrayList;
import java.util.List;

/**
 * HCISubscrRTStatisticsInfo
 * <p>
 * Real time messages  for a subscribed regular journey query(statistics)
 */

public class HCISubscrRTStatisticsInfo {
    /**
     * Empty by default; the setter may replace it with null.
     */
    @Serialized
    private List<HCISubscrEventHIM> himEvents = new ArrayList<>();

    @Serialized
    private HCIJourneyFreq serviceDensity;

    public List<HCISubscrEventHIM> getHimEvents() {
        return himEvents;
    }

    /**
     * Null when no service density was sent.
     */
    @Nullable
    public HCIJourneyFreq getServiceDensity() {
        return serviceDensity;
    }

    public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
        this.himEvents = himEvents;
    }

    public void setServiceDensity(HCIJourneyFreq serviceDensity) {
        this.serviceDensity = serviceDensity;
    }
}
