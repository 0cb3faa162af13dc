/*
 * Holds the reply to a subscription details request: optional details plus a result status, each
 * kept in one Gson-exposed field.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_SubscrDetails extends HCIServiceResult
{
    @Nullable
    public HCISubscrDetails getDetails() {
        return details;
    }

    public HCISubscrResultStatus getResult() {
        return result;
    }

    /**
     * No NonNull mark here, so details may be null, as the Nullable getter shows.
     */
    public void setDetails(HCISubscrDetails details) {
        this.details = details;
    }

    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

    /**
     * Both fields begin as null and are replaced only through the setters or by deserialization.
     */
    @Expose
    private HCISubscrDetails details;

    @Expose
    private HCISubscrResultStatus result;
}
