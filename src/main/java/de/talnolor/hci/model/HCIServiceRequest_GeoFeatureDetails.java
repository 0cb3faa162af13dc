/*
 * Carries one feature id for a details request; it stays null until the NonNull setter runs.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_GeoFeatureDetails extends HCIServiceRequest {

    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }
}
