/*
 * Wraps only the result status of a subscription notification call, held in one Gson-exposed
 * field.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_SubscrNotification extends HCIServiceResult
{
    public HCISubscrResultStatus getResult() {
        return result;
    }

    /**
     * NonNull is a contract for callers and tools; the field itself starts as null until this
     * setter or deserialization fills it.
     */
    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

    @Expose
    private HCISubscrResultStatus result;
}
