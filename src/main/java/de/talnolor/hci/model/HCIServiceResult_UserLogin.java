/*
 * Holds the uId string of a user login result for Gson; it starts null, and the setter stores any
 * value, including null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_UserLogin extends HCIServiceResult {

    @Expose
    private String uId;
    
    @Nullable
    public String getUId() {
        return uId;
    }

    
    public void setUId(String uId) {
        this.uId = uId;
    }

}
