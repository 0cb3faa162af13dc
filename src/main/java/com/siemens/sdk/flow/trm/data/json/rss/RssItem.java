package com.siemens.sdk.flow.trm.data.json.rss;

/**
 * One item of an RSS feed.
 */
public class RssItem {
    private String id;
    private String title;
    private String description;
    private String enclosure;
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEnclosure() {
        return enclosure;
    }

    public String getLink() {
        return link;
    }
}
