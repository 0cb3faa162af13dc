package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.Field;

/**
 * Request carrying one user to store; the user is null until setUser is called.
 */
public class HCIServiceRequest_UserStore extends HCIServiceRequest {
    @Field
    private HCIUser user;

    public HCIUser getUser() {
        return user;
    }

    /**
     * Non-null is required, since a store request without a user has nothing to send.
     */
    public void setUser(@NonNull final HCIUser user) {
        this.user = user;
    }
}
