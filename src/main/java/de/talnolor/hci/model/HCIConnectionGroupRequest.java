/*
 * Carries an id and an autosend flag for Gson to serialize; both start as null, and @NonNull on
 * the setters is a lint hint with no runtime check.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIConnectionGroupRequest {

    @Expose
    private String id;

    @Expose
    private Boolean autosend;

    public Boolean getAutosend() {
        return autosend;
    }

    public String getId() {
        return id;
    }

    public void setAutosend(@NonNull Boolean autosend) {
        this.autosend = autosend;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }
}
