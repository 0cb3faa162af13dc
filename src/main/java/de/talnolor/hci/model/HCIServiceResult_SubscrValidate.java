/*
 * Holds the result of validating a subscription: a result status and a list of bad service days,
 * each read and replaced through its own getter and setter.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrValidate extends HCIServiceResult
{
    public List<HCISubscrBadServiceDay> getBadServiceDays() {
        return badServiceDays;
    }

    public HCISubscrResultStatus getResult() {
        return result;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to the caller's list show
     * through getBadServiceDays; NonNull is a contract only and is not checked here.
     */
    public void setBadServiceDays(@NonNull List<HCISubscrBadServiceDay> badServiceDays) {
        this.badServiceDays = badServiceDays;
    }

    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

    /**
     * Starts as an empty ArrayList, so a validation with no bad days gives an empty list rather
     * than null.
     */
    @Expose
    private List<HCISubscrBadServiceDay> badServiceDays = new ArrayList<>();

    @Expose
    private HCISubscrResultStatus result;
}
