/*
 * Collects one answer for sending: the setters fill who answered, to which element and content
 * item, the answer text and when; the other fields are only read.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.Date;

/**
 * A user answer to a feedback element.
 */
public class FeedbackEvent {
    /**
     * id, feedbackType, layoutType, text and votingOptions have no setters here, so callers only
     * read them.
     */
    private int id;
    private String userRef;
    /**
     * Plain ints, so an unset reference reads as 0.
     */
    private int infotainmentRef;
    private int feedbackElementRef;
    private int feedbackElementType;
    private int feedbackType;
    private int layoutType;
    private String text;
    private String votingOptions;
    private String multiFeedback;
    private Date eventTimestamp;

    public int getId() {
        return id;
    }

    public int getInfotainmentRef() {
        return infotainmentRef;
    }

    public int getFeedbackElementRef() {
        return feedbackElementRef;
    }

    public void setUserRef(String userRef) {
        this.userRef = userRef;
    }

    public void setInfotainmentRef(int infotainmentRef) {
        this.infotainmentRef = infotainmentRef;
    }

    public void setFeedbackElementRef(int feedbackElementRef) {
        this.feedbackElementRef = feedbackElementRef;
    }

    public void setFeedbackElementType(int feedbackElementType) {
        this.feedbackElementType = feedbackElementType;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getText() {
        return text;
    }

    public String getVotingOptions() {
        return votingOptions;
    }

    public String getMultiFeedback() {
        return multiFeedback;
    }

    /**
     * Stored as given; the class imposes no format.
     */
    public void setMultiFeedback(String multiFeedback) {
        this.multiFeedback = multiFeedback;
    }

    /**
     * Stores the given Date object itself, so later changes to it show here.
     */
    public void setEventTimestamp(Date eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }
}
