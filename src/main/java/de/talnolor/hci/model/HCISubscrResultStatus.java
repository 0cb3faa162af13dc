/*
 * Reports the outcome of a subscription call: a result code, an optional internal error text, and
 * an external error value that the constructor sets to HCISubscrError.UNDEF to match its
 * @DefaultValue.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * HCISubscrResultStatus
 * <p>
 * Result data structure
 */

public class HCISubscrResultStatus {
    @Expose
    @DefaultValue("UNDEF")
    private HCISubscrError externalError;

    @Expose
    private String internalError;

    /**
     * Has no default, so getResultCode returns null until JSON or setResultCode fills it, and a
     * switch on that null throws NullPointerException.
     */
    @Expose
    private HCISubscrResultCode resultCode;

    public HCISubscrResultStatus() {
        externalError = HCISubscrError.UNDEF;
    }

    public HCISubscrError getExternalError() {
        return externalError;
    }

    @Nullable
    public String getInternalError() {
        return internalError;
    }

    public HCISubscrResultCode getResultCode() {
        return resultCode;
    }

    public void setExternalError(HCISubscrError externalError) {
        this.externalError = externalError;
    }

    public void setInternalError(String internalError) {
        this.internalError = internalError;
    }

    public void setResultCode(@NonNull HCISubscrResultCode resultCode) {
        this.resultCode = resultCode;
    }

}
