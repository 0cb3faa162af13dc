package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * An event of a msg; positions are referenced by location indices.
 */
public class HCIHimMessageEvent {

    /**
     * event begin date
     */
    @Expose
    private String fDate;

    /**
     * event end date
     */
    @Expose
    private String tDate;

    /**
     * event begin time
     */
    @Expose
    private String fTime;

    /**
     * event end time
     */
    @Expose
    private String tTime;

    /**
     * references to array of leg sections
     */
    @Expose
    private List<String> sectionNums = new ArrayList<>();

    /**
     * references to locations array index (from)
     */
    @Expose
    private Integer fLocX;

    /**
     * references to locations array index  (to)
     */
    @Expose
    private Integer tLocX;

    /**
     * true if event is currently valid
     */
    @Expose
    @DefaultValue("false")
    private Boolean isCurrent = Boolean.FALSE;


    /**
     * @return event begin date
     */
    @Nullable
    public String getFDate() {
        // Dates and times are kept as raw strings in four separate fields; nothing here combines
        // them or checks that the begin comes before the end.
        return fDate;
    }

    /**
     * @return references to locations array index (from)
     */
    @Nullable
    public Integer getFLocX() {
        return fLocX;
    }

    /**
     * @return event begin time
     */
    @Nullable
    public String getFTime() {
        return fTime;
    }

    /**
     * @return true if event is currently valid
     */
    @NonNull
    public Boolean getIsCurrent() {
        // Starts as false, so an event counts as not current unless the value is set otherwise.
        return isCurrent;
    }

    /**
     * @return references to array of leg sections
     */
    @NonNull
    public List<String> getSectionNums() {
        // Entries are strings, not numbers, and the live list is returned, so edits through it
        // change this event.
        return sectionNums;
    }

    /**
     * @return event end date
     */
    @Nullable
    public String getTDate() {
        return tDate;
    }

    /**
     * @return references to locations array index  (to)
     */
    @Nullable
    public Integer getTLocX() {
        // An index into a locations array held elsewhere; null when there is no end reference.
        return tLocX;
    }

    /**
     * @return event end time
     */
    @Nullable
    public String getTTime() {
        return tTime;
    }


    /**
     * @param fDate New value of field
     */
    public void setFDate(@Nullable final String fDate) {
        this.fDate = fDate;
    }

    /**
     * @param fLocX New value of field
     */
    public void setFLocX(@Nullable final Integer fLocX) {
        this.fLocX = fLocX;
    }

    /**
     * @param fTime New value of field
     */
    public void setFTime(@Nullable final String fTime) {
        this.fTime = fTime;
    }

    /**
     * @param isCurrent New value of field
     */
    public void setIsCurrent(@NonNull final Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    /**
     * @param sectionNums New value of field
     */
    public void setSectionNums(@NonNull final List<String> sectionNums) {
        // The given list is stored by reference, so the caller and this event share it afterwards.
        this.sectionNums = sectionNums;
    }

    /**
     * @param tDate New value of field
     */
    public void setTDate(@Nullable final String tDate) {
        this.tDate = tDate;
    }

    /**
     * @param tLocX New value of field
     */
    public void setTLocX(@Nullable final Integer tLocX) {
        this.tLocX = tLocX;
    }

    /**
     * @param tTime New value of field
     */
    public void setTTime(@Nullable final String tTime) {
        this.tTime = tTime;
    }

}
