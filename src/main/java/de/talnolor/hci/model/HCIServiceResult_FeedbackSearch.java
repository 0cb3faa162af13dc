/*
 * Result payload that pairs a list of feedback entries with a list of users, both exposed to Gson.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_FeedbackSearch extends HCIServiceResult {
    @Expose
    private List<HCIFeedback> feedbackL;

    @Expose
    private List<HCIUser> userL;

    /**
     * Both lists start empty, so a response that omits either key yields an empty list rather than
     * null.
     */
    public HCIServiceResult_FeedbackSearch() {
        feedbackL = new ArrayList<>();
        userL = new ArrayList<>();
    }

    public List<HCIFeedback> getFeedbackL() {
        return feedbackL;
    }

    public List<HCIUser> getUserL() {
        return userL;
    }

    /**
     * Stores the list as given; passing null undoes the empty default.
     */
    public void setFeedbackL(final List<HCIFeedback> feedbackL) {
        this.feedbackL = feedbackL;
    }

    public void setUserL(final List<HCIUser> userL) {
        this.userL = userL;
    }
}
