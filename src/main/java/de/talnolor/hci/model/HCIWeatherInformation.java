/*
 * Data holder that Gson fills from JSON: date, time, summary and text strings, an Integer icoX, a
 * message list and an HCIWeatherType, each stored and returned as given.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather information.
 */
public class HCIWeatherInformation {

    @Expose
    private String date;

    @Expose
    private Integer icoX;

    /**
     * Only the message list is initialized; it starts empty, so getMsgL is non-null until null is
     * stored, and callers share this list.
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList();

    @Expose
    private String summary;

    @Expose
    private String text;

    @Expose
    private String time;

    /**
     * type and date have no initializer and stay null until set, even though their setters are
     * marked NonNull and their getters are not marked Nullable.
     */
    @Expose
    private HCIWeatherType type;

    public String getDate() {
        return date;
    }

    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    /**
     * Weather summary.
     */
    @Nullable
    public String getSummary() {
        return summary;
    }

    /**
     * Weather information.
     */
    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    /**
     * Weather condition type.
     */
    public HCIWeatherType getType() {
        return type;
    }

    public void setDate(@NonNull String date) {
        this.date = date;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    /**
     * Set the weather summary.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Set the weather information.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Set the weather condition type.
     */
    public void setType(@NonNull HCIWeatherType type) {
        this.type = type;
    }

}
