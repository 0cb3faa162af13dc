/*
 * Wraps a single HCIRating as a Gson-exposed request; rating stays null until setRating stores it,
 * since @NonNull is not checked.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_RatingStore extends HCIServiceRequest {
    @Expose
    private HCIRating rating;

    public HCIRating getRating() {
        return rating;
    }

    public HCIServiceRequest_RatingStore() { }

    public void setRating(@NonNull HCIRating rating) {
        this.rating = rating;
    }

}
