package com.siemens.sdk.flow.trm.data.json.rss;

import java.util.List;

/**
 * An RSS feed with its items.
 */
public class RssChannel {
    private String title;
    private List<RssItem> item;

    public String getTitle() {
        return title;
    }

    public List<RssItem> getItem() {
        return item;
    }
}
