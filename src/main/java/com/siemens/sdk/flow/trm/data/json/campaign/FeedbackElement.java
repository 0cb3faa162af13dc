/*
 * Holds one feedback question's settings and orders questions by id through compareTo; being
 * Serializable, it can be serialized along with an Infotainment.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.io.Serializable;

/**
 * A question attached to a content element (rating, voting or quiz); questions are asked in the
 * order of their ids.
 */
public class FeedbackElement implements Serializable, Comparable<FeedbackElement> {
    private int id;
    private int infotainmentRef;
    private int feedbackType;
    private int layoutType;
    private String text;
    private String votingOptions;
    private String correctAnswers;
    /**
     * Boxed, so null means no rating units given.
     */
    private Integer ratingUnits;

    public int getId() {
        return id;
    }

    public int getInfotainmentRef() {
        return infotainmentRef;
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

    public String getCorrectAnswers() {
        return correctAnswers;
    }

    public Integer getRatingUnits() {
        return ratingUnits;
    }

    /**
     * A null reference is stored as 0, since the field is a primitive int.
     */
    public void setInfotainmentRef(Integer infotainmentRef) {
        this.infotainmentRef = infotainmentRef == null ? 0 : infotainmentRef;
    }

    /**
     * Ascending by id: ids 7 and 3 sort as 3 then 7; equal ids compare as 0.
     */
    @Override
    public int compareTo(FeedbackElement other) {
        return Integer.compare(id, other.id);
    }
}
