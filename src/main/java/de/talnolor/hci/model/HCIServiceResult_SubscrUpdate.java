/*
 * Holds the reply to updating a subscription: optional details, a result status, a numeric
 * subscription id and a user id. Gson fills the exposed fields, and each getter and setter reads
 * or replaces one of them directly.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIServiceResult_SubscrUpdate extends HCIServiceResult
{
    @Nullable
    public HCISubscrDetails getDetails() {
        return details;
    }

    public HCISubscrResultStatus getResult() {
        return result;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDetails(HCISubscrDetails details) {
        this.details = details;
    }

    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

    /**
     * Being a boxed Integer, the id can be set to null here, which replaces the starting 0.
     */
    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @Expose
    private HCISubscrDetails details;

    @Expose
    private HCISubscrResultStatus result;

    /**
     * Starts at 0 through both the initializer and DefaultValue, so getSubscrId yields 0 when the
     * reply carries no id.
     */
    @Expose
    @DefaultValue("0")
    private Integer subscrId = 0;

    /**
     * The user id has no initializer, so it reads as null until set, even though its setter is
     * marked NonNull.
     */
    @Expose
    private String userId;
}
