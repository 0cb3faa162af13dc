/*
 * Result payload that holds one booking result; the @Nullable getter returns null until data is
 * parsed or set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_BookingAssortment extends HCIServiceResult {
    @Expose
    private HCIBookingResult data;

    @Nullable
    public HCIBookingResult getData() {
        return data;
    }

    public void setData(final HCIBookingResult data) {
        this.data = data;
    }
}
