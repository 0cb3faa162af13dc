/*
 * Describes a station board query: the board location, an optional direction location, date and
 * time strings, board type, sort order, grouping, pass-list settings, journey and location
 * filters, and result limits. Fields are plain @Expose getter and setter pairs with no logic
 * between them, so a request is built by calling setters and is then handed on whole. Each field
 * tagged with haf's @DefaultValue is also initialized to that same value, so a new request already
 * carries those defaults. The three lists start empty, and the untagged String and location fields
 * start null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_StationBoard extends HCIServiceRequest {
    @Expose
    private @Nullable String aTimeS;

    public @Nullable String getATimeS() {
        return aTimeS;
    }

    @Expose
    private @Nullable String dTimeS;

    public @Nullable String getDTimeS() {
        return dTimeS;
    }

    @Expose
    private @Nullable String date;

    public @Nullable String getDate() {
        return date;
    }

    @Expose
    private @Nullable String dateB;

    public @Nullable String getDateB() {
        return dateB;
    }

    @Expose
    private @Nullable String dateE;

    public @Nullable String getDateE() {
        return dateE;
    }

    @Expose
    private @Nullable HCILocation dirLoc;

    public @Nullable HCILocation getDirLoc() {
        return dirLoc;
    }

    @Expose
    @DefaultValue("0")
    private Integer dur = 0;

    public Integer getDur() {
        return dur;
    }

    /**
     * The field name itself begins with get, so its getter reads getGetJnySameTime. Under Gson's
     * default naming, the JSON key follows the field name, not the getter.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getJnySameTime = true;

    public Boolean getGetJnySameTime() {
        return getJnySameTime;
    }

    @Expose
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = false;

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    @Expose
    @DefaultValue("false")
    private Boolean getTrainComposition = false;

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    @Expose
    @DefaultValue("NONE")
    private HCIStationBoardGroupMode grpMode = HCIStationBoardGroupMode.NONE;

    public HCIStationBoardGroupMode getGrpMode() {
        return grpMode;
    }

    /**
     * Starts as an empty list. getImpLocL returns this same list object, so a caller can add
     * locations to it in place. setImpLocL replaces the reference without copying.
     */
    @Expose
    private List<HCILocation> impLocL = new ArrayList<>();

    public List<HCILocation> getImpLocL() {
        return impLocL;
    }

    @Expose
    private @Nullable String jid;

    public @Nullable String getJid() {
        return jid;
    }

    /**
     * Follows the same rule as impLocL: the getter hands out the live list and the setter stores
     * the given reference. If null is set here, getJnyFltrL returns null.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    @Expose
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    @Expose
    @DefaultValue("50")
    private Integer maxJny = 50;

    public Integer getMaxJny() {
        return maxJny;
    }

    @Expose
    @DefaultValue("-1")
    private Integer minDur = -1;

    public Integer getMinDur() {
        return minDur;
    }

    @Expose
    @DefaultValue("false")
    private Boolean per = false;

    public Boolean getPer() {
        return per;
    }

    @Expose
    @DefaultValue("-1")
    private Integer pslMaxStops = -1;

    public Integer getPslMaxStops() {
        return pslMaxStops;
    }

    @Expose
    @DefaultValue("OFF")
    private HCIPasslistMode pslMode = HCIPasslistMode.OFF;

    public HCIPasslistMode getPslMode() {
        return pslMode;
    }

    @Expose
    private @Nullable String qrCode;

    public @Nullable String getQrCode() {
        return qrCode;
    }

    @Expose
    @DefaultValue("PT")
    private HCIStationBoardSortType sort = HCIStationBoardSortType.PT;

    public HCIStationBoardSortType getSort() {
        return sort;
    }

    @Expose
    private @Nullable HCILocation stbLoc;

    public @Nullable HCILocation getStbLoc() {
        return stbLoc;
    }

    @Expose
    private @Nullable String time;

    public @Nullable String getTime() {
        return time;
    }

    @Expose
    @DefaultValue("DEP")
    private HCIStationBoardType type = HCIStationBoardType.DEP;

    public HCIStationBoardType getType() {
        return type;
    }

    /**
     * Setters assign straight to their fields with no checks. Passing null to a defaulted field
     * such as dur leaves it null; it does not restore the default.
     */
    public void setATimeS(String aTimeS) {
        this.aTimeS = aTimeS;
    }

    public void setDTimeS(String dTimeS) {
        this.dTimeS = dTimeS;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateB(String dateB) {
        this.dateB = dateB;
    }

    public void setDateE(String dateE) {
        this.dateE = dateE;
    }

    public void setDirLoc(HCILocation dirLoc) {
        this.dirLoc = dirLoc;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public void setGetJnySameTime(Boolean getJnySameTime) {
        this.getJnySameTime = getJnySameTime;
    }

    public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition) {
        this.getSimpleTrainComposition = getSimpleTrainComposition;
    }

    public void setGetTrainComposition(Boolean getTrainComposition) {
        this.getTrainComposition = getTrainComposition;
    }

    public void setGrpMode(HCIStationBoardGroupMode grpMode) {
        this.grpMode = grpMode;
    }

    public void setImpLocL(List<HCILocation> impLocL) {
        this.impLocL = impLocL;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    public void setMaxJny(Integer maxJny) {
        this.maxJny = maxJny;
    }

    public void setMinDur(Integer minDur) {
        this.minDur = minDur;
    }

    public void setPer(Boolean per) {
        this.per = per;
    }

    public void setPslMaxStops(Integer pslMaxStops) {
        this.pslMaxStops = pslMaxStops;
    }

    public void setPslMode(HCIPasslistMode pslMode) {
        this.pslMode = pslMode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSort(HCIStationBoardSortType sort) {
        this.sort = sort;
    }

    public void setStbLoc(HCILocation stbLoc) {
        this.stbLoc = stbLoc;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(HCIStationBoardType type) {
        this.type = type;
    }

}
