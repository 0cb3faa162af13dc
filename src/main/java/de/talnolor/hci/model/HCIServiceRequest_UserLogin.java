/*
 * Request body for a login call that carries a user name and a password as two Gson-exposed
 * strings, both null until their setters run.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_UserLogin extends HCIServiceRequest {
    @Expose
    private String uName;

    @Expose
    private String uPass;

    public String getUName() {
        return uName;
    }

    public String getUPass() {
        return uPass;
    }

    public void setUName(@NonNull final String uName) {
        this.uName = uName;
    }

    public void setUPass(@NonNull final String uPass) {
        this.uPass = uPass;
    }
}
