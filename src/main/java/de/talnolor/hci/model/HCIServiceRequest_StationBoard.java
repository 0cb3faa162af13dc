package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import haf.HafField;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_StationBoard extends HCIServiceRequest {
    @HafField
    private @Nullable String aTimeS;

    public @Nullable String getATimeS() {
        return aTimeS;
    }

    @HafField
    private @Nullable String dTimeS;

    public @Nullable String getDTimeS() {
        return dTimeS;
    }

    @HafField
    private @Nullable String date;

    public @Nullable String getDate() {
        return date;
    }

    @HafField
    private @Nullable String dateB;

    public @Nullable String getDateB() {
        return dateB;
    }

    @HafField
    private @Nullable String dateE;

    public @Nullable String getDateE() {
        return dateE;
    }

    @HafField
    private @Nullable HCILocation dirLoc;

    public @Nullable HCILocation getDirLoc() {
        return dirLoc;
    }

    /**
     * A duration of 0 is the default; the field is boxed, so setDur(null) replaces it with null,
     * not 0.
     */
    @HafField
    @DefaultValue("0")
    private Integer dur = 0;

    public Integer getDur() {
        return dur;
    }

    /**
     * The field name starts with "get", so its accessors read getGetJnySameTime and
     * setGetJnySameTime. Renaming the field would change the serialised key.
     */
    @HafField
    @DefaultValue("true")
    private Boolean getJnySameTime = true;

    public Boolean getGetJnySameTime() {
        return getJnySameTime;
    }

    @HafField
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = false;

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    @HafField
    @DefaultValue("false")
    private Boolean getTrainComposition = false;

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    @HafField
    @DefaultValue("NONE")
    private HCIStationBoardGroupMode grpMode = HCIStationBoardGroupMode.NONE;

    public HCIStationBoardGroupMode getGrpMode() {
        return grpMode;
    }

    /**
     * The list fields start empty rather than null, and the getters return the live list, so
     * callers may add to it in place. A setter can still replace it with null.
     */
    @HafField
    private List<HCILocation> impLocL = new ArrayList<>();

    public List<HCILocation> getImpLocL() {
        return impLocL;
    }

    @HafField
    private @Nullable String jid;

    public @Nullable String getJid() {
        return jid;
    }

    @HafField
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    @HafField
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    /**
     * Caps the journeys returned at 50 unless changed.
     */
    @HafField
    @DefaultValue("50")
    private Integer maxJny = 50;

    public Integer getMaxJny() {
        return maxJny;
    }

    /**
     * -1 is the default for both minDur and pslMaxStops, kept distinct from the 0 used for dur.
     */
    @HafField
    @DefaultValue("-1")
    private Integer minDur = -1;

    public Integer getMinDur() {
        return minDur;
    }

    @HafField
    @DefaultValue("false")
    private Boolean per = false;

    public Boolean getPer() {
        return per;
    }

    @HafField
    @DefaultValue("-1")
    private Integer pslMaxStops = -1;

    public Integer getPslMaxStops() {
        return pslMaxStops;
    }

    /**
     * The passlist is OFF by default, so pslMaxStops has nothing to limit unless pslMode is
     * changed too.
     */
    @HafField
    @DefaultValue("OFF")
    private HCIPasslistMode pslMode = HCIPasslistMode.OFF;

    public HCIPasslistMode getPslMode() {
        return pslMode;
    }

    @HafField
    private @Nullable String qrCode;

    public @Nullable String getQrCode() {
        return qrCode;
    }

    /**
     * Defaults to the PT sort type.
     */
    @HafField
    @DefaultValue("PT")
    private HCIStationBoardSortType sort = HCIStationBoardSortType.PT;

    public HCIStationBoardSortType getSort() {
        return sort;
    }

    @HafField
    private @Nullable HCILocation stbLoc;

    public @Nullable HCILocation getStbLoc() {
        return stbLoc;
    }

    @HafField
    private @Nullable String time;

    public @Nullable String getTime() {
        return time;
    }

    /**
     * Departures are the default board type; set this to request another type.
     */
    @HafField
    @DefaultValue("DEP")
    private HCIStationBoardType type = HCIStationBoardType.DEP;

    public HCIStationBoardType getType() {
        return type;
    }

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
