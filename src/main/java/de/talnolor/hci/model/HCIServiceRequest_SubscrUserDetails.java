/*
 * Request object extending HCIServiceRequest with a single Gson-exposed userId field, read and set
 * without checks.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_SubscrUserDetails extends HCIServiceRequest {
    @Expose
    private String userId;


    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
