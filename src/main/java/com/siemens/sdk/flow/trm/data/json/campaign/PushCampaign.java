/*
 * Carries a pushed campaign's fields: unlike Campaign, its content and references arrive as plain
 * strings, while banners come as a list.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.List;

/**
 * A campaign sent by push, with its content and banners.
 */
public class PushCampaign {
    private int id;
    private String title;
    private String description;
    private String beaconIdRef;
    /**
     * Kept as raw text; nothing here parses it.
     */
    private String segmentFilters;
    private String contentRefs;
    private String campaignContent;
    /**
     * A list of Banner, each readable through BannerParameters; may be null when unset.
     */
    private List<Banner> banner;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBeaconIdRef() {
        return beaconIdRef;
    }

    public String getSegmentFilters() {
        return segmentFilters;
    }

    public String getContentRefs() {
        return contentRefs;
    }

    public String getCampaignContent() {
        return campaignContent;
    }

    public List<Banner> getBanner() {
        return banner;
    }
}
