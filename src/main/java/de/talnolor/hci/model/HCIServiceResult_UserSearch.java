/*
 * Holds a user search result as a Gson-exposed list of users that starts empty; the getter returns
 * the stored list itself, and the setter replaces the reference.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_UserSearch extends HCIServiceResult {

    
    @Expose
    private List<HCIUser> userL = new ArrayList<>();
    
    public List<HCIUser> getUserL() {
        return userL;
    }

    
    public void setUserL(@NonNull List<HCIUser> userL) {
        this.userL = userL;
    }

}
