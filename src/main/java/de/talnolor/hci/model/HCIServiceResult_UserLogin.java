package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;

/**
 * Login result holding only the user id; null when absent.
 */
public class HCIServiceResult_UserLogin extends HCIServiceResult {

    @Serialized
    private String uId;
    
    @Nullable
    public String getUId() {
        return uId;
    }

    
    public void setUId(String uId) {
        this.uId = uId;
    }

}
