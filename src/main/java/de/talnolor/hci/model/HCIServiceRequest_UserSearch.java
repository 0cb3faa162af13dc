/*
 * Request body for a user search that carries a list of users; Gson writes the field because it is
 * marked @Expose.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_UserSearch extends HCIServiceRequest {
    @Expose
    private List<HCIUser> userL;

    /**
     * Starts with an empty list, so callers can add users without first checking for null.
     */
    public HCIServiceRequest_UserSearch() {
        userL = new ArrayList<>();
    }

    public List<HCIUser> getUserL() {
        return userL;
    }

    public void setUserL(final List<HCIUser> userL) {
        this.userL = userL;
    }
}
