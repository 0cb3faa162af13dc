/*
 * Wraps one feedback object for storing; the field stays null until the NonNull setter runs.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_FeedbackStore extends HCIServiceRequest {

    @Expose
    private HCIFeedback feedback;

    public HCIFeedback getFeedback() {
        return feedback;
    }

    public void setFeedback(@NonNull HCIFeedback feedback) {
        this.feedback = feedback;
    }
}
