/*
 * Groups a campaign's content elements with its title and beacon reference; read-only through
 * getters.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.List;

/**
 * A campaign with its content elements.
 */
public class Campaign {
    private int id;
    private String title;
    private String beaconRef;
    /**
     * Boxed, so it may be null as well as true or false.
     */
    private Boolean testCampaign;
    /**
     * May be null if never set.
     */
    private List<Infotainment> campaignContent;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBeaconRef() {
        return beaconRef;
    }

    public Boolean getTestCampaign() {
        return testCampaign;
    }

    public List<Infotainment> getCampaignContent() {
        return campaignContent;
    }
}
