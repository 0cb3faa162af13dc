package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

/**
 * Request model for HIM details. input is null until its NonNull setter runs. The fields marked
 * with Versions carry only the two profile names given.
 */
public class HCIServiceRequest_HimDetails extends HCIServiceRequest {

    /**
     * date, endDate, endTime and time all carry the same Versions list; a new field of this
     * kind needs the same annotation.
     */
    @Expose
    @Versions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String date;

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Expose
    @Versions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String endDate;

    @Nullable
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Expose
    @Versions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String endTime;

    @Nullable
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Starts false, matching its DefaultValue, as does getTrains.
     */
    @Expose
    @DefaultValue("false")
    private Boolean getPolyLine = false;

    public Boolean getGetPolyLine() {
        return getPolyLine;
    }

    public void setGetPolyLine(Boolean getPolyLine) {
        this.getPolyLine = getPolyLine;
    }

    @Expose
    @DefaultValue("false")
    private Boolean getTrains = false;

    public Boolean getGetTrains() {
        return getTrains;
    }

    public void setGetTrains(Boolean getTrains) {
        this.getTrains = getTrains;
    }

    @Expose
    private String input;

    public String getInput() {
        return input;
    }

    public void setInput(@NonNull String input) {
        this.input = input;
    }

    /**
     * Starts at 0, matching its DefaultValue.
     */
    @Expose
    @DefaultValue("0")
    private Integer polyLineRes = 0;

    public Integer getPolyLineRes() {
        return polyLineRes;
    }

    public void setPolyLineRes(Integer polyLineRes) {
        this.polyLineRes = polyLineRes;
    }

    @Expose
    @Versions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String time;

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
