package de.rendavia.mticket.model.manifest;

import com.google.gson.JsonObject;

/**
 * A message of the backend to show at a place of the app (type) within a time span.
 */
public class ManifestMessage {

    private String id;
    private long from;
    private long to;
    private String type;
    private String interval;
    private String title;
    private String content;
    private JsonObject actions;

    public String getId() {
        return id;
    }

    public long getFrom() {
        return from;
    }

    public long getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public String getInterval() {
        return interval;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public JsonObject getActions() {
        return actions;
    }
}
