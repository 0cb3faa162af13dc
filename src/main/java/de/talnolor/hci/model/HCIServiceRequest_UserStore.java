/*
 * Request body that wraps a single user to be stored; @NonNull on the setter is only a lint hint
 * and does no runtime check.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_UserStore extends HCIServiceRequest {
    @Expose
    private HCIUser user;

    public HCIUser getUser() {
        return user;
    }

    public void setUser(@NonNull final HCIUser user) {
        this.user = user;
    }
}
