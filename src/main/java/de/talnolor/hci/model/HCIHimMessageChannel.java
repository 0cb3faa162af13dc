package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel an event is announced in.
 */
public class HCIHimMessageChannel {

    /**
     * displayed name of channel
     */
    @Expose
    private String name;

    /**
     * array of common html fragment references containing an abstract
     */
    @Expose
    private List<Integer> uRefL = new ArrayList<>();

    /**
     * begin date
     */
    @Expose
    private String fDate;

    /**
     * end date
     */
    @Expose
    private String tDate;

    /**
     * begin time
     */
    @Expose
    private String fTime;

    /**
     * end time
     */
    @Expose
    private String tTime;


    /**
     * @return begin date
     */
    @Nullable
    public String getFDate() {
        // Returned exactly as stored, so null means the begin date was never set; the string is
        // not parsed or checked here.
        return fDate;
    }

    /**
     * @return begin time
     */
    @Nullable
    public String getFTime() {
        return fTime;
    }

    /**
     * @return displayed name of channel
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * @return end date
     */
    @Nullable
    public String getTDate() {
        return tDate;
    }

    /**
     * @return end time
     */
    @Nullable
    public String getTTime() {
        return tTime;
    }

    /**
     * @return array of common html fragment references containing an abstract
     */
    @NonNull
    public List<Integer> getURefL() {
        // Returns the live list, not a copy, so callers that add or remove entries change this
        // channel. It starts empty rather than null.
        return uRefL;
    }


    /**
     * @param fDate New value of field
     */
    public void setFDate(@Nullable final String fDate) {
        this.fDate = fDate;
    }

    /**
     * @param fTime New value of field
     */
    public void setFTime(@Nullable final String fTime) {
        this.fTime = fTime;
    }

    /**
     * @param name New value of field
     */
    public void setName(@Nullable final String name) {
        this.name = name;
    }

    /**
     * @param tDate New value of field
     */
    public void setTDate(@Nullable final String tDate) {
        this.tDate = tDate;
    }

    /**
     * @param tTime New value of field
     */
    public void setTTime(@Nullable final String tTime) {
        this.tTime = tTime;
    }

    /**
     * @param uRefL New value of field
     */
    public void setURefL(@NonNull final List<Integer> uRefL) {
        // Keeps the caller's list by reference, so later changes by the caller show up here.
        // Passing null would break the non-null promise of the getter.
        this.uRefL = uRefL;
    }

}
