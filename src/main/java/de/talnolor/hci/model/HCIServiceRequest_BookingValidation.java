package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.Serialized;
import haf.Format;

/**
 * Request body carrying a booking result to validate. The string fields are serialized with the
 * "EOS.1" format, and any of them may be null.
 */
public class HCIServiceRequest_BookingValidation extends HCIServiceRequest {

    @Serialized
    @Format("EOS.1")
    private String date;
    @Serialized
    private HCIBookingResult obj;
    @Serialized
    @Format("EOS.1")
    private String path;
    @Serialized
    @Format("EOS.1")
    private String time;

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
