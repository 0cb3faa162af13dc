/*
 * Wraps only the result status returned after sending channel details, read and written through
 * one getter and one setter.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_SubscrChannelSendDetails extends HCIServiceResult
{
    public HCISubscrResultStatus getResult() {
        return result;
    }

    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

    @Expose
    private HCISubscrResultStatus result;
}
