package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.HciField;

/**
 * Request model for storing one rating. The rating field is null until setRating is called.
 */
public class HCIServiceRequest_RatingStore extends HCIServiceRequest {
    @HciField
    private HCIRating rating;

    public HCIRating getRating() {
        return rating;
    }

    public HCIServiceRequest_RatingStore() { }

    public void setRating(@NonNull HCIRating rating) {
        this.rating = rating;
    }

}
