package com.siemens.sdk.flow.trm.data.json.rss;

/**
 * One item of an RSS feed.
 */
public class RssItem {
    private int id;
    private String title;
    private String description;
    private Enclosure enclosure;
    private String link;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Enclosure getEnclosure() {
        return enclosure;
    }

    public String getLink() {
        return link;
    }

    /**
     * The media attached to an item: its MIME type and address.
     */
    public static class Enclosure {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
