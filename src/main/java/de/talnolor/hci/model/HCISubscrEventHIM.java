/*
 * Carries one delivered service message as plain exposed fields: identifiers, category, title and
 * content text, a received time and an updated flag. Every value is kept as the string or boxed
 * number it arrives as, and nothing here parses or checks it.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A service message (HIM) that a subscription has delivered: its id, category, text and when it was received or updated.
 */
public class HCISubscrEventHIM {
    @Expose
    private String id;

    @Expose
    private Integer cat;

    @Expose
    private String content;

    @Expose
    private String extId;

    /**
     * received is kept as text, so callers that compare or sort by it must parse it themselves.
     */
    @Expose
    private String received;

    @Expose
    private String title;

    /**
     * Starts as false for an instance built by the constructor, so a message counts as not updated
     * unless the data or setUpdated says otherwise. setUpdated(null) still stores null.
     */
    @Expose
    private Boolean updated = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getCat() {
        return cat;
    }

    public void setCat(Integer cat) {
        this.cat = cat;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getUpdated() {
        return updated;
    }

    public void setUpdated(Boolean updated) {
        this.updated = updated;
    }
}
