/*
 * Request body holding an HCIBookingResult plus optional date, time and path strings, each exposed
 * to Gson and reached through a getter and setter.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;

public class HCIServiceRequest_BookingValidation extends HCIServiceRequest {

    @Expose
    @Versions("EOS.1")
    private String date;
    @Expose
    private HCIBookingResult obj;
    @Expose
    @Versions("EOS.1")
    private String path;
    @Expose
    @Versions("EOS.1")
    private String time;

    /**
     * No field has an initializer, so every getter returns null until its setter is called.
     */
    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public HCIBookingResult getObj() {
        return obj;
    }

    @Nullable
    public String getPath() {
        return path;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setObj(HCIBookingResult obj) {
        this.obj = obj;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
