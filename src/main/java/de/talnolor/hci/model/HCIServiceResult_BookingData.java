/*
 * Result payload that wraps a single booking result, which stays null when the response carries
 * none.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_BookingData extends HCIServiceResult {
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
