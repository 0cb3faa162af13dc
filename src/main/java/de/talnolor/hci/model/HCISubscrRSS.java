/*
 * Pairs an RSS address with optional service days for a subscription and exposes both to Gson.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCISubscrRSS {

    @Expose
    private String rssAddress;
    @Expose
    private HCISubscrDays serviceDays;

    public String getRssAddress() {
        return rssAddress;
    }

    @Nullable
    public HCISubscrDays getServiceDays() {
        return serviceDays;
    }

    public void setRssAddress(@NonNull String rssAddress) {
        this.rssAddress = rssAddress;
    }

    public void setServiceDays(HCISubscrDays serviceDays) {
        this.serviceDays = serviceDays;
    }

}
