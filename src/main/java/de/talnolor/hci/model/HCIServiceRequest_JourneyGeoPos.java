/*
 * Collects the parameters of one request as a mutable bean that extends HCIServiceRequest,
 * serialized through Gson's @Expose on every field. Fields either start with the value named in
 * their @DefaultValue or start as null, with @Nullable on the matching getter. Some fields also
 * carry a @Versions label, which this class stores but never reads. Getters return fields as they
 * are, and setters overwrite them without checks. The two list fields are shared by reference with
 * callers in both directions.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import haf.Versions;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyGeoPos extends HCIServiceRequest {

    @Expose
    @DefaultValue("false")
    private Boolean ageOfReport = false;

    @Expose
    private String date;

    @Expose
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = false;

    @Expose
    @Versions("SNCF.1")
    @DefaultValue("false")
    private Boolean getSummary = false;

    @Expose
    @DefaultValue("false")
    private Boolean getUnmatched = false;

    @Expose
    @DefaultValue("B")
    private HCIInOutMode inOut = HCIInOutMode.B;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

    /**
     * Starts as an empty ArrayList; getLocL returns this same list, so callers can fill it in
     * place, while setLocL swaps in the caller's list without copying it.
     */
    @Expose
    private List<HCILocation> locL = new ArrayList<HCILocation>();

    /**
     * Defaults to 1000 in both the annotation and the initializer; any Integer, including null or
     * a negative value, is accepted by setMaxJny.
     */
    @Expose
    @DefaultValue("1000")
    private Integer maxJny = 1000;

    @Expose
    @DefaultValue("false")
    private Boolean onlyRT = false;

    /**
     * The perExt pair defaults to 0 and 10000, separate from the perSize and perStep pair with 0
     * and 5000; the setters never link the two pairs.
     */
    @Expose
    @Versions("DBNETZZUGRADAR.2")
    @DefaultValue("0")
    private Integer perExtSize = 0;

    @Expose
    @Versions("DBNETZZUGRADAR.2")
    @DefaultValue("10000")
    private Integer perExtStep = 10000;

    @Expose
    @DefaultValue("0")
    private Integer perSize = 0;

    @Expose
    @DefaultValue("5000")
    private Integer perStep = 5000;

    /**
     * rect and ring are independent and both start null, so setting one does not clear the other,
     * and either getter may return null.
     */
    @Expose
    private HCIGeoRect rect;

    @Expose
    private HCIGeoRing ring;

    @Expose
    @DefaultValue("true")
    private Boolean rtMsgStatus = true;

    @Expose
    private String time;

    @Expose
    @DefaultValue("CALC")
    private HCIJourneyTrainPosMode trainPosMode = HCIJourneyTrainPosMode.CALC;

    @Expose
    @DefaultValue("-1")
    private Integer zoom = -1;

    public Boolean getAgeOfReport() {
        return ageOfReport;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public Boolean getGetSummary() {
        return getSummary;
    }

    public Boolean getGetUnmatched() {
        return getUnmatched;
    }

    public HCIInOutMode getInOut() {
        return inOut;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public List<HCILocation> getLocL() {
        return locL;
    }

    public Integer getMaxJny() {
        return maxJny;
    }

    public Boolean getOnlyRT() {
        return onlyRT;
    }

    public Integer getPerExtSize() {
        return perExtSize;
    }

    public Integer getPerExtStep() {
        return perExtStep;
    }

    public Integer getPerSize() {
        return perSize;
    }

    public Integer getPerStep() {
        return perStep;
    }

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    @Nullable
    public HCIGeoRing getRing() {
        return ring;
    }

    public Boolean getRtMsgStatus() {
        return rtMsgStatus;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public HCIJourneyTrainPosMode getTrainPosMode() {
        return trainPosMode;
    }

    public Integer getZoom() {
        return zoom;
    }

    public void setAgeOfReport(Boolean param) {
        this.ageOfReport = param;
    }

    public void setDate(String param) {
        this.date = param;
    }

    public void setGetSimpleTrainComposition(Boolean param) {
        this.getSimpleTrainComposition = param;
    }

    public void setGetSummary(Boolean param) {
        this.getSummary = param;
    }

    public void setGetUnmatched(Boolean param) {
        this.getUnmatched = param;
    }

    public void setInOut(HCIInOutMode param) {
        this.inOut = param;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> param) {
        this.jnyFltrL = param;
    }

    public void setLocL(List<HCILocation> param) {
        this.locL = param;
    }

    public void setMaxJny(Integer param) {
        this.maxJny = param;
    }

    public void setOnlyRT(Boolean param) {
        this.onlyRT = param;
    }

    public void setPerExtSize(Integer param) {
        this.perExtSize = param;
    }

    public void setPerExtStep(Integer param) {
        this.perExtStep = param;
    }

    public void setPerSize(Integer param) {
        this.perSize = param;
    }

    public void setPerStep(Integer param) {
        this.perStep = param;
    }

    public void setRect(HCIGeoRect param) {
        this.rect = param;
    }

    public void setRing(HCIGeoRing param) {
        this.ring = param;
    }

    public void setRtMsgStatus(Boolean param) {
        this.rtMsgStatus = param;
    }

    public void setTime(String param) {
        this.time = param;
    }

    public void setTrainPosMode(HCIJourneyTrainPosMode param) {
        this.trainPosMode = param;
    }

    public void setZoom(Integer param) {
        this.zoom = param;
    }

}
