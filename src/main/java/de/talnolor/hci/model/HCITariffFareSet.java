/*
 * Holds one tariff fare set for Gson: a name, a description, an extra data string, a list of
 * fares, a list of messages and several Integer fields whose names end in X. The constructor
 * starts both lists empty, so callers can iterate getFareL and getMsgL without a null check unless
 * a setter has stored null. Every other field stays null until the JSON or a setter fills it, and
 * their getters are marked @Nullable.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCITariffFareSet {

    @Expose
    private String addData;
    @Expose
    private String desc;
    /**
     * The type is Integer rather than int, so an absent value stays null instead of becoming 0.
     */
    @Expose
    private Integer fSecRefX;
    @Expose
    private Integer fStopRefX;
    @Expose
    private List<HCITariffFare> fareL;
    @Expose
    private Integer icoX;
    @Expose
    private List<HCIMessage> msgL;
    @Expose
    private String name;
    @Expose
    private Integer tSecRefX;
    @Expose
    private Integer tStopRefX;
    @Expose
    private Integer urlX;

    public HCITariffFareSet() {
        fareL = new ArrayList<HCITariffFare>();
        msgL = new ArrayList<HCIMessage>();
    }

    @Nullable
    public String getAddData() {
        return addData;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    @Nullable
    public Integer getFSecRefX() {
        return fSecRefX;
    }

    @Nullable
    public Integer getFStopRefX() {
        return fStopRefX;
    }

    /**
     * Returns the list this object holds, not a copy; adding to it changes the fare set.
     */
    public List<HCITariffFare> getFareL() {
        return fareL;
    }

    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * List of messages
     * <p>
     *
     */
    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public Integer getTSecRefX() {
        return tSecRefX;
    }

    @Nullable
    public Integer getTStopRefX() {
        return tStopRefX;
    }

    @Nullable
    public Integer getUrlX() {
        return urlX;
    }

    public void setAddData(String value) {
        this.addData = value;
    }

    public void setDesc(String value) {
        this.desc = value;
    }

    public void setFSecRefX(Integer value) {
        this.fSecRefX = value;
    }

    public void setFStopRefX(Integer value) {
        this.fStopRefX = value;
    }

    /**
     * Replaces the whole list; passing null removes the empty-list default set in the constructor.
     */
    public void setFareL(List<HCITariffFare> value) {
        this.fareL = value;
    }

    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    public void setMsgL(List<HCIMessage> value) {
        this.msgL = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setTSecRefX(Integer value) {
        this.tSecRefX = value;
    }

    public void setTStopRefX(Integer value) {
        this.tStopRefX = value;
    }

    public void setUrlX(Integer value) {
        this.urlX = value;
    }

}
