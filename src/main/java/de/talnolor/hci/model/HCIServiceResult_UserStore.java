/*
 * Holds the single user of a user store result; user starts null, although the setter is marked
 * @NonNull.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_UserStore extends HCIServiceResult {

    
    @Expose
    private HCIUser user;
    
    public HCIUser getUser() {
        return user;
    }

    
    public void setUser(@NonNull HCIUser user) {
        this.user = user;
    }

}
