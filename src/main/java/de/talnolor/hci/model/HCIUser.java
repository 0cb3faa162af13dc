/*
 * Holds a user's id and language as a plain bean; the Expose marks let a Gson instance that
 * requires them read and write both fields.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A subscription user: its id and language.
 */
public class HCIUser {
    @Expose
    private String userId;

    @Expose
    private String language;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
