/*
 * Holds a block of Boolean flags plus a message list, mapped to JSON by Gson. The constructor sets
 * every flag to false and msgL to an empty list, so JSON that leaves out a key yields false or
 * empty rather than null; a key present in the JSON replaces that value. Getters return the stored
 * objects as they are, and setters assign their argument without checks, so any flag can become
 * null after a setter call. Each flag is stored on its own: pairs such as need and noNeed, or
 * toRule and notToRule, are not kept consistent by any code here.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * All status flags are deactivated by default.
 */
public class HCIJourneyTransitStatus {

    /**
     * The constructor assigns the same false, so a changed default must be changed in both places;
     * this holds for every annotated flag below.
     */
    @DefaultValue("false")
    @Expose
    private Boolean GU;
    @DefaultValue("false")
    @Expose
    private Boolean allRt;
    @DefaultValue("false")
    @Expose
    private Boolean departed;
    @DefaultValue("false")
    @Expose
    private Boolean garant;
    @DefaultValue("false")
    @Expose
    private Boolean need;
    @DefaultValue("false")
    @Expose
    private Boolean noNeed;
    @DefaultValue("false")
    @Expose
    private Boolean noWait;
    @DefaultValue("false")
    @Expose
    private Boolean nonGarant;
    @DefaultValue("false")
    @Expose
    private Boolean notToRule;
    @Expose
    private List<HCIMessage> msgL;
    @DefaultValue("false")
    @Expose
    private Boolean rtOk;
    @DefaultValue("false")
    @Expose
    private Boolean sollOk;
    @DefaultValue("false")
    @Expose
    private Boolean theoOk;
    @DefaultValue("false")
    @Expose
    private Boolean toRule;
    @DefaultValue("false")
    @Expose
    private Boolean trackChange;
    @DefaultValue("false")
    @Expose
    private Boolean useWalk;
    @DefaultValue("false")
    @Expose
    private Boolean waitExists;
    @DefaultValue("false")
    @Expose
    private Boolean wruleExists;

    public HCIJourneyTransitStatus() {
        GU = false;
        allRt = false;
        departed = false;
        garant = false;
        need = false;
        noNeed = false;
        noWait = false;
        nonGarant = false;
        notToRule = false;
        msgL = new ArrayList<HCIMessage>();
        rtOk = false;
        sollOk = false;
        theoOk = false;
        toRule = false;
        trackChange = false;
        useWalk = false;
        waitExists = false;
        wruleExists = false;
    }

    /**
     * Returns a Boolean, so using it directly in an if statement throws NullPointerException if a
     * setter stored null.
     */
    public Boolean getAllRt() {
        return allRt;
    }

    public Boolean getDeparted() {
        return departed;
    }

    /**
     * GU keeps its uppercase field name, which Gson also uses as the JSON key unless a naming
     * policy changes it.
     */
    public Boolean getGU() {
        return GU;
    }

    public Boolean getGarant() {
        return garant;
    }

    /**
     * Returns the stored list itself; messages the caller adds become part of this status.
     */
    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public Boolean getNeed() {
        return need;
    }

    public Boolean getNoNeed() {
        return noNeed;
    }

    public Boolean getNoWait() {
        return noWait;
    }

    public Boolean getNonGarant() {
        return nonGarant;
    }

    public Boolean getNotToRule() {
        return notToRule;
    }

    public Boolean getRtOk() {
        return rtOk;
    }

    public Boolean getSollOk() {
        return sollOk;
    }

    public Boolean getTheoOk() {
        return theoOk;
    }

    public Boolean getToRule() {
        return toRule;
    }

    public Boolean getTrackChange() {
        return trackChange;
    }

    public Boolean getUseWalk() {
        return useWalk;
    }

    public Boolean getWaitExists() {
        return waitExists;
    }

    public Boolean getWruleExists() {
        return wruleExists;
    }

    public void setAllRt(Boolean pAllRt) {
        allRt = pAllRt;
    }

    public void setDeparted(Boolean pDeparted) {
        departed = pDeparted;
    }

    public void setGU(Boolean pGU) {
        GU = pGU;
    }

    public void setGarant(Boolean pGarant) {
        garant = pGarant;
    }

    /**
     * Replaces the list reference outright; the earlier list, including the constructor's empty
     * one, is no longer held.
     */
    public void setMsgL(List<HCIMessage> pMsgL) {
        msgL = pMsgL;
    }

    public void setNeed(Boolean pNeed) {
        need = pNeed;
    }

    public void setNoNeed(Boolean pNoNeed) {
        noNeed = pNoNeed;
    }

    public void setNoWait(Boolean pNoWait) {
        noWait = pNoWait;
    }

    public void setNonGarant(Boolean pNonGarant) {
        nonGarant = pNonGarant;
    }

    public void setNotToRule(Boolean pNotToRule) {
        notToRule = pNotToRule;
    }

    public void setRtOk(Boolean pRtOk) {
        rtOk = pRtOk;
    }

    public void setSollOk(Boolean pSollOk) {
        sollOk = pSollOk;
    }

    public void setTheoOk(Boolean pTheoOk) {
        theoOk = pTheoOk;
    }

    public void setToRule(Boolean pToRule) {
        toRule = pToRule;
    }

    public void setTrackChange(Boolean pTrackChange) {
        trackChange = pTrackChange;
    }

    public void setUseWalk(Boolean pUseWalk) {
        useWalk = pUseWalk;
    }

    public void setWaitExists(Boolean pWaitExists) {
        waitExists = pWaitExists;
    }

    public void setWruleExists(Boolean pWruleExists) {
        wruleExists = pWruleExists;
    }

}
