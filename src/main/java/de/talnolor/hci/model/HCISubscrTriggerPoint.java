package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

/**
 * Trigger point of a subscription. All three fields are optional, so any getter may return null
 * until its setter is called.
 */
public class HCISubscrTriggerPoint {

    @Expose
    private HCILocation loc;
    @Expose
    private Integer proc;
    @Expose
    private String time;

    /**
     * A location describing the stop.
     *
     * @return possible object is
     * {@link HCILocation }
     */
    public HCILocation getLoc() {
        return loc;
    }

    /**
     * The index describes which stop from the service run should be the or one trigger point
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getProc() {
        // Stop index as an Integer, so null means unset, not index zero.
        return proc;
    }

    /**
     * Time of day in the format hhmm, which has to be connected with the date. E.g. "0910". For SUBSCR_DEPARTED and
     * SUBSCR_REACHED the stopTime actual is used always.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTime() {
        // Returned as the raw four-digit text, for example "0910" for 09:10. It is never parsed
        // here and has no date attached.
        return time;
    }

    /**
     * A location describing the stop.
     *
     * @param value allowed object is
     *              {@link HCILocation }
     */
    public void setLoc(@NonNull HCILocation value) {
        this.loc = value;
    }

    /**
     * The index describes which stop from the service run should be the or one trigger point
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setProc(@NonNull Integer value) {
        this.proc = value;
    }

    /**
     * Time of day in the format hhmm, which has to be connected with the date. E.g. "0910". For SUBSCR_DEPARTED and
     * SUBSCR_REACHED the stopTime actual is used always.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTime(@NonNull String value) {
        this.time = value;
    }

}
