package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A journey (a run of a line) of a result: its id, day, product index in the common data, direction text and status.
 */
public class HCIJourney {
    @Expose
    private String jid;

    @Expose
    private String date;

    @Expose
    private Integer prodX;

    @Expose
    private String dirTxt;

    @Expose
    private HCIJourneyStatus status;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getProdX() {
        return prodX;
    }

    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

    public String getDirTxt() {
        return dirTxt;
    }

    public void setDirTxt(String dirTxt) {
        this.dirTxt = dirTxt;
    }

    public HCIJourneyStatus getStatus() {
        return status;
    }

    public void setStatus(HCIJourneyStatus status) {
        this.status = status;
    }
}
